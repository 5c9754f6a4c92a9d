/*
 * Lets the user choose the app language from a fixed list of seven codes. onCreate first applies
 * the saved "lang_code", which defaults to "en", to the resource configuration, so the layout and
 * strings inflate in that locale. Each list entry is marked selected by comparing its code with
 * the saved one. Both selectedLang and savedLang start as that code and are shared with the
 * done-button listener through the activity. A medium-rectangle ad loads only when a pref flag,
 * network, the global ads switch and a non-empty unit id all allow it, and the activity pauses,
 * resumes and destroys that ad along with its own lifecycle.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.Language;
import com.talvelor.screen.design.analog.digital.clock.R;

import java.util.ArrayList;
import java.util.Locale;

import app.launch.LanguageBannerAdListener;
import app.launch.LanguageCallback;
import app.launch.LanguageConfirmListener;
import base.BaseActivity;
import adapters.LanguageAdapter;
import app.prefs.AppPrefs;
import utils.AppUtils;

public class LanguageSettingScreen extends BaseActivity {

    public static final int defaultSelection = 0;
    /**
     * Raw list of Language entries, in display order, handed to the adapter.
     */
    public ArrayList languages;
    public LanguageAdapter languageAdapter;

    /**
     * Both fields start as the saved code or "en"; selectedLang is public so that callbacks
     * outside this class can change it.
     */
    public String selectedLang;
    public String savedLang;
    public LinearLayout bannerAdLayout;
    public FrameLayout adContainer;
    public AdView rectAdView;

    /**
     * Set when the launching intent has an "is_from_splash" extra, whatever its value.
     */
    public boolean fromSplash = false;

    /**
     * Reads the pref on every call and compares without regard to case; an empty or missing code
     * counts as "en".
     */
    public final boolean isLanguageSelected(String languageCode) {
        String selectedCode = AppPrefs.getInstance(this).getString("lang_code");
        selectedCode = AppUtils.isEmpty(selectedCode) ? "en" : selectedCode;
        return selectedCode.equalsIgnoreCase(languageCode);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String languageToLoad = AppPrefs.getInstance(this).getString("lang_code");
        languageToLoad = AppUtils.isEmpty(languageToLoad) ? "en" : languageToLoad;
        // Applied before setContentView, because views inflated earlier would keep the old locale.
        Locale locale = new Locale(languageToLoad);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, displayMetrics);

        setContentView(R.layout.language_list_screen);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("is_from_splash")) {
                fromSplash = true;
            }
        }

        languages = new ArrayList();
        languages.add(new Language("en", getString(R.string.language_english), R.drawable.language_en, isLanguageSelected("en")));
        languages.add(new Language("tr", getString(R.string.language_turkis), R.drawable.language_tr, isLanguageSelected("tr")));
        languages.add(new Language("es", getString(R.string.language_spanish), R.drawable.language_es, isLanguageSelected("es")));
        languages.add(new Language("ru", getString(R.string.language_rusian), R.drawable.language_ru, isLanguageSelected("ru")));
        languages.add(new Language("fr", getString(R.string.language_french), R.drawable.language_fr, isLanguageSelected("fr")));
        languages.add(new Language("pt", getString(R.string.language_portuguese), R.drawable.language_pt, isLanguageSelected("pt")));
        // "in" is the legacy code that Java's Locale uses for Indonesian, so the stored code
        // matches what Locale produces.
        languages.add(new Language("in", getString(R.string.language_indonesia), R.drawable.language_id, isLanguageSelected("in")));

        AppPrefs.getInstance(this);
        languageAdapter = new LanguageAdapter(this, languages, new LanguageCallback(this));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(languageAdapter);

        AppPrefs prefs = AppPrefs.getInstance(this);
        selectedLang = prefs.getString("lang_code");
        selectedLang = AppUtils.isEmpty(selectedLang) ? "en" : selectedLang;
        savedLang = selectedLang;

        // The listener gets the same prefs instance read above.
        findViewById(R.id.imgDone).setOnClickListener(new LanguageConfirmListener(this, prefs));
        bannerAdLayout = findViewById(R.id.ll_rect_banner_ad);


        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String rectAdEnabled = AppPrefs.getInstance(this).getString("rect_banner_ad_enable");
        // Only the exact value "1" enables the ad; any other value leaves the layout in its
        // default state.
        if (!TextUtils.isEmpty(rectAdEnabled) && rectAdEnabled.equals("1")) {
            bannerAdLayout.setVisibility(View.VISIBLE);

            adContainer = findViewById(R.id.AdContainer);

            // Each failed check, whether no network, ads disabled or an empty unit id, hides the
            // ad block, so only a fully configured ad is shown.
            if (!AppUtils.isNetworkAvailable(this)) {
                findViewById(R.id.rlNativeAdsRect).setVisibility(View.GONE);
            } else {
                // Check that ads should be shown
                if (!(LockScreenSetupApplication.isAdsEnabled())) {
                    findViewById(R.id.rlNativeAdsRect).setVisibility(View.GONE);
                } else {

                    String adsId = AppPrefs.getInstance(this).getString("rect_banner_ad_id");
                    if (AppUtils.isEmpty(adsId)) {
                        findViewById(R.id.rlNativeAdsRect).setVisibility(View.GONE);
                    } else {
                        rectAdView = new AdView(this);
                        rectAdView.setAdUnitId(adsId);
                        rectAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);

                        // Clears the container first, so it holds only this ad view.
                        adContainer.removeAllViews();
                        adContainer.addView(rectAdView);
                        rectAdView.setAdListener(new LanguageBannerAdListener(this));

                        AdRequest adRequest = new AdRequest.Builder().build();
                        rectAdView.loadAd(adRequest);

                    }
                }
            }
        }

    }

    @Override
    public final void onPause() {
        // The ad pauses before super.onPause, and a failure there is ignored so that the pause
        // itself still completes.
        try {
            if (rectAdView != null) {
                rectAdView.pause();
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (rectAdView != null) {
                rectAdView.resume();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDestroy() {
        // rectAdView stays null unless an ad was created, so screens without an ad skip the
        // destroy.
        try {
            if (rectAdView != null) {
                rectAdView.destroy();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

}
