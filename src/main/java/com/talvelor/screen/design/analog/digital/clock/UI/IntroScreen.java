/*
 * Plays a bundled intro video with its sound muted, and keeps a seek bar and a caption in step
 * with the playback position. A ProgressTicker runnable on the application's shared handler
 * reposts itself every 250 ms while the video plays. onPause and onCompletion remove it, and
 * onPrepared starts it again. The next button records that the app has been opened and then either
 * shows a splash interstitial or goes straight to HomeScreen through openHomeScreen, which acts at
 * most once. Lifecycle callbacks pause, restart and release the VideoView.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.talvelor.screen.design.AdsModule.InterstitialAds.AdsCustomStaticSplash;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.R;

import app.launch.BaseAdsActivity;
import app.launch.IntroAdCallback;
import app.launch.IntroSkipListener;
import app.launch.IntroStartListener;
import app.prefs.AppPrefs;
import utils.AppUtils;
import compat.ViewUtils;

public class IntroScreen extends BaseAdsActivity {

    public static final int initialProgress =  0;
    public SeekBar seekBar;
    public VideoView videoView;
    /**
     * Latch set on the first openHomeScreen call so that later calls return at once; nothing in
     * this class resets it.
     */
    public boolean redirectIsCalled = false;

    /**
     * A single instance is reused for every post, so removeCallbacks(ticker) can cancel any
     * pending copy by identity.
     */
    public final ProgressTicker ticker = new ProgressTicker();

    /**
     * Caption set most recently; it starts empty, so the first updateDescription call always
     * writes text.
     */
    public String lastDescription = "";

    /**
     * Each run schedules the next run 250 ms later on the shared handler, forming a loop that ends
     * when the callback is removed, the activity is finishing, or the update throws.
     */
    final class ProgressTicker implements Runnable {
        @Override
        public final void run() {
            if (isFinishing()) {
                return;
            }
            try {

                // Update progress smoothly now
                int timeElapsed = videoView.getCurrentPosition();

                updateDescription(IntroScreen.this, timeElapsed);

                seekBar.clearAnimation();
                // Slides the bar from its current progress to the playback position over 250 ms,
                // the same as the tick interval. onPrepared sets the bar's max to the duration, so
                // progress and position are both in milliseconds.
                ObjectAnimator animation = ObjectAnimator.ofInt(seekBar, "progress", seekBar.getProgress(), timeElapsed);
                animation.setDuration(250);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.start();
                seekBar.clearAnimation();
            } catch (Exception e) {
                // Any failure here, such as videoView already cleared by onDestroy, returns before
                // the tick is reposted and so ends the loop.
                return;
            }
            try {
                if (ticker != null && LockScreenSetupApplication.handler != null) {
                    // Removing before posting leaves at most one pending tick, because the other
                    // post site in onPrepared does the same.
                    LockScreenSetupApplication.handler.removeCallbacks(ticker);
                }
                if (!isFinishing() && ticker != null && LockScreenSetupApplication.handler != null) {
                    LockScreenSetupApplication.handler.postDelayed(ticker, 250); // 4 times a second
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Thresholds are playback positions in milliseconds, checked from the latest down so the first
     * match wins; positions up to 8431 keep the default text. Example: at 20000, the position is
     * not above 26179, 24654 or 22040 but is above 19056, so the caption becomes the
     * complete-selection text.
     */
    public static void updateDescription(IntroScreen screen, int timeElapsed) {
        TextView tv_intro_description = screen.findViewById(R.id.tv_intro_description);
        String desText = "👌 " + screen.getResources().getString(R.string.txt_amazing_fingerprint_animation) + " 👌";



        if (timeElapsed > 26179) {
            desText = "👌 " + screen.getResources().getString(R.string.txt_see_the_amazing_result);
        } else if (timeElapsed > 24654) {
            desText = "👉 " + screen.getResources().getString(R.string.txt_set_animation_as_video_wallpaper);
        } else if (timeElapsed > 22040) {
            desText = "👉 " + screen.getResources().getString(R.string.txt_adjust_scale);
        } else if (timeElapsed > 19056) {
            desText = "👉 " + screen.getResources().getString(R.string.txt_complete_selection);
        } else if (timeElapsed > 8431) {
            desText = "👉 " + screen.getResources().getString(R.string.txt_select_favorite_animation);
        }

        // Writes the text only when it changes, so four ticks a second do not reset an unchanged
        // caption.
        if (!screen.lastDescription.equals(desText)) {
            tv_intro_description.setText(desText);
            screen.lastDescription = desText;
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("SplashPage", "Splash Page Open");
        setContentView(R.layout.screen_intro_animation_live_wallpaper);
        seekBar = findViewById(R.id.seek_bar_progress_intro_video);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        View rootView = getRootView();
        String title = getResources().getString(R.string.txt_how_app_working);
        RelativeLayout rl_detail_main = rootView.findViewById(R.id.rl_detail_main);
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE))
                .getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        // Sizes the detail panel to half the screen width, rounded up because screenWidth / 2
        // truncates, and to 2.13 times that width in height. Example: 1080 px gives 540 × 1150.
        if (screenWidth > 0) {

            int width = screenWidth - (screenWidth / 2);
            int height = (int) (width * 2.13);

            rl_detail_main.getLayoutParams().width = width;
            rl_detail_main.getLayoutParams().height = height;

        }

        TextView tv_title = rootView.findViewById(R.id.tv_title);

        tv_title.setText(title);
        // onResume calls this again before the screen first shows, so on launch the video is
        // loaded twice.
        playIntroVideo();

        findViewById(R.id.rl_intro_next_btn).setOnClickListener(v -> {
            redirectToHomeScreen();
        });

        // The banner loads only when the stored id is non-empty; otherwise its container is
        // hidden.
        String bannerID = AppPrefs.getInstance(this).getString("adx_intro_banner_id");
        if (!AppUtils.isEmpty(bannerID)) {
            loadHighBanner(bannerID);
        } else {
            findViewById(R.id.rlBannerAds).setVisibility(View.GONE);
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the tick loop before the player is torn down.
        if (ticker != null && LockScreenSetupApplication.handler != null) {
            LockScreenSetupApplication.handler.removeCallbacks(ticker);
        }
        try {
            if (videoView != null) {
                videoView.stopPlayback();
                // With playback stopped and the field nulled, onPause and onResume skip their work
                // through their null checks.
                videoView.setVideoURI(null);
                videoView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            if (videoView != null) {
                // Ticks stop while paused, so the bar and the caption freeze along with the video.
                if (ticker != null && LockScreenSetupApplication.handler != null) {
                    LockScreenSetupApplication.handler.removeCallbacks(ticker);
                }
                videoView.pause();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (videoView != null) {
                // playIntroVideo resets the URI and the seek bar to zero, so after a pause the
                // video starts over rather than continuing.
                playIntroVideo();
            }
        } catch (Exception e) {
        }
    }

    public final View getRootView() {
        return findViewById(R.id.activity_rl_main);
    }


    /**
     * Reads seekBar, so it must run after onCreate has assigned that field. Any exception in the
     * setup is logged, and playback is then skipped.
     */
    public final void playIntroVideo() {
        try {

            getRootView().findViewById(R.id.rl_watch_again_layout).setVisibility(View.GONE);
            // The watch-again overlay is hidden and gets the skip listener here; onCompletion
            // later gives it the start listener instead.
            getRootView().findViewById(R.id.rl_watch_again_layout).setOnClickListener(new IntroSkipListener(this));

            videoView = getRootView().findViewById(R.id.videoView1);
            videoView.setVisibility(View.VISIBLE);

            String uriPath = "android.resource://" + getPackageName() + "/" + R.raw.intro_animation_video_compress;

            Uri uri = Uri.parse(uriPath);

            videoView.setVideoURI(uri);
            videoView.requestFocus();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ViewUtils.disableAudioFocus(videoView);
            }

            // The bar resets at once; its max is only set once the player is prepared.
            seekBar.setProgress(initialProgress);

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public final void onPrepared(MediaPlayer mp) {
                    // Muted on purpose, and the bar's max set to the duration in milliseconds so
                    // that the ticker's positions map to it directly.
                    mp.setVolume(0, 0);
                    seekBar.setMax(mp.getDuration());

                    if (ticker != null && LockScreenSetupApplication.handler != null) {
                        LockScreenSetupApplication.handler.removeCallbacks(ticker);
                    }
                    if (!isFinishing() && ticker != null && LockScreenSetupApplication.handler != null) {
                        LockScreenSetupApplication.handler.postDelayed(ticker, 250);
                    }

                    // fix video stretch here
                    try {
                        int videoWidth = mp.getVideoWidth();  //get original video width
                        int videoHeight = mp.getVideoHeight(); //get original video height

                        // Scales the view along one axis by the ratio of the two aspect ratios, so
                        // the video fills the view instead of being letterboxed. Example: a
                        // 1920×1080 video in a 1080×1920 view gives 1.778 against 0.5625, so the
                        // video is broader and scaleX is about 3.16. A zero video size skips
                        // scaling.
                        if (videoWidth > 0 && videoHeight > 0) {
                            float videoProportion = (float) videoWidth / (float) videoHeight;
                            int screenWidth = videoView.getWidth();
                            int screenHeight = videoView.getHeight();
                            float screenProportion = (float) screenWidth / (float) screenHeight;

                            if (videoProportion >= screenProportion) {
                                //video is broader
                                float scaleFactor = (videoProportion / screenProportion);
                                videoView.setScaleX(scaleFactor);
                            } else {
                                //video is taller
                                float scaleFactor = (screenProportion / videoProportion);
                                videoView.setScaleY(scaleFactor);
                            }
                        }
                    } catch (Exception | Error e) {
                    }

                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public final void onCompletion(MediaPlayer mp) {
                    // At the end the ticks stop, and the overlay shows with a listener that can
                    // start the video again.
                    if (ticker != null && LockScreenSetupApplication.handler != null) {
                        LockScreenSetupApplication.handler.removeCallbacks(ticker);
                    }
                    getRootView().findViewById(R.id.rl_watch_again_layout).setVisibility(View.VISIBLE);
                    getRootView().findViewById(R.id.rl_watch_again_layout).setOnClickListener(new IntroStartListener(IntroScreen.this));

                }
            });


            videoView.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets first_open_app to "1" before any branch. If a splash ad is ready, it installs
     * IntroAdCallback as the ad's listener, sets SplashScreen.isAdShown and shows the ad.
     * Otherwise it destroys the ad singleton and opens the home screen directly.
     */
    private void redirectToHomeScreen() {

        AppPrefs.getInstance(this).putString("first_open_app", "1");

        if (AdsCustomStaticSplash.getInstance(LockScreenSetupApplication.instance).isAdAvailable()) {
            AdsCustomStaticSplash.getInstance(LockScreenSetupApplication.instance).listener = new IntroAdCallback(IntroScreen.this);
            SplashScreen.isAdShown = true;
            AdsCustomStaticSplash.getInstance(LockScreenSetupApplication.instance).showAd();

        } else {
            AdsCustomStaticSplash.destroy();
            Log.i("showAppIntro", "showAppIntro ::: str_get_first_time_open_or_not :: redirectToMainScreen");
            openHomeScreen();
        }
    }

    public final void openHomeScreen() {
        // The latch is set before the finishing check, so a call made while the activity is
        // finishing still uses up the one redirect.
        if (redirectIsCalled) {
            return;
        } else
            redirectIsCalled = true;

        if (isFinishing()) {
            return;
        }

        Intent intent = new Intent(IntroScreen.this, HomeScreen.class);
        startActivity(intent);
        // Finishing removes the intro from the back stack, so Back from home does not return here.
        finish();
    }

}
