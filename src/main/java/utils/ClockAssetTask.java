package utils;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.DetailsParams.DetailParameters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Downloads a clock's background (full_img) and font files into the clock asset folder, reporting
 * "NN%" after each file. Font names are resolved against the background's URL, so a bare file
 * name lives beside the background and an absolute URL is used as it is. Each file is saved under
 * the last segment of its URL.
 */
public class ClockAssetTask extends AsyncTask<String, String, Boolean> {
    public static final String ASSET_FOLDER = "clock_assets";
    public static final String WALLPAPER_FOLDER = "clock_wallpaper";

    public interface ClockSetupListener {
        void onStart();

        void onProgress(String percent);
    }

    public final Context context;
    public final ClockPkg clockPkg;
    public final ClockSetupListener listener;
    // Set together with cancel(true); the download loop stops at the next file.
    public volatile boolean stopRequested = false;

    public ClockAssetTask(Context context, ClockPkg clockPkg, ClockSetupListener listener) {
        this.context = context.getApplicationContext();
        this.clockPkg = clockPkg;
        this.listener = listener;
    }

    // Folder for the clock being set up (true) or for the applied wallpaper (false).
    public static String getFolder(boolean preview) {
        return preview ? ASSET_FOLDER : WALLPAPER_FOLDER;
    }

    public static File getClockAssetDir(Context context) {
        return new File(context.getFilesDir(), ASSET_FOLDER);
    }

    public static File getWallpaperDir(Context context) {
        return new File(context.getFilesDir(), WALLPAPER_FOLDER);
    }

    /**
     * Creates the folder if needed and deletes the files in it.
     */
    public static void prepareDir(File dir) {
        dir.mkdirs();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static File getAssetFile(Context context, String nameOrUrl, String folder) {
        return new File(new File(context.getFilesDir(), folder), Uri.parse(nameOrUrl).getLastPathSegment());
    }

    public static File getClockImageFile(Context context, String url, boolean preview) {
        return getAssetFile(context, url, getFolder(preview));
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        Set<String> urls = new LinkedHashSet<>();
        String background = clockPkg.getFullImg();
        try {
            urls.add(background);
            DetailParameters fonts = clockPkg.getFontDetails();
            if (fonts != null) {
                for (String font : new String[]{fonts.getHr(), fonts.getMin(), fonts.getAmPm(), fonts.getDateNumber(),
                        fonts.getDateNumberTh(), fonts.getDateMonth(), fonts.getDateDay(), fonts.getExtra_text1(),
                        fonts.getDateYear(), fonts.getBattery()}) {
                    if (!AppUtils.isEmpty(font)) {
                        urls.add(new URL(new URL(background), font).toString());
                    }
                }
            }
            int done = 0;
            for (String url : urls) {
                if (stopRequested || isCancelled()) {
                    return false;
                }
                download(url, getAssetFile(context, url, ASSET_FOLDER));
                done++;
                listener.onProgress(done * 100 / urls.size() + "%");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void download(String url, File target) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
