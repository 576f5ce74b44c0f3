/*
 * Drives SeriesActivity under Robolectric and checks the following: the title, the first page of
 * ten products, paging by scroll up to the end marker, the click into product details, pull to
 * refresh, a failed second page that is asked for again, and a short or unknown series. Each test
 * opens the screen through open, which starts the test server before building the activity with
 * both extras. Loading happens off the test's own steps, so the tests poll with
 * TestSupport.waitFor and run the looper with idleFor instead of asserting right after an action.
 */
package com.zalbetor.six320.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalbetor.six320.R;
import com.zalbetor.six320.TestSupport;
import com.zalbetor.six320.act.ProductDetailsActivity;
import com.zalbetor.six320.act.SeriesActivity;
import com.zalbetor.six320.adapter.SeriesAdapter;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A series (SeriesActivity, extras "seriesId" and "keyword" as six320://Series?seriesId=N&keyword=K puts them). */
@RunWith(RobolectricTestRunner.class)
public class SeriesTest {

    /**
     * Starts the server first and only then runs the activity through create, start and resume
     * with setup(), so whatever the screen loads once it is set up finds the server running.
     */
    private static SeriesActivity open(String seriesId, String keyword) {
        TestSupport.startServer();
        return Robolectric.buildActivity(SeriesActivity.class,
                new Intent().putExtra("seriesId", seriesId).putExtra("keyword", keyword)).setup().get();
    }

    @Test
    public void showsTheSeriesPageByPageAndRefreshes() throws Exception {
        SeriesActivity screen = open("4", "人气好物合集");
        assertEquals("人气好物合集", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        final RecyclerView list = screen.findViewById(R.id.series_result_recycler);
        // Waits for both the ten items and at least one child view, because the adapter count can
        // change before layout adds children, and getChildAt(0) would then return null.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        assertEquals("补水保湿面膜贴20片", ((TextView) list.getChildAt(0).findViewById(R.id.item_search_name)).getText().toString());

        // scrolling to the end brings the second page, then the end marker
        list.scrollBy(0, 5000);
        TestSupport.idleFor(500); // the next page is asked for 500 ms after the placeholder row
        // Position 10 first holds the placeholder row. The wait ends once it holds a content row
        // instead, meaning the second page's one product replaced it: ten plus one makes 11.
        TestSupport.waitFor(() -> list.getAdapter().getItemViewType(10) == SeriesAdapter.ViewType.CONTENT.ordinal());
        assertEquals(11, list.getAdapter().getItemCount());
        // A second scroll to the end adds one more row, the end marker, so the count goes from 11
        // to 12.
        list.scrollBy(0, 5000);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the list is scrolled to 11 and idled before its holder is read.
        list.scrollToPosition(11);
        TestSupport.idleFor(100);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.load_end_layout).getVisibility());
        assertEquals("明前绿茶250克罐装", ((TextView) list.findViewHolderForAdapterPosition(10).itemView
                .findViewById(R.id.item_search_name)).getText().toString());
        // The click's intent is read with getNextStartedActivity, and the product on the second
        // page is expected to carry productId "18".
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        Intent product = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("18", product.getStringExtra("productId"));

        // pull to refresh (at the top, where the gesture starts): page 1 again, the spinner stops
        list.scrollToPosition(0);
        TestSupport.idleFor(100);
        final SwipeRefreshLayout refresh = screen.findViewById(R.id.series_refresh);
        // SwipeRefreshLayout keeps its listener in a private field, so reflection is used to call
        // onRefresh directly. Setting refreshing to true first lets the wait below see the spinner
        // stop.
        refresh.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        TestSupport.waitFor(() -> !refresh.isRefreshing());
        // After the refresh only page one is left: the second page's row and the end marker are
        // gone, leaving 10.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedSecondPageTakesItsPlaceholderOffAndIsAskedForAgain() throws Exception {
        SeriesActivity screen = open("4", "人气好物合集");
        final RecyclerView list = screen.findViewById(R.id.series_result_recycler);
        // Recorded before any scroll. The assertion below expects the first recorded insertion to
        // be position 10, the placeholder after the ten products.
        List<Integer> inserted = TestSupport.insertions(list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        TestSupport.cutNetwork();
        // The server is restarted in finally, so a failed assertion here cannot leave the later
        // steps or tests without it.
        try {
            list.scrollBy(0, 5000);
            TestSupport.idleFor(100);
            assertEquals(10, (int) inserted.get(0));
            TestSupport.idleFor(500);
            // With the network cut, the request fails and the placeholder is removed again,
            // bringing the count back from 11 to 10.
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        } finally {
            TestSupport.startServer();
        }
        // back up a little and down again, as a user does at the end of a list
        list.scrollBy(0, -300);
        // This second pass to the end must fetch the same second page again, so the wait expects
        // 11 rows with a content row at 10.
        list.scrollBy(0, 5000);
        TestSupport.idleFor(500);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 11
                && list.getAdapter().getItemViewType(10) == SeriesAdapter.ViewType.CONTENT.ordinal());
    }

    @Test
    public void aShortSeriesEndsAndAnUnknownOneShowsNothing() throws Exception {
        // Series "1" has five products, fewer than a page. Scrolling to the end therefore adds no
        // row: the count stays 5 and the fifth row itself shows the end layout.
        SeriesActivity screen = open("1", "夏日连衣裙精选");
        final RecyclerView list = screen.findViewById(R.id.series_result_recycler);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 5);
        TestSupport.scrollToEnd(list);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.load_end_layout).getVisibility());

        // For unknown id "99", after a second of looper time the list is still empty and the
        // activity has not finished itself.
        SeriesActivity unknown = open("99", "x");
        TestSupport.idleFor(1000);
        assertEquals(0, ((RecyclerView) unknown.findViewById(R.id.series_result_recycler)).getAdapter().getItemCount());
        assertFalse(unknown.isFinishing());
    }
}
