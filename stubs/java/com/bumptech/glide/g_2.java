/* Stand-in for Glide's RequestBuilder (minified g_2), and the one image loader behind every Glide
   name here: it shows the placeholder, fetches/decodes the model on a worker thread (http(s) URLs,
   file paths, resource ids) and hands the bitmap to the ImageView, the listeners and the target on
   the main thread. */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class g_2<T> extends s3.e_2 {
    private static final String TAG = "ImageLoader";

    public final Context A;
    /** Cross-fade choice; the image shows at once. */
    public l3.c_2 E;
    /** The model: a URL or path String, or a resource id. */
    public Object F;
    /** Listeners told of success (a) or failure (b). */
    public ArrayList<s3.d_2<T>> G;
    /** Whether F has been set. */
    public boolean H;

    private final b_2 glide;
    private final Class<T> resourceClass;

    public g_2(b_2 glide, h_2 requestManager, Class<T> resourceClass, Context context) {
        this.glide = glide;
        this.resourceClass = resourceClass;
        this.A = context;
    }

    /** Applies another option set to this request. */
    public g_2<T> r(s3.e_2 options) {
        apply(options);
        return this;
    }

    /** Loads into the view. */
    public void t(ImageView view) {
        glide.viewRequests.put(view, this);
        if (transformation != null) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        view.setImageDrawable(placeholderId != 0 ? A.getDrawable(placeholderId) : null);
        start(view, null);
    }

    /** Loads into the target. */
    public void u(t3.c_2 target) {
        start(null, target);
    }

    private void start(ImageView view, t3.c_2 target) {
        Object model = H ? F : null;
        Handler main = new Handler(Looper.getMainLooper());
        glide.executor.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = decode(model);
            } catch (Exception | OutOfMemoryError e) {
                Log.w(TAG, "Cannot load " + model, e);
            }
            Bitmap result = bitmap;
            main.post(() -> deliver(result, view, target));
        });
    }

    private Bitmap decode(Object model) throws Exception {
        if (model instanceof Integer) {
            return BitmapFactory.decodeResource(A.getResources(), (Integer) model);
        }
        if (!(model instanceof String)) {
            return null;
        }
        String path = (String) model;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return fetch(path);
        }
        if (!new File(path).isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static Bitmap fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Main thread. A view that a newer request has taken over is left to that request. */
    private void deliver(Bitmap bitmap, ImageView view, t3.c_2 target) {
        if (view != null) {
            if (glide.viewRequests.get(view) != this) {
                return;
            }
            glide.viewRequests.remove(view);
        }
        if (bitmap == null) {
            // The view keeps its placeholder.
            if (G != null) {
                for (s3.d_2<T> listener : G) {
                    listener.b();
                }
            }
            if (target != null) {
                target.c(null);
            }
            return;
        }
        Object resource = resourceClass == Bitmap.class ? bitmap : new BitmapDrawable(A.getResources(), bitmap);
        if (G != null) {
            for (s3.d_2<T> listener : G) {
                listener.a(resource);
            }
        }
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
        if (target != null) {
            target.h(resource, null);
        }
    }
}
