/* Stand-in for Glide's Transition (minified u3.d_2); this loader shows results at once and passes none. */
package u3;

public interface d_2 {
}
