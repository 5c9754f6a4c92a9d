package utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.ump.UserMessagingPlatform;
import com.talvelor.screen.design.analog.digital.clock.AppServices.LockScreenLiveWallpaperService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.prefs.AppPrefs;
import callbacks.ApiCallback;

/**
 * Small helpers shared by the screens: empty checks, network state, the plain HTTP GET, the
 * two-button dialog and colour extraction.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * The two choices of the dialog from showDialog.
     */
    public interface SplashNavigation {
        /**
         * The positive button, labelled by the caller.
         */
        void onRetry();

        void onClose();
    }

    /**
     * null, blank and the text "null" (a JSON null saved as text) count as empty.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty() || text.equalsIgnoreCase("null");
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Ads are on when the saved "ads_enable" setting is "1".
     */
    public static boolean isAdsEnabled(Context context) {
        return "1".equals(AppPrefs.getInstance(context).getString("ads_enable"));
    }

    /**
     * True once the consent step allows ad requests.
     */
    public static boolean canRequestAds(Context context) {
        return UserMessagingPlatform.getConsentInformation(context).canRequestAds();
    }

    /**
     * HTTP GET on a background thread. The callback runs on the main thread: onSuccess with the
     * body for a 200 reply, onFailure for anything else.
     */
    public static void fetch(Context context, final String url, final ApiCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        try (InputStream in = connection.getInputStream()) {
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                            body = new String(out.toByteArray(), StandardCharsets.UTF_8);
                        }
                    }
                } catch (Exception e) {
                    Log.i("AppUtils", "fetch failed: " + url + " :: " + e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                final String response = body;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * A dialog that can't be cancelled, with the caller's positive button and a CLOSE button.
     */
    public static void showDialog(Context context, String title, String message, String positiveText, final SplashNavigation navigation) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        navigation.onRetry();
                    }
                })
                .setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        navigation.onClose();
                    }
                })
                .show();
    }

    /**
     * The most common colour of the bitmap (colours grouped 4 bits per channel, the group
     * averaged), opaque.
     */
    public static int getDominantColor(Context context, Bitmap bitmap) {
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.min(bitmap.getWidth(), 64), Math.min(bitmap.getHeight(), 64), false);
        int[] pixels = new int[small.getWidth() * small.getHeight()];
        small.getPixels(pixels, 0, small.getWidth(), 0, 0, small.getWidth(), small.getHeight());
        int[] count = new int[4096];
        long[] red = new long[4096];
        long[] green = new long[4096];
        long[] blue = new long[4096];
        int best = 0;
        for (int pixel : pixels) {
            if (Color.alpha(pixel) < 128) {
                continue;
            }
            int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
            int bucket = ((r >> 4) << 8) | ((g >> 4) << 4) | (b >> 4);
            count[bucket]++;
            red[bucket] += r;
            green[bucket] += g;
            blue[bucket] += b;
            if (count[bucket] > count[best]) {
                best = bucket;
            }
        }
        if (count[best] == 0) {
            return Color.BLACK;
        }
        return Color.rgb((int) (red[best] / count[best]), (int) (green[best] / count[best]), (int) (blue[best] / count[best]));
    }

    /**
     * Trimmed, first letter upper case.
     */
    public static String formatTitle(String title) {
        if (isEmpty(title)) {
            return "";
        }
        String text = title.trim();
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /**
     * Starts the live wallpaper service so it is running with the newly saved clock.
     */
    public static void startService(Context context) {
        try {
            context.startService(new Intent(context, LockScreenLiveWallpaperService.class));
        } catch (Exception e) {
            Log.i("AppUtils", "startService failed :: " + e);
        }
    }

    /**
     * After the clock of an already set wallpaper was replaced.
     */
    public static void onWallpaperApplied(Context context) {
        startService(context);
    }
}
