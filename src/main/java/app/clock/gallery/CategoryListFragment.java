/*
 * Lists clock categories. Each row shows the first three images of a ClockPkg, the category name
 * from getClockTypePositionStr and a card tinted with a palette colour, and banner ad rows are
 * mixed in. onCreateView inflates the layout and keeps its RecyclerView in categoryList.
 * CategoryAdapter maps each entry's isAds flag to an ad row or a category row. Tapping a category
 * row raises the stored count_review counter and opens ThemeListingCategoryWiseScreen with the
 * category name under cat_name.
 */
package app.clock.gallery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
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
import com.talvelor.screen.design.analog.digital.clock.UI.ThemeListingCategoryWiseScreen;

import java.util.ArrayList;

import ads.AdViewHolder;
import app.prefs.AppPrefs;
import utils.AppUtils;

public final class CategoryListFragment extends Fragment {

    /**
     * RecyclerView found in onCreateView, and null before then.
     */
    public RecyclerView categoryList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PreferenceManager.getDefaultSharedPreferences(getActivity());
        View rootView = inflater.inflate(R.layout.fragment_smart_analog_digital, container, false);
        this.categoryList = rootView.findViewById(R.id.recyclerViewCategory);
        return rootView;
    }

    /**
     * Adapter over ClockPkg entries in list order. The list passed in is stored as is, so
     * getItemCount follows any later changes to it.
     */
    public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final ArrayList<ClockPkg> clocks;

        public CategoryAdapter(ArrayList clocks) {
            this.clocks = clocks;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 99:
                    View itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.include_rectangle_banner_ads, parent, false);
                    return new AdViewHolder(itemView);
                case 100:
                    itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_item_category, parent, false);
                    return new CategoryViewHolder(itemView);
            }
            return null;
        }

        /**
         * Returns 99 for entries with isAds set and 100 otherwise. onCreateViewHolder inflates the
         * banner layout for 99 and the category layout for 100.
         */
        @Override
        public int getItemViewType(int position) {
            int viewType = 99;
            if (clocks.get(position).isAds) {
                viewType = 99;
            } else {
                viewType = 100;
            }
            return viewType;
        }

        @Override
        public int getItemCount() {
            clocks.size();
            return clocks.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            final ClockPkg clock = clocks.get(position);
            if (holder instanceof CategoryViewHolder) {
                final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                // The row's view carries its ClockPkg as a tag.
                categoryViewHolder.itemView.setTag(clocks.get(position));

                // The images at positions 0, 1 and 2 fill the three wallpaper slots, each with the
                // same placeholder and cross-fade.
                String firstImage = clock.getImageFromPosition(0);
                categoryViewHolder.categoryName.setText(clock.getClockTypePositionStr());
                clock.getCoverImg();

                //First wallpaper to display
                RequestBuilder<Drawable> wallpaperRequest = Glide.with(getActivity())
                        .load(firstImage)
                        .placeholder(R.drawable.ic_img_loading_place_holder);
                wallpaperRequest.transition(DrawableTransitionOptions.withCrossFade());
                wallpaperRequest.into(categoryViewHolder.wallpaper1);

                //Second wallpaper to display
                wallpaperRequest = Glide.with(getActivity())
                        .load(clock.getImageFromPosition(1))
                        .placeholder(R.drawable.ic_img_loading_place_holder);
                wallpaperRequest.transition(DrawableTransitionOptions.withCrossFade());
                wallpaperRequest.into(categoryViewHolder.wallpaper2);

                //Third wallpaper to display; its image also sets the card colour
                wallpaperRequest = Glide.with(getActivity())
                        .load(clock.getImageFromPosition(2))
                        .placeholder(R.drawable.ic_img_loading_place_holder);
                wallpaperRequest.transition(DrawableTransitionOptions.withCrossFade());
                RequestListener<Drawable> paletteListener = new RequestListener<Drawable>() {
                    @Override
                    public final void onResourceReady(Object o) {
                        Drawable resource = (Drawable) o;
                        try {
                            // A non-zero palletBgColor cached on the clock is reused, and zero
                            // makes the listener compute the dominant colour of the third image's
                            // bitmap. Either way the colour is stored back, so later binds of this
                            // clock skip the bitmap step.
                            int color = clock.getPalletBgColor();
                            if (clock.getPalletBgColor() == 0) {
                                Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                                color = AppUtils.getDominantColor(getActivity(), bitmap);
                            }
                            Log.e("Color_Pallate : ", "" + color);
                            // The card colour is set on each successful load, so a recycled holder
                            // shows this clock's colour once its third image is ready.
                            categoryViewHolder.cardBackground.setCardBackgroundColor(color);
                            clock.palletBgColor = color;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public final void onLoadFailed() {
                    }
                };
                // Only the third request has this listener; the first two load with no callback.
                wallpaperRequest.listener(paletteListener);
                wallpaperRequest.into(categoryViewHolder.wallpaper3);

                categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppPrefs prefs = AppPrefs.getInstance(getActivity());

                        // Uses the same count_review key as AnimationListFragment: a missing or
                        // empty value becomes "1", and "4" becomes "5".
                        String count = prefs.getString("count_review");
                        if (TextUtils.isEmpty(count)) {
                            count = "1";
                        } else {
                            int countInt = Integer.parseInt(count) + 1;
                            count = String.valueOf(countInt);
                        }
                        prefs.putString("count_review", count);

                        Intent intent = new Intent(getActivity(), ThemeListingCategoryWiseScreen.class);
                        // The next screen gets only the category name, not the ClockPkg itself.
                        intent.putExtra("cat_name",clock.getClockTypePositionStr());
                        getActivity().startActivity(intent);
                    }
                });

            } else if (holder instanceof AdViewHolder) {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                // A container that already holds this row's banner keeps it and no new request is
                // sent. Otherwise the banner is moved here, also from a holder that still has it.
                if (adViewHolder.container.getChildAt(0) != clock.getNativeAd()) {
                    // AdView is tested before BaseAdView, and other BaseAdView types take the
                    // second branch. An entry of neither type leaves the container unchanged.
                    if (clock.getNativeAd() instanceof AdView) {
                        AdView adView = (AdView) clock.getNativeAd();
                        adViewHolder.container.removeAllViews();
                        // A view can have only one parent, so the banner is detached from where it
                        // was before addView; otherwise addView would throw IllegalStateException.
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        adViewHolder.container.addView(adView);
                        // A fresh AdRequest is built and loaded every time a container
                        // receives its AdView.
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                    } else if (clock.getNativeAd() instanceof BaseAdView) {
                        BaseAdView adView = (BaseAdView) clock.getNativeAd();
                        adViewHolder.container.removeAllViews();
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        adViewHolder.container.addView(adView);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                    }
                }
            }
        }

        /**
         * Holds the three wallpaper slots, the category name and the tinted card. Unlike the cover
         * cards, its size is not set in code but comes from the inflated layout.
         */
        public final class CategoryViewHolder extends RecyclerView.ViewHolder {

            public final ImageView wallpaper1, wallpaper2, wallpaper3;
            public final TextView categoryName;
            public final CardView cardBackground;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                this.wallpaper1 = itemView.findViewById(R.id.imv_first_wallpaper);
                this.wallpaper2 = itemView.findViewById(R.id.imv_second_wallpaper);
                this.wallpaper3 = itemView.findViewById(R.id.imv_third_wallpaper);
                this.cardBackground = itemView.findViewById(R.id.card_background);
                this.categoryName = itemView.findViewById(R.id.tv_category_name);
                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
        }
    }
}
