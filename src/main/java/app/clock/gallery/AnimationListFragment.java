/*
 * Shows clock packages as a vertical pager of cover cards with banner ad rows mixed in, scaled so
 * the centred card is full size. onCreate records whether saved state exists and keeps a weak
 * reference to the activity, and onCreateView only inflates the layout and finds the pager.
 * PostLayoutSetup installs the pager's padding, layout manager, adapter and scroll listener, and
 * must set mainHeight first because each AnimationViewHolder sizes itself from it when created.
 * AnimationAdapter picks a row type from each ClockPkg's isAds flag, loads covers through Glide,
 * caches a palette colour on the clock and opens LockOptionScreen on tap.
 */
package app.clock.gallery;

import android.app.Activity;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.talvelor.screen.design.analog.digital.clock.CustomView.VerticleRecyclerViewPager;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;
import com.talvelor.screen.design.analog.digital.clock.R;
import com.talvelor.screen.design.analog.digital.clock.UI.LockOptionScreen;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import ads.AdViewHolder;
import app.prefs.AppPrefs;
import utils.AppUtils;

public final class AnimationListFragment extends Fragment {

    /**
     * Taken from getActivity() in onCreate; PostLayoutSetup reads the preferences through it when
     * it restores the scroll position.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Found in onCreateView; PostLayoutSetup sets its layout manager, adapter and scroll listener,
     * and SpotlightScrollListener reads its current position.
     */
    public VerticleRecyclerViewPager pager;
    /**
     * Height in pixels of the viewMain layout. PostLayoutSetup writes it, or its cached copy,
     * before the adapter is set, and it is zero until then.
     */
    public int mainHeight;
    /**
     * Share of mainHeight kept out of each card: AnimationViewHolder makes cards 1 - 0.25 = 0.75
     * of mainHeight tall, and PostLayoutSetup splits the other 0.25 into equal top and bottom
     * padding.
     */
    public final double ratio = 0.25;
    /**
     * True when onCreate gets a saved-state bundle, so that PostLayoutSetup scrolls back to
     * LAST_SCROLLED_POS.
     */
    public boolean restored = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restored = savedInstanceState != null;
        activityRef = new WeakReference<Activity>(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PreferenceManager.getDefaultSharedPreferences(getActivity());
        View rootView = inflater.inflate(R.layout.fragment_animation_list, container, false);
        this.pager = rootView.findViewById(R.id.verticleRecyclerViewPager);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Entries with isAds set get view type 99 and an AdViewHolder showing the entry's banner. All
     * other entries get type 100 and an AnimationViewHolder with the cover image.
     */
    public final class AnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final ArrayList<ClockPkg> clocks;

        /**
         * The list reference itself is stored, so later changes to that list show up in
         * getItemCount and in binding.
         */
        public AnimationAdapter(ArrayList clocks) {
            this.clocks = clocks;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 100:
                    View itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_item_layout_home, parent, false);
                    return new AnimationViewHolder(itemView);
                case 99:
                    itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.include_rectangle_banner_ads, parent, false);
                    return new AdViewHolder(itemView);
            }
            return null;
        }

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
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final ClockPkg clock = clocks.get(position);
            if (holder instanceof AnimationViewHolder) {
                final AnimationViewHolder wallpaperViewHolder = (AnimationViewHolder) holder;
                // The row's view carries its ClockPkg as a tag.
                wallpaperViewHolder.itemView.setTag(clocks.get(position));

                String coverImage = clock.getCoverImg();

                RequestBuilder<Drawable> wallpaperRequest = Glide.with(getActivity())
                        .load(coverImage)
                        .placeholder(R.drawable.ic_img_loading_place_holder);
                wallpaperRequest.transition(DrawableTransitionOptions.withCrossFade());
                // Once loaded, remember the cover's palette colour
                RequestListener<Drawable> paletteListener = new RequestListener<Drawable>() {
                    @Override
                    public final void onResourceReady(Object o) {
                        Drawable resource = (Drawable) o;
                        try {
                            // A non-zero palletBgColor is reused, and only zero triggers computing
                            // the dominant colour of the loaded bitmap. Any exception, such as a
                            // drawable that is not a BitmapDrawable, is caught and leaves
                            // palletBgColor unchanged.
                            int color = clock.getPalletBgColor();
                            if (clock.getPalletBgColor() == 0) {
                                Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                                color = AppUtils.getDominantColor(getActivity(), bitmap);
                            }
                            Log.e("Color_Pallate : ", "" + color);
                            clock.palletBgColor = color;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public final void onLoadFailed() {
                    }
                };
                // The listener is attached before into(), which starts the load into the card's
                // ImageView.
                wallpaperRequest.listener(paletteListener);
                wallpaperRequest.into(wallpaperViewHolder.wallpaper);
                wallpaperViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppPrefs prefs = AppPrefs.getInstance(getActivity());

                        // count_review is kept as a string and raised by one on each tap: a
                        // missing or empty value becomes "1", and "4" becomes "5".
                        String count = prefs.getString("count_review");
                        if (TextUtils.isEmpty(count)) {
                            count = "1";
                        } else {
                            int countInt = Integer.parseInt(count) + 1;
                            count = String.valueOf(countInt);
                        }
                        prefs.putString("count_review", count);

                        Intent intent = new Intent(getActivity(), LockOptionScreen.class);
                        // The whole ClockPkg is handed to LockOptionScreen under the clockPackage
                        // key.
                        intent.putExtra("clockPackage", clock);
                        getActivity().startActivity(intent);
                    }
                });

            } else if (holder instanceof AdViewHolder) {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                // A container that already holds this row's banner keeps it. Otherwise the banner
                // is moved here, also from a holder that still has it, and loaded again.
                if (adViewHolder.container.getChildAt(0) != clock.getNativeAd()) {
                    // AdView is tested first, and other BaseAdView types take the second branch
                    // the same way. An entry of neither type leaves the container as it is.
                    if (clock.getNativeAd() instanceof AdView) {
                        AdView adView = (AdView) clock.getNativeAd();
                        adViewHolder.container.removeAllViews();
                        // A view can have only one parent, so the banner is detached from its
                        // previous container first; otherwise addView would throw
                        // IllegalStateException.
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        adViewHolder.container.addView(adView);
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
         * Holder for one cover card. Its constructor fixes the card's size from the fragment's
         * mainHeight and ratio, so it must be created after PostLayoutSetup has set mainHeight.
         */
        public final class AnimationViewHolder extends RecyclerView.ViewHolder {
            public final ImageView wallpaper;

            public AnimationViewHolder(View itemView) {
                super(itemView);

                this.wallpaper = itemView.findViewById(R.id.iv_wall_img);
                TextView id = itemView.findViewById(R.id.tvId);

                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

                id.setVisibility(View.GONE);
                // Example: mainHeight 1600 gives a height of (int)(1600 * 0.75) = 1200 and a width
                // of (int)(1200 / 1.8) = 666, so every card has the same 1:1.8 shape.
                int height = (int) (mainHeight * (1.0 - ratio));
                int width = (int) (height / 1.8);
                View view_item = itemView.findViewById(R.id.rl_animation_item_view);
                view_item.getLayoutParams().height = height;
                view_item.getLayoutParams().width = width;
            }
        }
    }
}
