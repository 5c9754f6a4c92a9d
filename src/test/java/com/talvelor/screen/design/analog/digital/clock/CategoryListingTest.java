/*
 * Covers the two category listing screens. One is opened from a Home category card and the other
 * from a top-category header; each shows only its category's themes, and tapping a theme starts
 * LockOptionScreen with the tapped ClockPkg. Each test seeds prefs from the local server's
 * check-user reply, builds HomeScreen or a listing directly, and waits on the main looper until
 * the adapter is set. It then checks the intents the app started through the application shadow.
 * Further tests cover the catalog fetch when nothing is cached, the error toast when that fetch
 * fails, and the banner tile placed at index three. Helpers from HomeScreenTest supply the prefs
 * wrapper, a generated catalog and the banner tile count.
 */
package com.talvelor.screen.design.analog.digital.clock;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.LockOptionScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.NewThemeListingCategoryWiseScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.ThemeListingCategoryWiseScreen;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.talvelor.screen.design.analog.digital.clock.HomeScreenTest.adTiles;
import static com.talvelor.screen.design.analog.digital.clock.HomeScreenTest.catalog;
import static com.talvelor.screen.design.analog.digital.clock.HomeScreenTest.prefs;
import static com.talvelor.screen.design.analog.digital.clock.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Category listings: a category's themes in a list or grid, a tap opens the lock options. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListingTest {
    @ClassRule
    public static final Backend backend = new Backend();

    @Before
    public void settings() throws Exception {
        // Copies each key of the reply's extra object into prefs as a string, so settings such as
        // base_url are there before any screen reads them.
        Backend.seedSettings();
    }

    @Test
    public void aCategoryCardOpensItsThemesAndATappedThemeOpensItsLockOptions() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // The category adapter is set only after a network reply, so the main looper is idled
        // until it appears rather than reading the list at once.
        waitFor(() -> home.categoryFragment.categoryList.getAdapter() != null);
        RecyclerView cards = home.categoryFragment.categoryList;
        // Only children already laid out are searched. A Game card outside the first screenful
        // would not be clicked, and nextStarted would then return null.
        for (int i = 0; i < cards.getChildCount(); i++) {
            if ("Game".contentEquals(((TextView) cards.getChildAt(i).findViewById(R.id.tv_category_name)).getText())) {
                cards.getChildAt(i).performClick();
            }
        }
        // The card tap counts once in count_review; the theme tap below takes it to "2".
        assertEquals("1", prefs().getString("count_review"));
        // nextStarted removes the intent it returns, so later calls see only intents started after
        // this one.
        Intent opened = nextStarted();
        assertEquals(ThemeListingCategoryWiseScreen.class.getName(), opened.getComponent().getClassName());

        // The listing gets the intent exactly as the app built it, cat_name extra included.
        ThemeListingCategoryWiseScreen listing = Robolectric.buildActivity(ThemeListingCategoryWiseScreen.class, opened).setup().get();
        RecyclerView list = listing.recyclerView;
        waitFor(() -> list.getAdapter() != null);
        assertEquals("Game", ((TextView) listing.findViewById(R.id.tv_title)).getText().toString());
        // Four Game themes and no banner tile; categoriesShown leaves out tiles whose tag is not a
        // ClockPkg.
        assertEquals(Arrays.asList("Game", "Game", "Game", "Game"), categoriesShown(list));

        list.getChildAt(1).performClick();
        assertEquals("2", prefs().getString("count_review"));
        Intent lockOptions = nextStarted();
        assertEquals(LockOptionScreen.class.getName(), lockOptions.getComponent().getClassName());
        // The extra has to equal the tapped tile's tag, which is the ClockPkg that tile was bound
        // to.
        assertEquals(list.getChildAt(1).getTag(), lockOptions.getSerializableExtra("clockPackage"));
    }

    @Test
    public void aTopCategoryHeaderOpensTheGridOfItsThemes() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // secondList backs the second top-category row, whose header is tapped next, so the test
        // waits for that list.
        waitFor(() -> home.topCategoriesFragment.secondList.getAdapter() != null);
        // The header of row 2, the second top category, is Nature in the seeded catalog.
        home.topCategoriesFragment.getView().findViewById(R.id.top_category_row2).findViewById(R.id.ll_top_category_header).performClick();
        Intent opened = nextStarted();
        assertEquals(NewThemeListingCategoryWiseScreen.class.getName(), opened.getComponent().getClassName());

        // The grid takes the same cat_name extra as the list screen.
        NewThemeListingCategoryWiseScreen grid = Robolectric.buildActivity(NewThemeListingCategoryWiseScreen.class, opened).setup().get();
        waitFor(() -> grid.recyclerView.getAdapter() != null);
        assertEquals("Nature", ((TextView) grid.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList("Nature", "Nature"), categoriesShown(grid.recyclerView));

        grid.recyclerView.getChildAt(0).performClick();
        // Prefs start fresh in each test and the header tap does not count, so one tile tap gives
        // "1".
        assertEquals("1", prefs().getString("count_review"));
        assertEquals(LockOptionScreen.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withNothingCachedTheListingsFetchTheCatalogAndCloseWithAToastWhenThatFails() {
        // No cached catalog, so both screens have to fetch it from base_url themselves.
        assertEquals("", prefs().getString("home_response"));
        ThemeListingCategoryWiseScreen listing = open(ThemeListingCategoryWiseScreen.class, "Quotes");
        waitFor(() -> listing.recyclerView.getAdapter() != null);
        assertEquals(Arrays.asList("Quotes", "Quotes"), categoriesShown(listing.recyclerView));
        NewThemeListingCategoryWiseScreen grid = open(NewThemeListingCategoryWiseScreen.class, "Quotes");
        waitFor(() -> grid.recyclerView.getAdapter() != null);
        assertEquals(Arrays.asList("Quotes", "Quotes"), categoriesShown(grid.recyclerView));

        // Pointing base_url at a path the local server does not serve makes the next fetches fail.
        prefs().putString("base_url", "http://localhost:" + backend.port + "/missing/");
        for (Class<? extends Activity> screen : Arrays.asList(ThemeListingCategoryWiseScreen.class, NewThemeListingCategoryWiseScreen.class)) {
            // Clears earlier toasts so the check below reads only this screen's toast.
            ShadowToast.reset();
            Activity failed = open(screen, "Quotes");
            // The screen finishes itself after the failed fetch; waitFor idles until isFinishing
            // is true, or fails after 20 s.
            waitFor(failed::isFinishing);
            assertEquals("Error in server. Please try again later.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void bothListingsGetABannerTileAtIndexThreeOnlyWithMoreThanThreeThemes() throws Exception {
        // A cached catalog whose Cat0 has three themes, so neither screen adds a banner tile.
        prefs().putString("home_response", catalog(3, 1));
        ThemeListingCategoryWiseScreen three = open(ThemeListingCategoryWiseScreen.class, "Cat0");
        NewThemeListingCategoryWiseScreen threeInGrid = open(NewThemeListingCategoryWiseScreen.class, "Cat0");
        waitFor(() -> three.recyclerView.getAdapter() != null && threeInGrid.recyclerView.getAdapter() != null);
        assertEquals(0, adTiles(three.recyclerView));
        assertEquals(0, adTiles(threeInGrid.recyclerView));

        // With four themes there are five rows: themes at 0, 1 and 2, the banner tile at 3, and
        // the fourth theme at 4.
        prefs().putString("home_response", catalog(4, 1));
        ThemeListingCategoryWiseScreen four = open(ThemeListingCategoryWiseScreen.class, "Cat0");
        NewThemeListingCategoryWiseScreen fourInGrid = open(NewThemeListingCategoryWiseScreen.class, "Cat0");
        waitFor(() -> four.recyclerView.getAdapter() != null && fourInGrid.recyclerView.getAdapter() != null);
        for (RecyclerView list : Arrays.asList(four.recyclerView, fourInGrid.recyclerView)) {
            assertEquals(5, list.getChildCount());
            assertEquals(1, adTiles(list));
            // The row at index 3 is the banner layout, found by its rlRectangleMain view.
            assertTrue(list.getChildAt(3).findViewById(R.id.rlRectangleMain) != null);
        }
        // Each adapter exposes its items list, where the banner row keeps a ClockPkg entry that
        // holds the native ad.
        rebindBannerTile(four.recyclerView, 3, ((ThemeListingCategoryWiseScreen.ClockPkgAdapter) four.recyclerView.getAdapter()).items);
        rebindBannerTile(fourInGrid.recyclerView, 3, ((NewThemeListingCategoryWiseScreen.ClockPkgAdapter) fourInGrid.recyclerView.getAdapter()).items);
    }

    /**
     * Binds the banner tile at position to a new tile, as a scrolled list does: its banner moves
     * there. A row without a banner view leaves a new tile empty.
     */
    @SuppressWarnings("unchecked")
    static void rebindBannerTile(RecyclerView list, int position, List<ClockPkg> items) {
        // Uses the raw Adapter type so holders of either listing's adapter class can be created
        // and bound without a cast.
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder of the banner row's view type, as RecyclerView creates when a recycled
        // slot needs a new view.
        RecyclerView.ViewHolder moved = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(moved, position);
        // After binding, the new holder's container holds the item's native ad view as its first
        // child.
        assertEquals(items.get(position).getNativeAd(), container(moved.itemView).getChildAt(0));
        // The row on screen is left empty, since a view has only one parent and the ad moved into
        // the new holder.
        assertEquals(0, container(list.getChildAt(position)).getChildCount());

        // With the item's ad cleared, binding a further holder must leave its container empty.
        items.get(position).setNativeAd(null);
        RecyclerView.ViewHolder empty = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(empty, position);
        assertEquals(0, container(empty.itemView).getChildCount());
    }

    /**
     * AdContainer is the frame inside a banner row that holds the ad view.
     */
    private static ViewGroup container(View tile) {
        return tile.findViewById(R.id.AdContainer);
    }

    /**
     * Builds the screen with only the cat_name extra, as a category card or header passes it.
     */
    private static <T extends Activity> T open(Class<T> screen, String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("cat_name", category);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns null when nothing has been started since the last call.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The category of each theme tile shown (banner tiles left out). */
    private static List<String> categoriesShown(RecyclerView list) {
        // Reads each tile's category from its ClockPkg tag; only children already laid out are
        // seen.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.getTag() instanceof ClockPkg) {
                shown.add(((ClockPkg) child.getTag()).getClockTypePositionStr());
            }
        }
        return shown;
    }
}
