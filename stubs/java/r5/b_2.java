/* Stand-in for Play In-App Review's ReviewInfo under its minified name r5.b_2. */
package r5;

public final class b_2 {
    b_2() {
    }
}
