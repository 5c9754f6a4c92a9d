/*
 * Shows the clock packages of one category in a three-column grid, with a rectangle banner ad row
 * that may be mixed in. onCreate reads the category name from the intent and the cached
 * "home_response" string from AppPrefs. With no cached response it shows the progress bar and
 * starts a fetch. Otherwise startLoading runs LoadClocksRunnable on a new thread, which fills the
 * lists and posts UpdateListRunnable to build the adapter. The inner adapter tells ad rows from
 * clock rows by the isAds flag and opens LockOptionScreen on a tap.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;
import com.talvelor.screen.design.analog.digital.clock.R;

import java.util.ArrayList;

import ads.AdViewHolder;
import utils.AppUtils;
import app.launch.BaseAdsActivity;
import app.launch.CategoryResponseCallback;
import app.prefs.AppPrefs;
import app.util.ApiUrls;

public class NewThemeListingCategoryWiseScreen extends BaseAdsActivity {
    /**
     * Stays null when the intent has no extras. LoadClocksRunnable compares each package's
     * position string against it, so nothing is filtered in then.
     */
    public String categoryName;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public final ArrayList<ClockPkg> antiqueList = new ArrayList<>();
    /**
     * Filled off the UI thread by LoadClocksRunnable. UpdateListRunnable may insert an ad item at
     * index 3 and then gives this same list to the adapter.
     */
    public final ArrayList<ClockPkg> filteredList = new ArrayList<>();
    /**
     * Raw JSON from AppPrefs. It is read once in onCreate and parsed by LoadClocksRunnable.
     */
    public String homeResponse;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_smart_analog_digital);

        progressBar = findViewById(R.id.pb_clock_wallpaper);
        recyclerView = findViewById(R.id.recyclerViewCategory);
        LinearLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);

        TextView tv_title = findViewById(R.id.tv_title);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            categoryName = bundle.getString("cat_name");
            tv_title.setText(categoryName);
        }
        ImageView mImageButtonBack = findViewById(R.id.imv_back);
        mImageButtonBack.setOnClickListener(view -> finish());

        AppPrefs appPrefs = AppPrefs.getInstance(this);
        homeResponse = appPrefs.getString("home_response");
        // An empty cached response means there is nothing to parse. The progress bar stays visible
        // until UpdateListRunnable hides it.
        if (AppUtils.isEmpty(homeResponse)) {
            // No cached response yet: fetch it first
            progressBar.setVisibility(View.VISIBLE);
            String url = ApiUrls.getCategoryUrl();
            AppUtils.fetch(this, url, new CategoryResponseCallback(NewThemeListingCategoryWiseScreen.this, appPrefs));
        } else {
            startLoading();
        }

    }

    /**
     * Does nothing once the activity is finishing. Otherwise each call starts a fresh background
     * parse that adds to the same two lists.
     */
    public final void startLoading() {
        if (isFinishing()) {
            return;
        }
        new Thread(new LoadClocksRunnable(this)).start();
    }

    /**
     * Holds the list it is given without copying it, so an ad item inserted there before
     * setAdapter appears as its own row.
     */
    public final class ClockPkgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<ClockPkg> items;

        public ClockPkgAdapter(ArrayList<ClockPkg> items) {


            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * 99 marks an ad row and 100 marks a clock row. onCreateViewHolder only handles these two
         * values.
         */
        @Override
        public int getItemViewType(int position) {
             if (items.get(position).isAds) {
                return 99;
             } else{
                return 100;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case 100:
                    View normalLayoutView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.new_item_wallpaper_sub_list, parent, false);
                    return new ImageViewHolder(normalLayoutView);

                case 99:
                    View nativeLayoutView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.include_rectangle_banner_ads, parent, false);
                    return new AdViewHolder(nativeLayoutView);

            }
            // Reached only for view types other than 99 and 100, which getItemViewType never
            // returns.
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final ClockPkg clockPkg = items.get(position);
            if (holder instanceof ImageViewHolder) {
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                // The tag holds the bound package. The click listener below captures clockPkg
                // directly instead of reading the tag.
                imageViewHolder.itemView.setTag(items.get(position));
                String coverImg = clockPkg.getCoverImg();
                Glide.with(NewThemeListingCategoryWiseScreen.this).load(coverImg).placeholder(R.drawable.ic_img_loading_place_holder).into(imageViewHolder.imageView);
                // Each tap adds one to the "count_review" counter kept as a string in AppPrefs,
                // then opens LockOptionScreen with the tapped package.
                imageViewHolder.itemView.setOnClickListener(view -> {
                    AppPrefs appPrefs = AppPrefs.getInstance(NewThemeListingCategoryWiseScreen.this);
                    String review_index = appPrefs.getString("count_review");
                    // An empty or missing counter starts at "1". A stored "4" becomes "5".
                    if (TextUtils.isEmpty(review_index)) {
                        review_index = "1";
                    } else {
                        int index = Integer.parseInt(review_index) + 1;
                        review_index = String.valueOf(index);
                    }
                    appPrefs.putString("count_review", review_index);

                    Intent intent = new Intent(NewThemeListingCategoryWiseScreen.this, LockOptionScreen.class);
                    // The package goes into the intent as an extra, so ClockPkg must be a type
                    // that Intent.putExtra accepts.
                    intent.putExtra("clockPackage", clockPkg);
                    startActivity(intent);
                });

            } else if (holder instanceof AdViewHolder) {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                // A holder that already contains this row's ad keeps it. This avoids re-adding
                // the same AdView and sending a new request on every bind.
                if (adViewHolder.container.getChildAt(0) != clockPkg.getNativeAd()) {
                    if (clockPkg.getNativeAd() instanceof AdView) {
                        AdView nativeAd = (AdView) clockPkg.getNativeAd();
                        adViewHolder.container.removeAllViews();
                        // An AdView can have only one parent, and adding it while it is still
                        // attached elsewhere throws, so it is taken from there first.
                        if (nativeAd.getParent() != null) {
                            ((ViewGroup) nativeAd.getParent()).removeView(nativeAd);
                        }
                        adViewHolder.container.addView(nativeAd);
                        nativeAd.loadAd(new AdRequest.Builder().build());
                    } else if (clockPkg.getNativeAd() instanceof BaseAdView) {
                        BaseAdView nativeAd = (BaseAdView) clockPkg.getNativeAd();
                        adViewHolder.container.removeAllViews();
                        if (nativeAd.getParent() != null) {
                            ((ViewGroup) nativeAd.getParent()).removeView(nativeAd);
                        }
                        adViewHolder.container.addView(nativeAd);
                        nativeAd.loadAd(new AdRequest.Builder().build());
                    }

                }
            }
        }

        /**
         * Holds the cover image view that Glide loads into for each clock row.
         */
        public final class ImageViewHolder extends RecyclerView.ViewHolder {
            public final ImageView imageView;

            public ImageViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.imv_wallpaper);
            }
        }
    }
}
