/*
 * Shows the clock themes of one category in a single-column list, with an optional banner row.
 * onCreate reads the category name from the intent. It then either parses the cached home response
 * at once through loadThemes, or shows the progress bar and starts a network fetch handled by
 * ThemeListingCallback. loadThemes hands the parsing to ThemeListingLoader on a background thread,
 * which fills allPackages and categoryPackages. ThemeListingUiUpdater then runs on the UI thread
 * and binds categoryPackages to ClockPkgAdapter. Tapping a clock row bumps a stored counter and
 * opens LockOptionScreen with that package.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;
import com.talvelor.screen.design.analog.digital.clock.R;

import java.util.ArrayList;

import utils.AppUtils;
import ads.AdViewHolder;
import app.launch.BaseAdsActivity;
import app.launch.ThemeListingCallback;
import app.prefs.AppPrefs;
import app.util.ApiUrls;

public class ThemeListingCategoryWiseScreen extends BaseAdsActivity {
    /**
     * Filled from a background thread by ThemeListingLoader and read on the UI thread only after
     * the loader posts ThemeListingUiUpdater. categoryPackages is the list the adapter shows, and
     * the updater may insert a banner entry into it.
     */
    public final ArrayList<ClockPkg> allPackages = new ArrayList<>();
    public final ArrayList<ClockPkg> categoryPackages = new ArrayList<>();

    /**
     * Stays null when the intent has no extras; the loader then matches no package, because
     * equals(null) is false, so the list shown is empty.
     */
    public String categoryName;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    /**
     * Raw JSON read from AppPrefs under home_response and parsed by ThemeListingLoader; empty when
     * nothing is cached yet.
     */
    public String homeResponse;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_smart_analog_digital);
        this.progressBar = findViewById(R.id.pb_clock_wallpaper);
        this.recyclerView = findViewById(R.id.recyclerViewCategory);

        LinearLayout linearLayout = findViewById(R.id.toolbar);
        linearLayout.setVisibility(View.VISIBLE);

        TextView tv_title = findViewById(R.id.tv_title);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            categoryName = extras.getString("cat_name");
            tv_title.setText(categoryName);
        }

        ImageView imv_back = findViewById(R.id.imv_back);
        imv_back.setOnClickListener(new View.OnClickListener()  {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });

        AppPrefs appPrefs = AppPrefs.getInstance(this);
        this.homeResponse = appPrefs.getString("home_response");
        // The progress bar is shown only on this path, and ThemeListingUiUpdater is the code here
        // that hides it again. The callback receives this screen and the prefs.
        if (AppUtils.isEmpty(homeResponse)) {
            progressBar.setVisibility(View.VISIBLE);
            AppUtils.fetch(this, ApiUrls.getHomeUrl(),
                    new ThemeListingCallback(this, appPrefs));
            return;
        } else {
            loadThemes();
        }
    }

    /**
     * A finishing screen starts no thread, and the loader and the updater each check isFinishing
     * again before touching the views.
     */
    public final void loadThemes() {
        if (isFinishing()) {
            return;
        }
        new Thread(new ThemeListingLoader(this)).start();
    }

    /**
     * Lists ClockPkg items as clock rows (view type 100) or banner rows (view type 99), chosen by
     * each item's isAds flag.
     */
    public final class ClockPkgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final ArrayList<ClockPkg> items;

        /**
         * Holds the two image views the cover is loaded into and the card whose background takes
         * the cover's colour; the id label is always hidden.
         */
        public final class ClockViewHolder extends RecyclerView.ViewHolder {
            public final CardView cardBackground;
            public final ImageView bgImage;
            public final ImageView bgImage1;

            public ClockViewHolder(View view) {
                super(view);
                this.bgImage = (ImageView) view.findViewById(R.id.bgImage);
                this.bgImage1 = (ImageView) view.findViewById(R.id.bgImage1);
                TextView tvId = (TextView) view.findViewById(R.id.tvId);
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rlItemAnim);
                cardBackground = view.findViewById(R.id.card_background);

                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int heightPixels = displayMetrics.heightPixels / 2;

                tvId.setVisibility(View.GONE);
            }
        }

        public ClockPkgAdapter(ArrayList<ClockPkg> arrayList) {
            this.items = arrayList;
        }

        @Override
        public int getItemViewType(int i) {
            return this.items.get(i).isAds ? 99 : 100;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View inflate;
            // Type 99 gets the banner layout and an AdViewHolder, and type 100 gets the clock row.
            // Any other type yields null, though getItemViewType produces only these two.
            if (i != 99) {
                return i != 100 ? null : new ClockViewHolder(
                        LayoutInflater.from(viewGroup.getContext()).inflate(
                                R.layout.list_item_smart_analog_clock, viewGroup, false));
            }
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.include_rectangle_banner_ads, viewGroup, false);
            return new AdViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            ClockViewHolder clockViewHolder;
            final ClockPkg clockPkg = this.items.get(i);
            if (holder instanceof ClockViewHolder) {
                clockViewHolder = (ClockViewHolder) holder;
                // The row carries its own package as its tag.
                clockViewHolder.itemView.setTag(this.items.get(i));
                String url = clockPkg.getCoverImg();
                // The same cover URL is loaded twice: centre-cropped into bgImage, and with a
                // cross-fade into bgImage1, whose listener sets the card colour.
                Glide.with(ThemeListingCategoryWiseScreen.this).load(url).placeholder(R.drawable.ic_img_loading_place_holder).centerCrop().into(clockViewHolder.bgImage);
                RequestBuilder<Drawable> requestBuilder = Glide.with(ThemeListingCategoryWiseScreen.this).load(url)
                        .placeholder(R.drawable.ic_img_loading_place_holder);
                requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
                // Tints the card with the cover's palette colour once the image is ready
                RequestListener<Drawable> loadListener = new RequestListener<Drawable>() {

                    @Override
                    public void onLoadFailed() {
                    }

                    @Override
                    public void onResourceReady(Object obj) {
                        Drawable drawable = (Drawable) obj;
                        try {
                            // A non-zero colour already stored on the package is reused. Zero
                            // means none yet, so the bitmap's dominant colour is computed and
                            // saved back on the package, and later binds of the same item skip the
                            // work. A drawable that is not a BitmapDrawable throws on the cast and
                            // ends in the catch, leaving the card colour as it was.
                            int palletBgColor = clockPkg.getPalletBgColor();
                            if (clockPkg.getPalletBgColor() == 0) {
                                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                palletBgColor = AppUtils.getDominantColor(ThemeListingCategoryWiseScreen.this, bitmap);

                            }

                            Log.e("Color_Pallate : ", "" + palletBgColor);
                            clockViewHolder.cardBackground.setCardBackgroundColor(palletBgColor);
                            clockPkg.palletBgColor = palletBgColor;

                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }
                };
                requestBuilder.listener(loadListener);
                requestBuilder.into(clockViewHolder.bgImage1);
                clockViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AppPrefs appPrefs = AppPrefs.getInstance(ThemeListingCategoryWiseScreen.this);
                        String _count_review = appPrefs.getString("count_review");
                        // count_review is kept as a string: missing or empty becomes "1", and "4"
                        // becomes "5".
                        appPrefs.putString("count_review", TextUtils.isEmpty(_count_review) ? "1" : String.valueOf(Integer.parseInt(_count_review) + 1));
                        // LockOptionScreen receives the tapped package under the key clockPackage.
                        Intent intent = new Intent(ThemeListingCategoryWiseScreen.this, LockOptionScreen.class);
                        intent.putExtra("clockPackage", clockPkg);
                        ThemeListingCategoryWiseScreen.this.startActivity(intent);
                    }
                });
            } else if (holder instanceof AdViewHolder) {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                // A container that already holds this row's banner keeps it, and no new ad request
                // is made. Otherwise the banner is moved here, also from a holder that still has it.
                if (adViewHolder.container.getChildAt(0) != clockPkg.getNativeAd()) {
                    // AdView is a subclass of BaseAdView, so this branch takes plain banners and
                    // the next one takes any other BaseAdView. Both first detach the view from its
                    // old parent, because a view can have only one parent, and then request a
                    // fresh ad.
                    if (clockPkg.getNativeAd() instanceof AdView) {
                        AdView adView = (AdView) clockPkg.getNativeAd();
                        adViewHolder.container.removeAllViews();
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        adViewHolder.container.addView(adView);
                        adView.loadAd(new AdRequest.Builder().build());
                    } else if (clockPkg.getNativeAd() instanceof BaseAdView) {
                        BaseAdView baseAdView = (BaseAdView) clockPkg.getNativeAd();
                        adViewHolder.container.removeAllViews();
                        if (baseAdView.getParent() != null) {
                            ((ViewGroup) baseAdView.getParent()).removeView(baseAdView);
                        }
                        adViewHolder.container.addView(baseAdView);
                        baseAdView.loadAd(new AdRequest.Builder().build());
                    }
                }
            }
        }
    }
}
