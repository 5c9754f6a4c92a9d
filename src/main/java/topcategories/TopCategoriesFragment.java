/*
 * Inflates a page of five category rows, each bound to one of HomeScreen's five category names. A
 * row's header opens that category's listing, and the row's horizontal RecyclerView is returned
 * into a public field so HomeScreen can attach a ClockAdapter to it. Tapping a cover increments
 * the count_review counter in AppPrefs and then opens LockOptionScreen with that ClockPkg. The
 * category names are read only once, when the view is created.
 */
package topcategories;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;
import com.talvelor.screen.design.analog.digital.clock.R;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.LockOptionScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.NewThemeListingCategoryWiseScreen;

import java.util.ArrayList;

import app.prefs.AppPrefs;
import utils.AppUtils;

/**
 * The Top Category page: one row per top category slot of HomeScreen, each a title that opens the
 * category's full listing and a horizontal strip of its covers. HomeScreen sets the strips'
 * adapters once the catalog is parsed; rows whose slot has no name stay hidden.
 */
public final class TopCategoriesFragment extends Fragment {

    /**
     * These are null until onCreateView runs, and each belongs to the current view, so a recreated
     * view replaces them.
     */
    public RecyclerView firstList;
    public RecyclerView secondList;
    public RecyclerView thirdList;
    public RecyclerView fourthList;
    public RecyclerView fifthList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_top_categories, container, false);
        // The cast throws if the fragment is hosted by any activity other than HomeScreen. Names
        // HomeScreen sets after this point do not show until the view is recreated.
        HomeScreen home = (HomeScreen) getActivity();
        firstList = setupRow(rootView.findViewById(R.id.top_category_row1), home.firstCategory);
        secondList = setupRow(rootView.findViewById(R.id.top_category_row2), home.secondCategory);
        thirdList = setupRow(rootView.findViewById(R.id.top_category_row3), home.thirdCategory);
        fourthList = setupRow(rootView.findViewById(R.id.top_category_row4), home.fourthCategory);
        fifthList = setupRow(rootView.findViewById(R.id.top_category_row5), home.fifthCategory);
        return rootView;
    }

    private RecyclerView setupRow(View row, final String categoryName) {
        // A hidden row is still fully wired and its list is still returned, so HomeScreen can set
        // an adapter on every one of the five fields. A slot named "null" is hidden too.
        if (AppUtils.isEmpty(categoryName)) {
            row.setVisibility(View.GONE);
        }
        ((TextView) row.findViewById(R.id.tv_top_category_name)).setText(categoryName);
        // The header, "See all" included, opens every theme of the category.
        row.findViewById(R.id.ll_top_category_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NewThemeListingCategoryWiseScreen.class);
                // The raw name is passed under cat_name, without trimming or formatting.
                intent.putExtra("cat_name", categoryName);
                getActivity().startActivity(intent);
            }
        });
        RecyclerView list = row.findViewById(R.id.rv_top_category);
        list.setLayoutManager(new LinearLayoutManager(RecyclerView.HORIZONTAL));
        return list;
    }

    /**
     * The adapter is an inner class so it can reach getActivity() for Glide and navigation. It
     * keeps the caller's list itself, so later changes to that list need a notify call before they
     * appear.
     */
    public final class ClockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<ClockPkg> clocks;

        public ClockAdapter(ArrayList<ClockPkg> clocks) {
            this.clocks = clocks;
        }

        @Override
        public int getItemCount() {
            return clocks.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // There is only one view type, so viewType is ignored and every item uses the same
            // cover layout.
            return new ClockViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_top_category_clock, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ClockPkg clock = clocks.get(position);
            ClockViewHolder clockHolder = (ClockViewHolder) holder;
            // The tag lets code holding only the item view get back its ClockPkg.
            clockHolder.itemView.setTag(clock);
            // Loading is tied to the host activity, and the placeholder stays until the cover
            // arrives.
            Glide.with(getActivity()).load(clock.getCoverImg()).placeholder(R.drawable.ic_img_loading_place_holder).into(clockHolder.cover);
            clockHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Theme opens feed the same count_review counter as the other lists.
                    AppPrefs prefs = AppPrefs.getInstance(getActivity());
                    String count = prefs.getString("count_review");
                    // The counter is stored as text: a missing or empty value becomes "1", and "4"
                    // becomes "5".
                    prefs.putString("count_review", TextUtils.isEmpty(count) ? "1" : String.valueOf(Integer.parseInt(count) + 1));
                    Intent intent = new Intent(getActivity(), LockOptionScreen.class);
                    intent.putExtra("clockPackage", clock);
                    getActivity().startActivity(intent);
                }
            });
        }

        /**
         * Caches the cover lookup so each bind skips findViewById.
         */
        public final class ClockViewHolder extends RecyclerView.ViewHolder {
            public final ImageView cover;

            public ClockViewHolder(View itemView) {
                super(itemView);
                cover = itemView.findViewById(R.id.iv_top_category_clock);
            }
        }
    }
}
