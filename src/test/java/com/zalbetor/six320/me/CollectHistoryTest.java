/*
 * Robolectric tests that fill a signed-in account's favourites or browsing history through
 * ApiClient, then open CollectActivity or HistoryActivity and read the rows of their shared
 * collect_recycler list, where a day header comes before the product rows. Each test starts the
 * stub server, signs out, then signs in with a phone number no other test here uses. Rows are
 * deleted through the first button of a row's right swipe menu. A second activity instance is then
 * built to check the deletion also holds when the list is loaded again. texts turns the attached
 * rows into header days and product titles in order, so the assertions compare whole lists.
 */
package com.zalbetor.six320.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;
import com.zalbetor.six320.R;
import com.zalbetor.six320.TestSupport;
import com.zalbetor.six320.act.CollectActivity;
import com.zalbetor.six320.act.HistoryActivity;
import com.zalbetor.six320.api.ApiClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Subscriber;

/** Favourites (CollectActivity) and history (HistoryActivity): lists grouped by day, swipe-delete. */
@RunWith(RobolectricTestRunner.class)
public class CollectHistoryTest {

    /**
     * Uses the header's pattern on the device clock, so it only matches rows created on the day
     * the test runs; a run across midnight can see a different header.
     */
    private static final String TODAY = new SimpleDateFormat("MM月dd日").format(new Date());

    @Before
    public void setUp() {
        // Every test begins from a running stub server and no session; the tests that need an
        // account sign in themselves.
        TestSupport.startServer();
        TestSupport.signOut();
    }

    @Test
    public void favouritesListByDayAndSwipeDeleteRemovesOnServer() throws Exception {
        TestSupport.signInByPhone(RuntimeEnvironment.getApplication(), "13800001101");
        // A one-element array, because the anonymous subscriber and the waitFor lambda can only
        // capture effectively final locals but must share a counter that changes.
        final int[] added = new int[1];
        for (String id : new String[]{"1", "2"}) {
            // Snapshotting the count and waiting for it to rise makes the adds run one at a time,
            // so "1" is answered before "2" is sent.
            final int before = added[0];
            ApiClient.getInstance().addFavourite(count(added), id);
            TestSupport.waitFor(() -> added[0] > before);
        }

        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        SwipeMenuRecyclerView list = collect.findViewById(R.id.collect_recycler);
        // Three rows means one day header plus the two products; texts counts only attached
        // children, so this also waits for the adapter to lay them out.
        TestSupport.waitFor(() -> texts(list).size() == 3);
        assertEquals(TODAY, texts(list).get(0));
        assertEquals("纯棉短袖T恤女宽松百搭上衣", texts(list).get(1));

        // Deleting row 1 removes the first product, so the other product moves up to position 1
        // under the header.
        deleteRow(list, 1);
        TestSupport.waitFor(() -> texts(list).size() == 2);
        assertEquals("夏季雪纺碎花连衣裙女中长款收腰显瘦", texts(list).get(1));

        // A fresh activity loads the list again, so seeing two rows here shows the deletion
        // outlived the first screen's adapter.
        SwipeMenuRecyclerView again = Robolectric.buildActivity(CollectActivity.class).setup().get()
                .findViewById(R.id.collect_recycler);
        TestSupport.waitFor(() -> texts(again).size() == 2);
    }

    @Test
    public void historyListsOpenedProductsAndSwipeDeleteRemovesOnServer() throws Exception {
        TestSupport.signInByPhone(RuntimeEnvironment.getApplication(), "13800001102");
        final int[] opened = new int[1];
        // Opening products "13" and then "3" through fetchProductInfo is what puts them into this
        // account's history.
        for (String id : new String[]{"13", "3"}) {
            final int before = opened[0];
            ApiClient.getInstance().fetchProductInfo(count(opened), id);
            TestSupport.waitFor(() -> opened[0] > before);
        }

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The history screen reuses the favourites layout, and only its title differs.
        assertEquals("浏览记录", ((TextView) history.findViewById(R.id.collect_title)).getText().toString());
        SwipeMenuRecyclerView list = history.findViewById(R.id.collect_recycler);
        TestSupport.waitFor(() -> texts(list).size() == 3);
        assertEquals(TODAY, texts(list).get(0));
        assertEquals("高腰A字半身裙百褶中长款", texts(list).get(1));
        // the coupon of product 13 has run out
        View expired = list.getLayoutManager().findViewByPosition(2);
        assertEquals(View.VISIBLE, expired.findViewById(R.id.out_of_time_flag).getVisibility());
        // The flag of a row whose coupon is still valid is INVISIBLE rather than GONE, and the
        // test checks for exactly that value.
        assertEquals(View.INVISIBLE, list.getLayoutManager().findViewByPosition(1)
                .findViewById(R.id.out_of_time_flag).getVisibility());

        // Removes the expired product at position 2, leaving the header and the other title, which
        // the reloaded screen must show again at row 1.
        deleteRow(list, 2);
        TestSupport.waitFor(() -> texts(list).size() == 2);
        SwipeMenuRecyclerView again = Robolectric.buildActivity(HistoryActivity.class).setup().get()
                .findViewById(R.id.collect_recycler);
        TestSupport.waitFor(() -> texts(again).size() == 2);
        assertEquals("高腰A字半身裙百褶中长款", texts(again).get(1));
    }

    @Test
    public void twoQuickSwipeDeletesRemoveTheirOwnRows() throws Exception {
        TestSupport.signInByPhone(RuntimeEnvironment.getApplication(), "13800001103");
        final int[] added = new int[1];
        for (String id : new String[]{"1", "2", "3"}) {
            final int before = added[0];
            ApiClient.getInstance().addFavourite(count(added), id);
            TestSupport.waitFor(() -> added[0] > before);
        }
        // Three favourites give four rows (header plus three); deleting rows 1 and 2 together must
        // leave only the third product, with this title.
        assertEquals("夏季雪纺碎花连衣裙女中长款收腰显瘦", deleteRowsOneAndTwoAtOnce(CollectActivity.class));

        final int[] opened = new int[1];
        // The same check on history, with three opened products; ids "3" and "1" are added to an
        // account that already has favourites, so the two lists must stay separate.
        for (String id : new String[]{"13", "3", "1"}) {
            final int before = opened[0];
            ApiClient.getInstance().fetchProductInfo(count(opened), id);
            TestSupport.waitFor(() -> opened[0] > before);
        }
        assertEquals("纯棉四件套床单被套", deleteRowsOneAndTwoAtOnce(HistoryActivity.class));
    }

    @Test
    public void signedOutFavouritesShowTheEmptyImage() throws Exception {
        // No sign-in here: setUp has signed out, so the screen has no account to load.
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        final View empty = collect.findViewById(R.id.collect_null);
        // The empty image is set only once loading has run its course, so the test polls for a
        // background before checking which resource it came from.
        TestSupport.waitFor(() -> empty.getBackground() != null);
        assertEquals(R.mipmap.img_default, shadowOf(empty.getBackground()).getCreatedFromResId());
        assertEquals(0, ((SwipeMenuRecyclerView) collect.findViewById(R.id.collect_recycler)).getChildCount());
    }

    /**
     * Counts answers and ignores completion and errors, so a failed call leaves the counter
     * unchanged and the caller's waitFor never sees it rise.
     */
    private <T> Subscriber<T> count(final int[] answers) {
        return new Subscriber<T>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(T answer) {
                answers[0]++;
            }
        };
    }

    /** Swipes row {@code position} open (its right menu) and taps the menu's "删除". */
    private static void deleteRow(SwipeMenuRecyclerView list, int position) {
        // The menu opens with an animation; idling 500 ms on the main looper lets it finish before
        // the row's state is read.
        list.smoothOpenRightMenu(position);
        TestSupport.idleFor(500);
        // Draws the list once into an offscreen 400x2000 bitmap, so the swipe layouts go through a
        // draw pass before isRightMenuOpen and the menu views are checked.
        list.draw(new Canvas(Bitmap.createBitmap(400, 2000, Bitmap.Config.ARGB_8888)));
        SwipeMenuLayout row = (SwipeMenuLayout) list.getLayoutManager().findViewByPosition(position);
        assertTrue(row.isRightMenuOpen());
        // The right menu's first child is the delete item, whose first child is the TextView that
        // holds its label.
        SwipeMenuView menu = (SwipeMenuView) row.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right);
        View delete = menu.getChildAt(0);
        assertEquals("删除", ((TextView) ((ViewGroup) delete).getChildAt(0)).getText().toString());
        delete.performClick();
    }

    /**
     * Opens the screen on its day header and three products, deletes rows 1 and 2 at once (see
     * deleteRowsAtOnce) and returns the text of row 1 once the two are gone.
     */
    private static String deleteRowsOneAndTwoAtOnce(Class<? extends Activity> screen) throws Exception {
        SwipeMenuRecyclerView list = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.collect_recycler);
        // Four rows: the day header and the three products seeded by the caller.
        TestSupport.waitFor(() -> texts(list).size() == 4);
        deleteRowsAtOnce(list, 1, 2);
        TestSupport.waitFor(() -> texts(list).size() == 2);
        // A further 500 ms after the list shrinks gives any late or misapplied second removal time
        // to show up before row 1 is read.
        TestSupport.idleFor(500);
        return texts(list).get(1);
    }

    /**
     * Opens the right menus of two rows, then taps both "删除" before either answer is handled; the
     * pause lets the first answer be queued first.
     */
    private static void deleteRowsAtOnce(SwipeMenuRecyclerView list, int... positions) throws InterruptedException {
        // Both menus are opened and both delete views are collected before any click, because the
        // first deletion shifts positions and the second row would no longer be at its old index.
        List<View> deletes = new ArrayList<>();
        for (int position : positions) {
            ((SwipeMenuLayout) list.getLayoutManager().findViewByPosition(position)).smoothOpenRightMenu();
        }
        // One idle and one draw serve both menus, which opened together.
        TestSupport.idleFor(500);
        list.draw(new Canvas(Bitmap.createBitmap(400, 2000, Bitmap.Config.ARGB_8888)));
        for (int position : positions) {
            SwipeMenuLayout row = (SwipeMenuLayout) list.getLayoutManager().findViewByPosition(position);
            assertTrue(row.isRightMenuOpen());
            deletes.add(((SwipeMenuView) row.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right)).getChildAt(0));
        }
        deletes.get(0).performClick();
        // Thread.sleep, unlike idleFor, does not run the main looper, so neither deletion's answer
        // is handled on the UI thread before the second click.
        Thread.sleep(500);
        deletes.get(1).performClick();
    }

    /** The first text of each row: the day of a header, the title of a product. */
    private static List<String> texts(SwipeMenuRecyclerView list) {
        // Reads only the attached children, so rows scrolled out of view are not included.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only header rows hold collect_time; for a product row it is null and the title view
            // is read instead.
            TextView day = row.findViewById(R.id.collect_time);
            out.add(day != null ? day.getText().toString()
                    : ((TextView) row.findViewById(R.id.item_collect_title)).getText().toString());
        }
        return out;
    }
}
