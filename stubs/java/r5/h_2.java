/* Stand-in for Play In-App Review's service binding under its minified name r5.h_2 (made from a context). */
package r5;

import android.content.Context;

public final class h_2 {
    public h_2(Context context) {
    }
}
