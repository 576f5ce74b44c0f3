/*
 * Checks the topics tab of MainActivity under Robolectric. openTopicsTab launches the app, answers
 * the activity it started for a result, switches to the tab and waits for seven rows. The first
 * test compares the row texts with date headings and topic titles, fires a refresh and clicks a
 * topic. The second test swaps one item's scheme through reflection and expects a link that no
 * activity handles to be dropped.
 */
package com.zalbetor.six320.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalbetor.six320.R;
import com.zalbetor.six320.TestSupport;
import com.zalbetor.six320.act.MainActivity;
import com.zalbetor.six320.bean.Classify2Bean;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The topics tab (AdvanceFragment, tab 2 of MainActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class TopicsTabTest {

    @Test
    public void showsDatedTopicsRefreshesAndOpensATopicsScheme() throws Exception {
        MainActivity main = openTopicsTab();
        final RecyclerView list = main.findViewById(R.id.fragment_recycler_advance);

        DateTimeFormatter day = DateTimeFormatter.ofPattern("MM月dd日");
        // Headings are computed from LocalDate.now() for one, three and five days back, so the
        // expected texts follow the clock; each heading is followed by its topics.
        List<String> expected = Arrays.asList(LocalDate.now().minusDays(1).format(day), "夏日清凉穿搭指南", "零食囤货清单",
                LocalDate.now().minusDays(3).format(day), "数码好物推荐", LocalDate.now().minusDays(5).format(day), "居家收纳妙招");
        assertEquals(expected, texts(list));
        // The grid's span count is fixed at three.
        assertEquals(3, ((android.support.v7.widget.GridLayoutManager) list.getLayoutManager()).getSpanCount());

        // pull to refresh: the list is rebuilt, not appended to, and the spinner stops
        SwipeRefreshLayout refresh = main.findViewById(R.id.advance_refresh);
        // Refreshing is set first, so the wait below can see the spinner stop.
        refresh.setRefreshing(true);
        // The private mListener field is read so onRefresh can be called directly, without a swipe
        // gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        TestSupport.waitFor(() -> !refresh.isRefreshing());
        TestSupport.idleFor(100);
        // Getting the same seven texts, not fourteen, shows the rows were replaced rather than
        // appended.
        assertEquals(expected, texts(list));

        // Intents queued during launch are drained, so the next one read comes from the click.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        // Child 2 is the second topic under the first heading, which maps to cid 2.
        list.getChildAt(2).findViewById(R.id.item_classify_image).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("six320://ElementDetail?cid=2"), opened.getData());
    }

    @Test
    public void aTopicLinkNoAppOpensIsDropped() throws Exception {
        MainActivity main = openTopicsTab();
        final RecyclerView list = main.findViewById(R.id.fragment_recycler_advance);
        // The adapter's private "items" list is read by reflection; its index 1 is the row shown
        // as child 1.
        Field items = list.getAdapter().getClass().getDeclaredField("items");
        items.setAccessible(true);
        ((List<Classify2Bean>) items.get(list.getAdapter())).get(1).scheme = "nohandler://topic/1";
        // With activity checking on, Robolectric refuses an intent that no activity resolves by
        // throwing ActivityNotFoundException.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start opened
        }

        list.getChildAt(1).findViewById(R.id.item_classify_image).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    /** Starts the app past its splash and opens the topics tab, once its seven rows are laid out. */
    private static MainActivity openTopicsTab() throws Exception {
        TestSupport.startServer();
        MainActivity main = TestSupport.launchMain(null).get();
        // -1 is Activity.RESULT_OK; answering the pending result lets the launch get past its
        // first screen.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, -1, null);
        main.findViewById(R.id.navigation_advance).performClick();
        final RecyclerView list = main.findViewById(R.id.fragment_recycler_advance);
        TestSupport.waitFor(() -> list.getChildCount() == 7);
        return main;
    }

    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Heading rows hold flash_title and topic rows hold item_classify_des; a row with
            // neither throws a NullPointerException below.
            TextView text = list.getChildAt(i).findViewById(R.id.flash_title);
            if (text == null) {
                text = list.getChildAt(i).findViewById(R.id.item_classify_des);
            }
            texts.add(text.getText().toString());
        }
        return texts;
    }
}
