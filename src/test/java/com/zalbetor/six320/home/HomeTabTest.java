/*
 * Each test starts the stub server and a MainActivity already past the splash, and waits for the
 * server's categories. It then drives the home tab through its views while TestSupport runs and
 * advances the main looper, and checks what shows against the server's data. Timed behaviour such
 * as the rotating hint, banner auto-scroll and delayed page loads is reached by moving the
 * looper's clock by set amounts.
 */
package com.zalbetor.six320.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.zalbetor.six320.R;
import com.zalbetor.six320.TestSupport;
import com.zalbetor.six320.act.CategoryActivity;
import com.zalbetor.six320.act.MainActivity;
import com.zalbetor.six320.act.SearchActivity;
import com.zalbetor.six320.act.SettingsActivity;
import com.zalbetor.six320.act.Special99Activity;
import com.zalbetor.six320.act.SpecialActivity;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.factory.HomeFragmentFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The home tab: categories and search hint (NewsFragment), the first page and the category pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * The hint shown before any server keyword, and again once the categories are reloaded.
     */
    private static final String FIXED_HINT = "6320-网购优惠券省钱神器";
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        main = TestSupport.startMain(null);
        // Eleven tabs means the category list has come back from the server and the tab layout is
        // filled.
        TestSupport.waitFor(() -> tabs().getTabCount() == 11);
    }

    @After
    public void tearDown() {
        // Takes the activity through pause, stop and destroy so the next test starts from a new
        // one.
        main.pause().stop().destroy();
    }

    @Test
    public void categoriesAndSlogansComeFromTheServerAndTheHintAndPopupOpenTheirScreens() throws Exception {
        assertEquals("上新", tabs().getTabAt(0).getText());
        assertEquals("女装", tabs().getTabAt(1).getText());
        assertEquals("内衣", tabs().getTabAt(10).getText());
        TextSwitcher hint = main.get().findViewById(R.id.search_content);
        assertTrue(hintShows(FIXED_HINT));
        TestSupport.waitFor(() -> AppConfig.keywords != null);
        // The server's hot keywords, kept in AppConfig in the order sent.
        assertEquals(Arrays.asList("连衣裙", "面膜", "蓝牙耳机", "零食大礼包", "收纳"), AppConfig.keywords);
        // Each 3000 ms of the looper's clock moves the hint on by one keyword, first to the first
        // keyword and then to the second.
        TestSupport.idleFor(3000);
        assertTrue(hintShows("热搜：连衣裙"));
        TestSupport.idleFor(3000);
        assertTrue(hintShows("热搜：面膜"));

        hint.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        // Lets ButterKnife take the next click.
        TestSupport.idleFor(10);

        // The classify button opens a popup over a shade; choosing an entry must close both and
        // open CategoryActivity with that entry's cid.
        main.get().findViewById(R.id.fragment_new_classify).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.fragment_new_shade_layout).getVisibility());
        popup.getContentView().findViewById(R.id.classify_toiletry).performClick();
        assertFalse(popup.isShowing());
        assertEquals(View.GONE, main.get().findViewById(R.id.fragment_new_shade_layout).getVisibility());
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3", started.getStringExtra("cid"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void firstPageShowsBannersTilesAndProductsAndLoadsPagesToTheEnd() throws Exception {
        RecyclerView list = main.get().findViewById(R.id.fragment_first_recycler);
        // Three rows above the products plus the first page of 10.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3 + 10);
        assertEquals(3, ((LinearLayout) list.findViewById(R.id.item_top_points_behind)).getChildCount());
        assertTrue(TestSupport.texts(list, R.id.item_sales_name).contains("法式方领泡泡袖连衣裙"));
        assertTile(list, R.id.item_category_nine, Special99Activity.class, "9.9包邮");
        assertTile(list, R.id.item_category_fans, SpecialActivity.class, "实时热卖");
        assertTile(list, R.id.item_category_recommend, SpecialActivity.class, "大额优惠");

        // 36 entries on the server: pages of 10, 10, 10 and 6, then the end row
        List<Integer> inserted = TestSupport.insertions(list);
        // Each round scrolls to the end, sees the load-more footer inserted as the last row, then
        // waits for the next page to replace it: 13 rows become 14 with the footer, then 23.
        for (int shown : new int[]{20, 30, 36}) {
            TestSupport.scrollToEnd(list);
            assertEquals(View.VISIBLE, TestSupport.lastRow(list).findViewById(R.id.load_more_layout).getVisibility());
            assertEquals(list.getAdapter().getItemCount() - 1, (int) inserted.get(inserted.size() - 1));
            TestSupport.idleFor(500);
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3 + shown);
        }
        // After the last, shorter page, the next scroll inserts the end row at position 39, making
        // 40 rows.
        TestSupport.scrollToEnd(list);
        assertEquals(3 + 37, list.getAdapter().getItemCount());
        assertEquals(3 + 36, (int) inserted.get(inserted.size() - 1));
        assertEquals(View.VISIBLE, TestSupport.lastRow(list).findViewById(R.id.load_end_layout).getVisibility());

        // The pull only starts a refresh when the list is at its top.
        list.scrollToPosition(0);
        TestSupport.idleFor(100);
        SwipeRefreshLayout refresh = main.get().findViewById(R.id.fragment_swipe_refresh);
        TestSupport.pull(refresh);
        // A refresh keeps only the first page: back to 13 rows with the spinner off.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3 + 10 && !refresh.isRefreshing());

        // The notice tile switches the main screen to its third section: the advance button is
        // checked and the content pager is on page 2.
        list.findViewById(R.id.item_category_notice).performClick();
        assertTrue(((RadioButton) main.get().findViewById(R.id.navigation_advance)).isChecked());
        assertEquals(2, ((ViewPager) main.get().findViewById(R.id.content)).getCurrentItem());
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void bannerAutoScrollStopsWhileItsRowIsScrolledAwayAndGoesOnWhenItComesBack() throws Exception {
        RecyclerView list = main.get().findViewById(R.id.fragment_first_recycler);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3 + 10);
        ViewPager banners = list.findViewById(R.id.item_top_vp);
        // 3000 px takes the banner row off screen, which detaches its pager.
        list.scrollBy(0, 3000);
        TestSupport.idleFor(100);
        assertFalse(banners.isAttachedToWindow());
        int shown = banners.getCurrentItem();
        // This is longer than two of the 3.1 s steps checked at the end, so an unchanged page
        // shows the auto-scroll stopped while detached.
        TestSupport.idleFor(6500);
        assertEquals(shown, banners.getCurrentItem());

        list.scrollToPosition(0);
        TestSupport.idleFor(3100);
        assertTrue(banners.isAttachedToWindow());
        // Back on screen, one step moves it on by exactly one page.
        assertEquals(shown + 1, banners.getCurrentItem());
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void bannersEmptiedByARefreshLeaveTheAutoScrollRunning() throws Exception {
        RecyclerView list = main.get().findViewById(R.id.fragment_first_recycler);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3 + 10);
        ViewPager banners = list.findViewById(R.id.item_top_vp);
        // Reflection reaches the adapter's private banners list so the test can empty it.
        Field field = list.getAdapter().getClass().getDeclaredField("banners");
        field.setAccessible(true);
        // what the home page's refresh does when the server now sends no banners
        ((List<?>) field.get(list.getAdapter())).clear();
        list.getAdapter().notifyDataSetChanged();
        int shown = banners.getCurrentItem();
        TestSupport.idleFor(3100);
        // The pager still advances one page after the list is emptied.
        assertEquals(shown + 1, banners.getCurrentItem());
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void firstPageLoadMoreThatFailsAsksForThatPageAgain() throws Exception {
        RecyclerView list = main.get().findViewById(R.id.fragment_first_recycler);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3 + 10);
        // Requests now fail as with no network, so the load-more started by the scroll below
        // fails.
        TestSupport.cutNetwork();
        try {
            TestSupport.scrollToEnd(list);
            TestSupport.idleFor(500);
            // A real sleep gives the failing request time to come back on its io thread; the short
            // idle then delivers the failure on the main looper.
            Thread.sleep(300);
            TestSupport.idleFor(10);
        } finally {
            // Restoring the server in finally keeps later tests from running offline even if this
            // block throws.
            TestSupport.startServer();
        }
        // Scrolling up and back down reaches the end again and asks once more; reaching 3 + 20
        // rows shows the second load succeeded.
        list.scrollBy(0, -300);
        TestSupport.scrollToEnd(list);
        TestSupport.idleFor(500);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3 + 20);
    }

    @Test
    public void categoryPageShowsItsHeaderAndProductsInTheServersSortAndEnds() throws Exception {
        RecyclerView list = openCategoryPage(1);
        RecyclerView header = list.findViewById(R.id.item_second_top_recycler);
        // banner, the group title and its three sub-categories
        assertEquals(5, header.getAdapter().getItemCount());
        // one series and five products
        assertEquals(2 + 6, list.getAdapter().getItemCount());
        // Row 1 is the sort bar; popularity starts highlighted in colorF5.
        View bar = list.findViewHolderForAdapterPosition(1).itemView;
        int chosen = main.get().getResources().getColor(R.color.colorF5);
        assertEquals(chosen, ((TextView) bar.findViewById(R.id.fragment_second_popularity)).getCurrentTextColor());

        // Choosing sales reorders the list. The wait holds until the expected top product is
        // first, and then sales counts must not rise down the list.
        bar.findViewById(R.id.fragment_second_sales).performClick();
        TestSupport.waitFor(() -> TestSupport.texts(list, R.id.item_search_name).indexOf("纯棉短袖T恤女宽松百搭上衣") == 0);
        List<Integer> sales = new ArrayList<>();
        for (String text : TestSupport.texts(list, R.id.item_search_sales)) {
            // Strips every non-digit, so a text holding 1,234 reads as 1234.
            sales.add(Integer.valueOf(text.replaceAll("\\D", "")));
        }
        for (int i = 1; i < sales.size(); i++) {
            assertTrue(sales.get(i - 1) >= sales.get(i));
        }
        // The highlight moves from popularity to sales.
        assertEquals(chosen, ((TextView) bar.findViewById(R.id.fragment_second_sales)).getCurrentTextColor());
        assertFalse(chosen == ((TextView) bar.findViewById(R.id.fragment_second_popularity)).getCurrentTextColor());

        // The category has no second page: scrolling to the end inserts only the end row, at
        // position 8, for 9 rows.
        List<Integer> inserted = TestSupport.insertions(list);
        TestSupport.scrollToEnd(list);
        assertEquals(2 + 7, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList(2 + 6), inserted);
        assertEquals(View.VISIBLE, TestSupport.lastRow(list).findViewById(R.id.load_end_layout).getVisibility());
    }

    @Test
    public void genderChangeInSettingsReloadsTheCategoriesAndTheirPages() throws Exception {
        // Loads this page to its end row before the gender changes.
        RecyclerView list = openCategoryPage(1);
        TestSupport.scrollToEnd(list);
        assertEquals(2 + 7, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        TestSupport.idleFor(3000);
        // After 3000 ms the hint has moved off the fixed text, so its return below marks the
        // reload.
        assertFalse(hintShows(FIXED_HINT));

        // Choosing male in settings stores m and reloads the categories, which puts the fixed hint
        // back.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        settings.get().findViewById(R.id.choice_gender).performClick();
        Dialog gender = ShadowDialog.getLatestDialog();
        gender.findViewById(R.id.dialog_gender_male).performClick();
        assertEquals("m", AppConfig.sex);
        TestSupport.waitFor(() -> hintShows(FIXED_HINT));
        settings.pause().stop().destroy();

        // the "updata" that follows makes the page load its first page again when shown
        ViewPager pages = main.get().findViewById(R.id.fragment_new_viewpager);
        pages.setCurrentItem(2);
        pages.setCurrentItem(1);
        // Shown again, the page is back to its first load: 8 rows, with the end row gone.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2 + 6);
    }

    private TabLayout tabs() {
        return main.get().findViewById(R.id.fragment_new_tablayout);
    }

    /**
     * Whether the search hint shows this text. Robolectric's ViewAnimator keeps a displayed index of
     * its own that TextSwitcher.setText does not read, so under Robolectric setText always writes
     * the switcher's second view.
     */
    private boolean hintShows(String text) {
        TextSwitcher hint = main.get().findViewById(R.id.search_content);
        return text.equals(((TextView) hint.getChildAt(1)).getText().toString());
    }

    /**
     * Selects the page, takes its list from the fragment HomeFragmentFactory returns for that
     * index, and waits until products follow the two top rows and the sort bar is laid out.
     */
    private RecyclerView openCategoryPage(int index) throws Exception {
        ((ViewPager) main.get().findViewById(R.id.fragment_new_viewpager)).setCurrentItem(index);
        RecyclerView list = HomeFragmentFactory.createFragment(index).getView().findViewById(R.id.fragment_second_recycler);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 2 && list.findViewHolderForAdapterPosition(1) != null);
        return list;
    }

    /**
     * Clicks a tile and checks the activity it starts and the keyword extra it carries.
     */
    private void assertTile(RecyclerView list, int tile, Class<?> screen, String keyword) {
        list.findViewById(tile).performClick();
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(keyword, started.getStringExtra("keyword"));
        // ButterKnife takes clicks again once the main looper has run
        TestSupport.idleFor(10);
    }
}
