/* Stand-in for Glide's RequestBuilder, and the one image loader behind every Glide name here: it
   shows the placeholder, fetches/decodes the model on a worker thread (http(s) URLs,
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class RequestBuilder<T> {
    private static final String TAG = "ImageLoader";

    private final Context context;
    /** Drawable resource shown while loading (0 = none). */
    private int placeholderId;
    /** Whether the image fills its view, cropped. */
    private boolean centerCrop;
    /** The model: a URL or path String, or a resource id. */
    private Object model;
    /** Listeners told of success or failure. */
    private ArrayList<RequestListener<T>> requestListeners;

    private final Glide glide;
    private final Class<T> resourceClass;

    RequestBuilder(Glide glide, Class<T> resourceClass, Context context) {
        this.glide = glide;
        this.resourceClass = resourceClass;
        this.context = context;
    }

    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    /** The cross-fade choice; the image shows at once. */
    public RequestBuilder<T> transition(DrawableTransitionOptions transitionOptions) {
        return this;
    }

    /** Makes listener the only listener told of this request's success or failure. */
    public RequestBuilder<T> listener(RequestListener<T> listener) {
        requestListeners = new ArrayList<>();
        requestListeners.add(listener);
        return this;
    }

    /** Placeholder drawable shown until the image arrives. */
    public RequestBuilder<T> placeholder(int resId) {
        placeholderId = resId;
        return this;
    }

    /** The image fills its view, cropped (applied when shown). */
    public RequestBuilder<T> centerCrop() {
        centerCrop = true;
        return this;
    }

    /** Disk cache strategy; this loader keeps no cache. */
    public RequestBuilder<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    /** Skip the memory cache; this loader keeps none. */
    public RequestBuilder<T> skipMemoryCache(boolean skip) {
        return this;
    }

    /** Loads into the view. */
    public void into(ImageView view) {
        glide.viewRequests.put(view, this);
        if (centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        view.setImageDrawable(placeholderId != 0 ? context.getDrawable(placeholderId) : null);
        start(view, null);
    }

    /** Loads into the target. */
    public void into(CustomTarget target) {
        start(null, target);
    }

    private void start(ImageView view, CustomTarget target) {
        Object model = this.model;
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
            return BitmapFactory.decodeResource(context.getResources(), (Integer) model);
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
    private void deliver(Bitmap bitmap, ImageView view, CustomTarget target) {
        if (view != null) {
            if (glide.viewRequests.get(view) != this) {
                return;
            }
            glide.viewRequests.remove(view);
        }
        if (bitmap == null) {
            // The view keeps its placeholder.
            if (requestListeners != null) {
                for (RequestListener<T> listener : requestListeners) {
                    listener.onLoadFailed();
                }
            }
            if (target != null) {
                target.onLoadFailed(null);
            }
            return;
        }
        Object resource = resourceClass == Bitmap.class ? bitmap : new BitmapDrawable(context.getResources(), bitmap);
        if (requestListeners != null) {
            for (RequestListener<T> listener : requestListeners) {
                listener.onResourceReady(resource);
            }
        }
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
        if (target != null) {
            target.onResourceReady(resource, null);
        }
    }
}
