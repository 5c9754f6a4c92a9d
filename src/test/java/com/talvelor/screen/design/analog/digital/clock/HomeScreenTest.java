/*
 * Drives the Home screen under Robolectric against the local HTTP server held by the class rule.
 * It checks the catalog tabs, the cached-reply fallback, the drawer intents, back handling, the
 * review prompt and the banner tile in the category list. The shared AppPrefs are the channel
 * between test and screen: tests write keys such as home_response, base_url, share_text and
 * count_review before building or resuming Home, then read them back. Helpers poll with waitFor
 * until Home's adapters exist before any assertion. catalog and adTiles are package-visible so
 * other tests can build replies and count banner tiles.
 */
package com.talvelor.screen.design.analog.digital.clock;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.LockOptionScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.RatingDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.clock.gallery.CategoryListFragment;
import app.prefs.AppPrefs;

import static com.talvelor.screen.design.analog.digital.clock.Backend.idle;
import static com.talvelor.screen.design.analog.digital.clock.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * One server serves the whole class; its port goes into the cover URLs built by catalog and
     * into the failing base_url below.
     */
    @ClassRule
    public static final Backend backend = new Backend();

    @Before
    public void settings() throws Exception {
        // Runs before every test, since tests here overwrite shared prefs keys such as base_url,
        // share_text, home_response and count_review.
        Backend.seedSettings();
    }

    @Test
    public void homeShowsTheCatalogAndATappedThemeOpensItsLockOptions() {
        HomeScreen home = openHome();

        assertEquals(Arrays.asList("Home", "Top Category", "Category"), tabTexts(home.tabLayout));
        // Ten pages come from the reply the server gives for the seeded settings.
        assertEquals(10, home.homeFragment.pager.getAdapter().getItemCount());
        View top = home.topCategoriesFragment.getView();
        // Each row layout holds its own tv_top_category_name, so the name is looked up inside the
        // row rather than on the fragment view.
        int[] rows = {R.id.top_category_row1, R.id.top_category_row2, R.id.top_category_row3, R.id.top_category_row4, R.id.top_category_row5};
        List<String> rowNames = new ArrayList<>();
        for (int row : rows) {
            rowNames.add(((TextView) top.findViewById(row).findViewById(R.id.tv_top_category_name)).getText().toString());
        }
        assertEquals(Arrays.asList("Game", "Nature", "Quotes", "Emoji", "Vehicle"), rowNames);
        assertEquals(4, home.topCategoriesFragment.firstList.getAdapter().getItemCount());
        assertEquals(2, home.topCategoriesFragment.secondList.getAdapter().getItemCount());
        assertEquals(1, home.topCategoriesFragment.fifthList.getAdapter().getItemCount());
        RecyclerView categories = home.categoryFragment.categoryList;
        assertEquals(5, categories.getAdapter().getItemCount());
        // cardNamed only sees attached children, so the Game card must already be laid out here.
        View gameCard = cardNamed(categories, "Game");
        // The Game card comes to show three different covers.
        waitFor(() -> new HashSet<>(Arrays.asList(centre(gameCard, R.id.imv_first_wallpaper),
                centre(gameCard, R.id.imv_second_wallpaper), centre(gameCard, R.id.imv_third_wallpaper))).size() == 3);
        // The fetched reply is cached under home_response; the recreate test depends on this
        // cache.
        assertTrue(prefs().getString("home_response").contains("Antique"));

        // Tapping the second page opens that theme: the review counter goes to "1" and
        // LockOptionScreen starts with the theme as the serializable extra clockPackage.
        home.homeFragment.pager.getChildAt(1).performClick();

        assertEquals("1", prefs().getString("count_review"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LockOptionScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(((ClockPkg) next.getSerializableExtra("clockPackage")).getCoverImg().endsWith("files/game2/cover.png"));
    }

    @Test
    public void recreatedHomeUsesTheCachedResponseAndAFailedFetchFallsBackToItOrCloses() throws Exception {
        ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class).setup();
        // Waits for the first load before replacing the cache, so recreate is what picks up the
        // new reply.
        waitFor(() -> controller.get().categoryFragment.categoryList.getAdapter() != null);
        // catalog(2, 2) yields two themes, one in Cat0 and one in Cat1.
        prefs().putString("home_response", catalog(2, 2));
        controller.recreate();
        HomeScreen recreated = controller.get();
        waitFor(() -> recreated.homeFragment.pager.getAdapter() != null);
        // Two pages rather than ten shows the recreated screen listed the cached reply.
        assertEquals(2, recreated.homeFragment.pager.getAdapter().getItemCount());
        // Lets pending work settle so the tab check sees the final state after recreation.
        idle(200);
        assertEquals(Arrays.asList("Home", "Top Category", "Category"), tabTexts(recreated.tabLayout));

        // The home fetch fails: the cached reply is shown.
        prefs().putString("base_url", "http://localhost:" + backend.port + "/missing/");
        // With base_url on a path the server does not answer, Home still lists the two cached
        // themes.
        HomeScreen cachedHome = Robolectric.buildActivity(HomeScreen.class).setup().get();
        waitFor(() -> cachedHome.homeFragment.pager.getAdapter() != null);
        assertEquals(2, cachedHome.homeFragment.pager.getAdapter().getItemCount());

        // ... and with nothing cached, the error toast shows and Home closes.
        prefs().putString("home_response", "");
        HomeScreen failed = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // Finishing is polled because it happens only after the failed fetch returns.
        waitFor(failed::isFinishing);
        assertEquals("Error in server. Please try again later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerSharesOpensPrivacyAndStoreAndClosesEachTime() {
        HomeScreen home = openHome();
        View header = home.navigationView;
        // Entry names are turned into ids at runtime with getIdentifier, so one loop covers all
        // three rows.
        String[] rows = {"ll_share", "ll_privacy", "ll_rate_us"};
        List<Intent> started = new ArrayList<>();
        for (String row : rows) {
            // The drawer is reopened on each pass because every row click closes it, as the next
            // assert checks.
            home.menuIcon.performClick();
            assertTrue(home.drawerLayout.isDrawerOpen(home.navigationView));
            header.findViewById(home.getResources().getIdentifier(row, "id", home.getPackageName())).performClick();
            assertFalse(home.drawerLayout.isDrawerOpen(home.navigationView));
            // getNextStartedActivity consumes the intent, so each pass collects exactly the one
            // its row started.
            started.add(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        assertEquals(Intent.ACTION_CHOOSER, started.get(0).getAction());
        // With share_text set, that text is what the chooser's wrapped send intent carries.
        assertEquals(prefs().getString("share_text"), sharedText(started.get(0)));
        assertEquals(Intent.ACTION_VIEW, started.get(1).getAction());
        assertEquals("https://example.com/privacy-policy", started.get(1).getDataString());
        assertEquals(Intent.ACTION_VIEW, started.get(2).getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), started.get(2).getDataString());

        // Without share_text the fixed message with the store link is sent.
        prefs().putString("share_text", "");
        home.menuIcon.performClick();
        // The share row is clicked through the field rather than by id, after reopening the
        // drawer.
        home.shareLayout.performClick();
        String text = sharedText(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(text, text.startsWith("Get Free HD Clock Wallpapers") && text.contains("id=com.talvelor.screen.design.analog.digital.clock"));
    }

    @Test
    public void backReturnsToTheFirstPageThenTheExitSheetAsksBeforeClosing() {
        HomeScreen home = openHome();
        // Selecting the third tab moves the pager to page 2, so the first back has a page to go
        // back from.
        tabView(home.tabLayout, 2).performClick();
        assertEquals(2, home.viewPager.getCurrentItem());

        // Off the first page, back only returns the pager to page 0 and shows no dialog.
        home.onBackPressed();
        assertEquals(0, home.viewPager.getCurrentItem());
        assertNull(ShadowDialog.getLatestDialog());

        // On page 0, back shows the exit bottom sheet; No dismisses it and Home stays open.
        home.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        sheet.findViewById(R.id.tvNoBtn).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // A new sheet is shown for each back press on page 0; Yes closes it and finishes Home.
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.tvYesBtn).performClick();
        assertFalse(second.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void resumingAfterFourThemeOpensResetsTheCountAndAsksForARating() {
        AppPrefs prefs = prefs();
        // A count of 3 is below the prompt threshold: no dialog is shown and the count is
        // unchanged.
        prefs.putString("count_review", "3");
        ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class).setup();
        idle(200);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("3", prefs.getString("count_review"));

        prefs.putString("count_review", "4");
        // pause then resume runs the resume check again; at 4 a RatingDialog shows and the count
        // resets to "0".
        controller.pause().resume();
        idle(200);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", prefs.getString("count_review"));
        ShadowDialog.getLatestDialog().dismiss();

        // show_in_app_review "1": the in-app review runs instead and marks the app rated.
        prefs.putString("show_in_app_review", "1");
        prefs.putString("count_review", "4");
        controller.pause().resume();
        idle(200);
        assertEquals("1", prefs.getString("already_rated"));
        // The latest dialog is still the dismissed RatingDialog, so the in-app review path opened
        // no new dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Once rated, the count is left alone.
        prefs.putString("count_review", "6");
        controller.pause().resume();
        idle(200);
        // With already_rated "1", resume skips the check, so 6 is kept and not reset.
        assertEquals("6", prefs.getString("count_review"));
    }

    @Test
    public void categoryPageGetsABannerTileAtIndexFiveOnlyWithMoreThanEightCategories() throws Exception {
        // catalog(8, 8) puts one theme in each of Cat0..Cat7: eight cards and no banner tile.
        prefs().putString("home_response", catalog(8, 8));
        HomeScreen eight = openRecreatedHome();
        assertEquals(8, eight.categoryFragment.categoryList.getAdapter().getItemCount());
        assertEquals(0, adTiles(eight.categoryFragment.categoryList));

        prefs().putString("home_response", catalog(9, 9));
        HomeScreen nine = openRecreatedHome();
        RecyclerView list = nine.categoryFragment.categoryList;
        // Nine categories give nine cards plus one banner tile, ten items, with the banner at
        // position 5.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(1, adTiles(list));
        assertTrue(list.getChildAt(5).findViewById(R.id.rlRectangleMain) != null);
        // Binds position 5 again through the shared helper, using the adapter's clocks list.
        CategoryListingTest.rebindBannerTile(list, 5, ((CategoryListFragment.CategoryAdapter) list.getAdapter()).clocks);
    }

    // ---- shared setup

    static AppPrefs prefs() {
        return AppPrefs.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A catalog reply of `themes` Antique themes spread over `categories` categories (Cat0..). */
    static String catalog(int themes, int categories) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < themes; i++) {
            list.put(new JSONObject().put("clock_type", "Antique").put("clock_type_position", "Cat" + (i % categories))
                    .put("cover_img", "http://localhost:" + backend.port + "/files/game1/cover.png"));
        }
        return new JSONObject().put("result", true).put("list", list).toString();
    }

    private static HomeScreen openHome() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // Waits on both adapters because the tests read both the pager and the category list.
        waitFor(() -> home.homeFragment.pager.getAdapter() != null && home.categoryFragment.categoryList.getAdapter() != null);
        return home;
    }

    /** Home as Android recreates it (with saved state): it lists the cached home_response. */
    private static HomeScreen openRecreatedHome() {
        // Passing a Bundle to setup builds the activity as if restoring saved state; only the
        // category list is awaited, as it is all the banner test reads.
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup(new Bundle()).get();
        waitFor(() -> home.categoryFragment.categoryList.getAdapter() != null);
        return home;
    }

    /**
     * Counts only attached children, so banner tiles outside the laid-out range are not counted.
     */
    static int adTiles(RecyclerView list) {
        int ads = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.rlRectangleMain) != null) {
                ads++;
            }
        }
        return ads;
    }

    private static List<String> tabTexts(TabLayout tabs) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            texts.add(tabs.getTabAt(i).getText().toString());
        }
        return texts;
    }

    private static View tabView(TabLayout tabs, int index) {
        // Takes the first child of the TabLayout as the strip holding one view per tab and returns
        // the view at index.
        return ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(index);
    }

    private static View cardNamed(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_category_name);
            if (title != null && name.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        // Throwing AssertionError makes a missing card fail the test with its name.
        throw new AssertionError("no card " + name);
    }

    /**
     * Uses the centre pixel to tell covers apart; returns null while the slot holds no
     * BitmapDrawable, so the caller keeps polling.
     */
    private static Integer centre(View card, int slot) {
        if (!(((ImageView) card.findViewById(slot)).getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) card.findViewById(slot)).getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static String sharedText(Intent chooser) {
        // A share chooser wraps the real send intent in EXTRA_INTENT; the text is read from that
        // inner intent.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }
}
