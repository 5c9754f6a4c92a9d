/*
 * Runs the app's main screen. It builds a swipeable pager with a Home page, one page for the top
 * categories and a Category page, and it wires the side drawer links, the exit sheet and ad
 * preloading. On create, the five category name fields are filled from the "top_categories" pref.
 * The home JSON is then fetched, or on recreation read from prefs. loadHomeData parses that JSON
 * on a worker thread into the shared clock lists and then hands those lists to the three
 * fragments' views on the UI thread. onResume may show an in-app review flow or a rating dialog,
 * based on counters kept in AppPrefs.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.talvelor.screen.design.AdsModule.AppOpen.AppOpenManager;
import com.talvelor.screen.design.AdsModule.NativeAds.TemplateView;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ResponseInfo;
import com.talvelor.screen.design.analog.digital.clock.R;

import app.util.ApiUrls;
import app.ads.dialog.AdLifecycleListener;
import app.ads.dialog.BottomSheetShowListener;
import app.ads.dialog.DialogHolder;
import app.ads.dialog.DismissClickListener;
import app.ads.dialog.ExitDialogClickListener;
import app.ads.dialog.NativeAdLoadedListener;
import app.clock.gallery.AnimationListFragment;
import app.clock.gallery.CategoryListFragment;
import app.clock.gallery.EmptyLayoutCallback;
import app.clock.gallery.PostLayoutSetup;
import home.HomePagerAdapter;
import ads.interstitial.InterstitialAdManager;
import app.launch.BaseAdsActivity;
import app.launch.DrawerToggleListener;
import app.launch.HomeResponseCallback;
import app.launch.ReviewFlowListener;
import app.launch.TabSetupRunnable;
import app.prefs.AppPrefs;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import topcategories.TopCategoriesFragment;
import utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeScreen extends BaseAdsActivity {

    /**
     * Set in onCreate and set to null in onDestroy without checking which instance is stored, so
     * it refers to the most recently created HomeScreen only until any instance is destroyed.
     */
    public static HomeScreen instance;
    public LinearLayout rateUsLayout;
    public LinearLayout shareLayout;
    public LinearLayout privacyLayout;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView menuIcon;
    /**
     * Home listing JSON. It is null on a fresh start and is read from the "home_response" pref
     * only when the activity is recreated. loadHomeData parses it and writes it back to that pref
     * after a full parse.
     */
    public String homeResponse;
    /**
     * Weak reference to this activity. onBackPressed dereferences it to build the exit sheet.
     */
    public WeakReference<Activity> activityRef;
    public AnimationListFragment homeFragment;
    public TopCategoriesFragment topCategoriesFragment;
    public CategoryListFragment categoryFragment;
    /**
     * Every "Antique" item in response order, appended by loadHomeData and not cleared anywhere in
     * this class. It is the list handed to the Home fragment.
     */
    public final ArrayList<ClockPkg> antiqueClocks = new ArrayList<>();
    /**
     * The five category lists hold the Antique items whose position string equals firstCategory
     * through fifthCategory. The else-if chain puts each item into at most one list, the first
     * whose name matches.
     */
    public final ArrayList<ClockPkg> firstCategoryClocks = new ArrayList<>();
    public final ArrayList<ClockPkg> secondCategoryClocks = new ArrayList<>();
    public final ArrayList<ClockPkg> thirdCategoryClocks = new ArrayList<>();
    public final ArrayList<ClockPkg> fourthCategoryClocks = new ArrayList<>();
    public final ArrayList<ClockPkg> fifthCategoryClocks = new ArrayList<>();
    /**
     * One representative item per distinct position string, built from a HashMap. It may also hold
     * an ad entry inserted at index 5 for the Category grid.
     */
    public final ArrayList<ClockPkg> categoryCoverClocks = new ArrayList<>();
    /**
     * Filled in order by onCreate from the split "top_categories" pref. A name that stays empty
     * means fewer than that many categories were listed.
     */
    public String firstCategory = "", secondCategory = "", thirdCategory = "", fourthCategory = "", fifthCategory = "";
    public ProgressBar progressBar;
    /**
     * The Bundle passed to onCreate. When it is non-null, the cached home JSON is restored and the
     * delayed TabSetupRunnable is posted.
     */
    public Bundle savedState;

    @Override
    public final void onBackPressed() {
        // Back presses are handled in a fixed order. An open drawer is closed first. Otherwise a
        // page other than the first returns to page 0. Only on page 0 is the exit sheet shown.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            closeDrawer();
        } else {
            if (viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(0, true);
                // setupWithViewPager makes the TabLayout take its tabs from the pager adapter's
                // page titles. Calling it again re-links the tab strip after jumping back to page
                // 0.
                tabLayout.setupWithViewPager(viewPager);
            } else {
                if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                    // Exit confirmation sheet, optionally with a native ad
                    Activity activity = activityRef.get();
                    // ExitHandler carries this activity into the holder, and the Yes and No
                    // listeners share the same holder, so they act on the dialog stored in it
                    // below.
                    DialogHolder dialogHolder = new DialogHolder(activity, new ExitHandler());
                    View dialogView = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_exit, null);
                    dialogView.findViewById(R.id.tvYesBtn).setOnClickListener(new ExitDialogClickListener(dialogHolder));
                    dialogView.findViewById(R.id.tvNoBtn).setOnClickListener(new DismissClickListener(dialogHolder));
                    View shimmerView = dialogView.findViewById(R.id.fl_shimmer);
                    TemplateView templateView = dialogView.findViewById(R.id.fl_adplaceholder);
                    // The native ad loads only when an exit ad unit id is stored and ads are
                    // enabled. Otherwise the llNative container is hidden, so the sheet shows just
                    // the question and buttons.
                    String exitNativeId = AppPrefs.getInstance(activity).getString("adx_exit_native");
                    if (!AppUtils.isEmpty(exitNativeId) && LockScreenSetupApplication.isAdsEnabled()) {
                        AdLoader.Builder builder = new AdLoader.Builder(activity, exitNativeId);
                        // NativeAdLoadedListener gets the holder, the template view and the
                        // shimmer view, so a late-arriving ad can be placed into this sheet.
                        builder.forNativeAd(new NativeAdLoadedListener(dialogHolder, templateView, shimmerView));
                        // Any video in the native ad starts muted.
                        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
                        builder.withAdListener(new AdLifecycleListener()).build().loadAd(new AdRequest.Builder().build());
                    } else {
                        // Hiding the container is skipped while the activity is finishing, and any
                        // exception is swallowed so the sheet can still be shown.
                        try {
                            if (!activity.isFinishing()) {
                                dialogView.findViewById(R.id.llNative).setVisibility(View.GONE);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // The dialog is put into the holder only after the listeners and the ad
                    // request are set up. Because they all share that holder, they see the dialog
                    // once it is assigned here.
                    dialogHolder.dialog = new BottomSheetDialog(activity);
                    dialogHolder.dialog.setContentView(dialogView);
                    dialogHolder.dialog.setOnShowListener(new BottomSheetShowListener());
                    dialogHolder.dialog.show();
                } else {
                    viewPager.setCurrentItem(0, true);
                    tabLayout.setupWithViewPager(viewPager);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Kept in a field so that later steps of onCreate, including the code after the fragment
        // set-up, can tell a recreation from a fresh start.
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        instance = this;
        activityRef = new WeakReference<>(this);
        setContentView(R.layout.home_screen);
        menuIcon = findViewById(R.id.imv_menu);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation_view);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager);
        progressBar = findViewById(R.id.pb_clock_wallpaper);

        // Load interstitial ad when Home screen opens
        if (savedInstanceState == null) {
            // On a fresh start only: if the splash screen already showed an ad, its flag is
            // consumed and the interstitial manager records an ad as just shown. Otherwise the
            // manager's timer, click count and cached ad are reset. Either way a new AdMob
            // interstitial load starts.
            if (SplashScreen.isAdShown) {
                SplashScreen.isAdShown = false;
                InterstitialAdManager.markAdShown();
            } else {
                InterstitialAdManager.lastAdShownTime = 0L;
                InterstitialAdManager.clickCount = 0;
                InterstitialAdManager.getInstance().admobAd = null;
            }
            InterstitialAdManager.getInstance().loadAdmobAd(this);
        }

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }

            @Override
            public final void onPageSelected(int position) {
                // Re-selects the chosen page without smooth scrolling.
                viewPager.setCurrentItem(position, false);
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Pager and tab set-up is skipped entirely while the activity is finishing.
        if (!isFinishing()) {
            try {
                // Existing fragments of the listed types are reused rather than made again. Only
                // the first AnimationListFragment is kept, while a later CategoryListFragment or
                // TopCategoriesFragment replaces an earlier one. Any exception leaves the fields as
                // they were, and new fragments are made below.
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                if (fragments != null) {
                    for (int i = 0; i < fragments.size(); i++) {
                        Fragment fragment = fragments.get(i);
                        if (fragment instanceof AnimationListFragment) {
                            if (homeFragment == null) {
                                homeFragment = (AnimationListFragment) fragments.get(i);
                            }
                        } else if (fragment instanceof CategoryListFragment) {
                            categoryFragment = (CategoryListFragment) fragments.get(i);
                        } else if (fragment instanceof TopCategoriesFragment) {
                            topCategoriesFragment = (TopCategoriesFragment) fragments.get(i);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            // The adapter gets fragments and titles in pager order: Home, then one
            // TopCategoriesFragment titled "Top Category", then Category.
            HomePagerAdapter homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
            if (homeFragment == null) {
                homeFragment = new AnimationListFragment();
            }
            TabLayout.Tab homeTab = tabLayout.newTab();
            homeTab.setText("Home");
            tabLayout.addTab(homeTab);
            homePagerAdapter.fragments.add(homeFragment);
            homePagerAdapter.titles.add("Home");
            AppPrefs prefs = AppPrefs.getInstance(HomeScreen.this);
            String topCategoriesPref = prefs.getString("top_categories");
            // An empty pref falls back to five names. Split on '#', the default gives
            // firstCategory "Game", secondCategory "Vehicle", thirdCategory "Quotes",
            // fourthCategory "Emoji" and fifthCategory "Nature".
            if (AppUtils.isEmpty(topCategoriesPref)) {
                topCategoriesPref = "Game#Vehicle#Quotes#Emoji#Nature";
            }
            String[] topCategories = topCategoriesPref.split("#");
            // Each name gets a hand-made tab. Only the first name adds a pager page, and the other
            // names only fill the name fields. For example, "A#B" sets firstCategory "A" and
            // secondCategory "B" and leaves the rest empty. A sixth or later name gets a tab but
            // no list.
            for (int i = 0; i < topCategories.length; i++) {
                TabLayout.Tab categoryTab = tabLayout.newTab();
                categoryTab.setText(topCategories[i]);
                tabLayout.addTab(categoryTab);
                if (AppUtils.isEmpty(firstCategory)) {
                    firstCategory = topCategories[i];
                    if (topCategoriesFragment == null) {
                        topCategoriesFragment = new TopCategoriesFragment();
                    }
                    homePagerAdapter.fragments.add(topCategoriesFragment);
                    homePagerAdapter.titles.add("Top Category");
                } else if (AppUtils.isEmpty(secondCategory)) {
                    secondCategory = topCategories[i];
                } else if (AppUtils.isEmpty(thirdCategory)) {
                    thirdCategory = topCategories[i];
                } else if (AppUtils.isEmpty(fourthCategory)) {
                    fourthCategory = topCategories[i];
                } else if (AppUtils.isEmpty(fifthCategory)) {
                    fifthCategory = topCategories[i];
                }
            }

            TabLayout.Tab categoryTab = tabLayout.newTab();
            categoryTab.setText("Category");
            tabLayout.addTab(categoryTab);
            if (categoryFragment == null) {
                categoryFragment = new CategoryListFragment();
            }
            homePagerAdapter.fragments.add(categoryFragment);
            homePagerAdapter.titles.add("Category");
            // With the default pref there are seven tabs at this point (Home, five names and
            // Category) but only three pages. The limit therefore keeps every page alive and never
            // destroys a fragment's views while swiping.
            viewPager.setOffscreenPageLimit(tabLayout.getTabCount());
            // Linking before the adapter is set registers the TabLayout for adapter changes. When
            // setAdapter runs next, the tabs are rebuilt from the adapter's page titles, which
            // replaces the tabs added with addTab above.
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setAdapter(homePagerAdapter);
            // Only on recreation is TabSetupRunnable posted, 100 ms later, with this activity and
            // the pager.
            if (tabLayout != null && savedState != null) {
                new Handler().postDelayed(new TabSetupRunnable(this, viewPager), 100L);
            }
            viewPager.getCurrentItem();
        }

        // The drawer links live in the navigation header view at index 0, not in the menu.
        View headerView = navigationView.getHeaderView(0);
        invalidateOptionsMenu();
        menuIcon.findViewById(R.id.imv_menu).setOnClickListener(new DrawerToggleListener(HomeScreen.this));
        rateUsLayout = headerView.findViewById(R.id.ll_rate_us);
        shareLayout = headerView.findViewById(R.id.ll_share);
        privacyLayout = headerView.findViewById(R.id.ll_privacy);
        // Shares the "share_text" pref when it is set, or else a fixed message with the store
        // link. Both branches open a chooser and then close the drawer.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                String shareContent = AppPrefs.getInstance(HomeScreen.this).getString("share_text");
                if (!TextUtils.isEmpty(shareContent)) {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.SUBJECT", "Let me recommend you this application");
                    shareIntent.putExtra("android.intent.extra.TEXT", shareContent);
                    startActivity(Intent.createChooser(shareIntent, "Invite your friends"));

                    closeDrawer();
                } else {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "Let me recommend you this application");
                    intent.putExtra("android.intent.extra.TEXT", "Get Free HD Clock Wallpapers through this app. Download it from here.\nhttps://play.google.com/store/apps/details?id=com.talvelor.screen.design.analog.digital.clock\n\n");
                    startActivity(Intent.createChooser(intent, "Invite your friends"));
                    closeDrawer();
                }
            }
        });
        // Opens the "privacy_policy_link" pref in a viewer when it is set. The drawer closes
        // whether or not a link exists.
        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppPrefs prefs = AppPrefs.getInstance(HomeScreen.this);
                String privacyUrl = prefs.getString("privacy_policy_link");
                if (!TextUtils.isEmpty(privacyUrl)) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(privacyUrl));
                    startActivity(intent);
                }
                closeDrawer();
            }
        });
        // Opens this package's store page. If no activity can handle the link, the
        // ActivityNotFoundException is ignored and the drawer still closes.
        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
                closeDrawer();
            }
        });

        AppPrefs prefs = AppPrefs.getInstance(HomeScreen.this);

        // On a fresh start homeResponse is still null here, so the data is always fetched. The
        // cached JSON is used only when the activity is recreated and loadHomeData had saved it
        // earlier.
        if (savedState != null) {
            homeResponse = prefs.getString("home_response");
        }

        // A missing response shows the progress bar and starts a fetch of the home URL, handing
        // HomeResponseCallback this activity and the prefs. Otherwise the cached text is parsed at
        // once.
        if (AppUtils.isEmpty(homeResponse)) {
            progressBar.setVisibility(View.VISIBLE);
            AppUtils.fetch(this, ApiUrls.getHomeUrl(), new HomeResponseCallback(HomeScreen.this, prefs));
        } else {
            loadHomeData();
        }

        // App-open ads are prepared only when the application instance exists,
        // "open_ads_inner_enable" is "1" and ads are enabled. The AppOpenManager is made once and
        // kept on the application, so later home screens reuse it before fetchAd.
        LockScreenSetupApplication app = LockScreenSetupApplication.instance;
        if (app != null) {
            AppPrefs appPrefs = AppPrefs.getInstance(app);
            String enableAppOren = appPrefs.getString("open_ads_inner_enable");
            if (!AppUtils.isEmpty(enableAppOren) && LockScreenSetupApplication.isAdsEnabled() && enableAppOren.equals("1")) {
                if (app.appOpenManager == null) {
                    app.appOpenManager = new AppOpenManager(app);
                }
                LockScreenSetupApplication.instance.appOpenManager.fetchAd();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Any exception, such as a non-numeric "count_review", is swallowed, and then no prompt is
        // shown.
        try {
            AppPrefs prefs = AppPrefs.getInstance(HomeScreen.this);
            String countReviewStr = prefs.getString("count_review");
            String alreadyRated = prefs.getString("already_rated");

            // The prompt runs when "count_review" parses to 4 or more and "already_rated" is
            // empty. For example, a stored "4" triggers it and the count is stored back as "0"
            // before the prompt is posted, so the next resume will not prompt again until the
            // count reaches 4 again.
            if (!TextUtils.isEmpty(countReviewStr)
                    && TextUtils.isEmpty(alreadyRated)
                    && Integer.parseInt(countReviewStr) >= 4) {
                prefs.putString("count_review", "0");

                // The prompt is posted to the application's handler, so it runs after onResume
                // returns rather than inside it.
                LockScreenSetupApplication.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        HomeScreen mContext = HomeScreen.this;
                        AppPrefs appPrefs = AppPrefs.getInstance(mContext);
                        String show_in_app_review = appPrefs.getString("show_in_app_review");
                        // When "show_in_app_review" is "1", the Play in-app review flow is
                        // requested, using the application context when there is one.
                        // ReviewFlowListener receives the completed task together with the manager
                        // and the prefs.
                        if (!AppUtils.isEmpty(show_in_app_review) && show_in_app_review.equals("1")) {
                            AppPrefs reviewPrefs = AppPrefs.getInstance(mContext);
                            ReviewManager manager = ReviewManagerFactory.create(mContext.getApplicationContext() == null ? mContext : mContext.getApplicationContext());
                            manager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(mContext, manager, reviewPrefs, 1));
                        } else {
                            // Otherwise a RatingDialog is built with fixed labels, a 4.0
                            // threshold, this package's store URL, and callbacks for rating and
                            // for "Maybe Later" that both get the prefs.
                            AppPrefs ratingPrefs = AppPrefs.getInstance(mContext);
                            RatingDialog.Builder builder = new RatingDialog.Builder(mContext);
                            builder.mode = 1;
                            builder.threshold = 4.0f;
                            builder.accentColor = R.color.bg_color;
                            builder.laterText = "Maybe Later";
                            builder.feedbackTitle = "Submit Feedback";
                            builder.feedbackHint = "Tell us where we can improve";
                            builder.submitText = "Submit";
                            builder.cancelText = "Cancel";
                            builder.playStoreUrl = "https://play.google.com/store/apps/details?id=" + mContext.getPackageName();
                            builder.ratedCallback = new HomeRatingListener(mContext, ratingPrefs);
                            builder.laterCallback = new LaterListener(ratingPrefs);
                            new RatingDialog(mContext, builder).show();
                        }
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Closes the start drawer. Any exception is printed rather than thrown, so the click handlers
     * that call this keep running.
     */
    public final void closeDrawer() {
        try {
            drawerLayout.closeDrawer(Gravity.START);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if the activity is finishing. Otherwise it parses homeResponse on a new thread
     * and fills the shared final lists there. It then applies the lists to the fragments on the UI
     * thread, so the category names must already be set, which onCreate does first.
     */
    public final void loadHomeData() {
        if (isFinishing()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public final void run() {
                AppPrefs prefs = AppPrefs.getInstance(HomeScreen.this);
                try {
                    // Keyed by position string. The first Antique item seen for a key becomes that
                    // category's representative and gets its own cover added through addCatImgs.
                    // Each later item with the same key adds its cover to that representative.
                    Map<String, ClockPkg> hashMap = new HashMap<>();
                    // If homeResponse is null or malformed, parsing throws here. The exception is
                    // printed, the lists keep whatever was added before the failure, and the UI
                    // step below still runs.
                    ResponseInfo info = new Gson().fromJson(homeResponse, ResponseInfo.class);
                    List<ClockPkg> clocks = info.getList();
                    for (int i = 0; i < clocks.size(); i++) {
                        ClockPkg clock = clocks.get(i);
                        String clockTypeStr = clock.getClockTypeStr();
                        // Only items typed "Antique" are used, and all other types are dropped.
                        if (clockTypeStr.equals("Antique")) {
                            antiqueClocks.add(clock);
                            if (clock.getClockTypePositionStr().equals(firstCategory)) {
                                firstCategoryClocks.add(clock);
                            } else if (clock.getClockTypePositionStr().equals(secondCategory)) {
                                secondCategoryClocks.add(clock);
                            } else if (clock.getClockTypePositionStr().equals(thirdCategory)) {
                                thirdCategoryClocks.add(clock);
                            } else if (clock.getClockTypePositionStr().equals(fourthCategory)) {
                                fourthCategoryClocks.add(clock);
                            } else if (clock.getClockTypePositionStr().equals(fifthCategory)) {
                                fifthCategoryClocks.add(clock);
                            }
                            if (!hashMap.containsKey(clock.getClockTypePositionStr())) {
                                clock.addCatImgs(clock.getCoverImg());
                                hashMap.put(clock.getClockTypePositionStr(), clock);
                            } else {
                                hashMap.get(clock.getClockTypePositionStr()).addCatImgs(clock.getCoverImg());
                            }
                        }
                    }
                    // For example, items X and Y with position "Game" and Z with "Emoji" give
                    // Game→X carrying the covers of X and Y, and Emoji→Z. X and Z are added in
                    // HashMap iteration order, which need not match the response order.
                    if (hashMap.size() > 0) {
                        for (String key : hashMap.keySet()) {
                            categoryCoverClocks.add(hashMap.get(key));
                        }
                    }
                    // Reached only after the whole loop succeeds, so a failed parse never
                    // overwrites the cached JSON.
                    prefs.putString("home_response", homeResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Checked again before and inside runOnUiThread, because the activity can finish
                // while the worker thread is parsing.
                if (isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        if (isFinishing()) {
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        AdView adView = null;
                        loadHighBanner(null);

                        // The Home list is applied only when the fragment's pager exists. It is
                        // posted to viewMain so that PostLayoutSetup runs after the fragment's
                        // view has been laid out.
                        if (homeFragment != null) {
                            ArrayList<ClockPkg> homeClocks = antiqueClocks;
                            if (homeFragment.pager != null) {
                                homeFragment.getView().findViewById(R.id.viewMain).post(new PostLayoutSetup(homeFragment, homeClocks));
                            }
                        }
                        // Each top-category RecyclerView that already exists gets a new
                        // ClockAdapter over its matching list. Lists whose views are not yet
                        // created are skipped and are not retried here.
                        if (topCategoriesFragment != null) {
                            if (topCategoriesFragment.firstList != null) {
                                TopCategoriesFragment.ClockAdapter adapter = topCategoriesFragment.new ClockAdapter(firstCategoryClocks);
                                topCategoriesFragment.firstList.setAdapter(adapter);
                            }
                            if (topCategoriesFragment.secondList != null) {
                                TopCategoriesFragment.ClockAdapter adapter = topCategoriesFragment.new ClockAdapter(secondCategoryClocks);
                                topCategoriesFragment.secondList.setAdapter(adapter);
                            }
                            if (topCategoriesFragment.thirdList != null) {
                                TopCategoriesFragment.ClockAdapter adapter = topCategoriesFragment.new ClockAdapter(thirdCategoryClocks);
                                topCategoriesFragment.thirdList.setAdapter(adapter);
                            }
                            if (topCategoriesFragment.fourthList != null) {
                                TopCategoriesFragment.ClockAdapter adapter = topCategoriesFragment.new ClockAdapter(fourthCategoryClocks);
                                topCategoriesFragment.fourthList.setAdapter(adapter);
                            }
                            if (topCategoriesFragment.fifthList != null) {
                                TopCategoriesFragment.ClockAdapter adapter = topCategoriesFragment.new ClockAdapter(fifthCategoryClocks);
                                topCategoriesFragment.fifthList.setAdapter(adapter);
                            }
                        }
                        if (categoryFragment != null) {
                            ArrayList<ClockPkg> arrayList = categoryCoverClocks;
                            // The grid is set up only when the fragment's list view exists. It
                            // uses EmptyLayoutCallback for span sizes.
                            if (categoryFragment.categoryList != null) {
                                categoryFragment.getActivity();
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(1);
                                gridLayoutManager.setSpanSizeLookup(new EmptyLayoutCallback());
                                categoryFragment.categoryList.setLayoutManager(gridLayoutManager);
                                FragmentActivity fragmentActivity = categoryFragment.getActivity();
                                boolean connected = AppUtils.isNetworkAvailable(fragmentActivity);
                                AppPrefs prefs = AppPrefs.getInstance(fragmentActivity);
                                // A rectangle banner is added only with network, ads enabled and
                                // more than 8 entries. For example, 9 categories make 10 entries,
                                // with the ad at index 5 and the old entries 5 to 8 moved to 6 to
                                // 9.
                                if (connected && LockScreenSetupApplication.isAdsEnabled() && arrayList != null && arrayList.size() > 8) {
                                    String admobBanner = prefs.getString("admob_rectangle_banner_active_for_list");
                                    String adxBaner = prefs.getString("adx_rectangle_banner_active_for_list");
                                    BaseAdView adView2 = null;
                                    // The AdMob rectangle is preferred. It needs its flag set to
                                    // "1" and a non-empty unit id.
                                    if (!AppUtils.isEmpty(admobBanner) && admobBanner.equals("1")) {
                                        String bannerId = prefs.getString("admob_rectangle_banner_id");
                                        if (!AppUtils.isEmpty(bannerId)) {
                                            adView2 = new AdView(fragmentActivity);
                                            adView2.setAdUnitId(bannerId);
                                            adView2.setAdSize(AdSize.MEDIUM_RECTANGLE);
                                        }
                                    }
                                    // The Ad Manager rectangle is built only when its flag is "1"
                                    // and no AdMob view was made.
                                    if (!AppUtils.isEmpty(adxBaner) && adView2 == null && adxBaner.equals("1")) {
                                        String bannerId = prefs.getString("adx_rectangle_banner_id");
                                        adView = new AdView(fragmentActivity);
                                        adView.setAdUnitId(bannerId);
                                        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                                    }
                                    if (adView != null || adView2 != null) {
                                        // Insert the rectangle banner at position 5 unless an ad is already there
                                        boolean adAlreadyPlaced = false;
                                        try {
                                            ClockPkg midItem = arrayList.get(5);
                                            if (midItem != null && midItem.isAds) {
                                                adAlreadyPlaced = true;
                                            }
                                        } catch (Exception ignored) {
                                        }
                                        if (!adAlreadyPlaced) {
                                            // The ad travels as a ClockPkg with isAds set and
                                            // adsType 99, carrying the chosen banner view in
                                            // nativeAd.
                                            ClockPkg nativeAdModel = new ClockPkg();
                                            nativeAdModel.adsType = 99;
                                            nativeAdModel.isAds = true;
                                            if (adView2 != null) {
                                                nativeAdModel.nativeAd = adView2;
                                            } else {
                                                nativeAdModel.nativeAd = adView;
                                            }
                                            arrayList.add(5, nativeAdModel);
                                        }
                                    }
                                }
                                categoryFragment.getActivity();
                                // The adapter gets the same list that now may contain the ad
                                // entry.
                                CategoryListFragment.CategoryAdapter adapter = categoryFragment.new CategoryAdapter(arrayList);
                                categoryFragment.categoryList.setAdapter(adapter);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Handed to the exit sheet's DialogHolder; ExitDialogClickListener finishes outer on Yes.
     */
    public final class ExitHandler {
        /**
         * Captured when the handler is created, which happens each time onBackPressed builds the
         * exit sheet.
         */
        public final Activity outer = HomeScreen.this;
    }
}
