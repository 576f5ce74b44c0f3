/*
 * Opens SearchResultActivity with keyword "女装" against the test server. It checks the title, the
 * five products, the picture-only series row at the top, the price and sales sorts, a pull to
 * refresh that keeps the sales order, and paging up to the end marker. It also checks that a
 * failed refresh stops the spinner and keeps five products. Under native graphics, it checks the
 * layout of each product cell's texts. The tall qualifier keeps all five products laid out at once
 * so Screen.texts can see them.
 */
package com.zalbetor.six320.search;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalbetor.six320.R;
import com.zalbetor.six320.TestSupport;
import com.zalbetor.six320.act.SearchResultActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** SearchResultActivity, started with a "keyword" naming a category. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SearchResultActivityTest {

    @Test
    public void keywordShowsItsCategoryWithSortsRefreshAndTheListEnd() throws Exception {
        TestSupport.startServer();
        final SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("keyword", "女装")).setup().get();
        assertEquals("女装", ((TextView) result.findViewById(R.id.toolbar_title)).getText().toString());
        final RecyclerView list = result.findViewById(R.id.search_result_recycler);
        String dress = "夏季雪纺碎花连衣裙女中长款收腰显瘦", tee = "纯棉短袖T恤女宽松百搭上衣", skirt = "高腰A字半身裙百褶中长款",
                puff = "法式方领泡泡袖连衣裙", trousers = "冰丝阔腿裤女夏季薄款";
        // The default order is dress, tee, skirt, puff, trousers; the sorts below rearrange these
        // same five.
        TestSupport.waitFor(() -> names(list).equals(asList(dress, tee, skirt, puff, trousers)));
        View series = list.getChildAt(0); // the category's series comes first, as a picture only
        assertEquals(View.VISIBLE, series.findViewById(R.id.part2_image).getVisibility());
        assertEquals(View.GONE, series.findViewById(R.id.part1).getVisibility());

        result.findViewById(R.id.search_result_price).performClick();
        TestSupport.idleFor(100); // ButterKnife re-enables clicks
        // The price tab gives tee, trousers, skirt, dress, puff; the sales tab then swaps skirt
        // and dress.
        TestSupport.waitFor(() -> names(list).equals(asList(tee, trousers, skirt, dress, puff)));
        result.findViewById(R.id.search_result_sales).performClick();
        TestSupport.idleFor(100);
        TestSupport.waitFor(() -> names(list).equals(asList(tee, trousers, dress, skirt, puff)));

        final SwipeRefreshLayout refresh = result.findViewById(R.id.swipe_refresh);
        // SwipeRefreshLayout keeps its listener in a private field, so reflection is used to call
        // onRefresh without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true); // what a pull does before it calls the listener
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        TestSupport.waitFor(() -> !refresh.isRefreshing());
        // The list refreshed with the sales order still in force.
        assertEquals(asList(tee, trousers, dress, skirt, puff), names(list));

        // Each poll scrolls to the end and idles 600 ms so pending pages can arrive. It ends when
        // the last child shows the end layout.
        TestSupport.waitFor(() -> {
            list.scrollBy(0, 5000);
            TestSupport.idleFor(600);
            View last = list.getChildAt(list.getChildCount() - 1);
            return last.findViewById(R.id.load_end_layout) != null && last.findViewById(R.id.load_end_layout).isShown();
        });
    }

    @Test
    public void refreshThatFailsStopsTheSpinnerAndKeepsTheList() throws Exception {
        TestSupport.startServer();
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("keyword", "女装")).setup().get();
        RecyclerView list = result.findViewById(R.id.search_result_recycler);
        TestSupport.waitFor(() -> names(list).size() == 5);
        SwipeRefreshLayout refresh = result.findViewById(R.id.swipe_refresh);
        TestSupport.cutNetwork();
        try {
            // With the network cut, the pull's request fails. The spinner must still stop, and the
            // five products already shown remain.
            TestSupport.pull(refresh);
            TestSupport.waitFor(() -> !refresh.isRefreshing());
            assertEquals(5, names(list).size());
        } finally {
            TestSupport.startServer();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h800dp")
    public void eachProductCellShowsItsTextsWholeSideBySideInHalfTheWidth() throws Exception {
        TestSupport.startServer();
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("keyword", "女装")).setup().get();
        RecyclerView list = result.findViewById(R.id.search_result_recycler);
        // At least two names are needed, because the loop below reads the product cells at
        // children 1 and 2.
        TestSupport.waitFor(() -> names(list).size() >= 2);
        int[] ids = {R.id.item_search_name, R.id.item_search_new_price, R.id.item_search_old_price,
                R.id.item_search_sales, R.id.item_search_discount_coupon};
        // Child 0 is the series picture, so i = 1 and 2 are the first two product cells.
        for (int i = 1; i < 3; i++) {
            View cell = list.getChildAt(i).findViewById(R.id.part1);
            List<Rect> shown = new ArrayList<>();
            for (int id : ids) {
                TextView text = cell.findViewById(id);
                // These bounds are relative to the text's parent, and they are compared with the
                // cell's width.
                Rect at = new Rect(text.getLeft(), text.getTop(), text.getRight(), text.getBottom());
                assertTrue(text.getText() + " lies in its cell", at.left >= 0 && at.right <= cell.getWidth());
                for (Rect other : shown) {
                    // Each text is checked against every earlier one. Rect.intersects needs a
                    // positive-area overlap, so texts whose edges only touch still pass.
                    assertFalse(text.getText() + " overlaps another text", Rect.intersects(at, other));
                }
                shown.add(at);
                // a text squeezed in its cell wraps; the name may take two lines and end in an ellipsis
                int lines = id == R.id.item_search_name ? 2 : 1;
                assertTrue(text.getText() + " fits", text.getLayout().getLineCount() <= lines);
            }
        }
    }

    private static List<String> names(RecyclerView list) {
        return Screen.texts(list, R.id.item_search_name);
    }
}
