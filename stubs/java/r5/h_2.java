/* Stand-in for Play In-App Review's service binding under its minified name r5.h_2: holds the context. */
package r5;

import android.content.Context;

public final class h_2 {
    public final Context a;

    public h_2(Context context) {
        this.a = context;
    }
}
