/*
 * Opens ClassifyActivity with a category id against the test server and checks its list. Category
 * 1 shows a banner row before its group, category 3 starts straight with its group, and unknown 99
 * stays empty. Category 1 is also used for the search button, which starts SearchActivity, and for
 * a sub-category image, which sends an ACTION_VIEW intent with a six320 Category URI and finishes
 * the screen. Category 2 is used for the back button, which finishes it.
 */
package com.zalbetor.six320.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zalbetor.six320.R;
import com.zalbetor.six320.TestSupport;
import com.zalbetor.six320.act.ClassifyActivity;
import com.zalbetor.six320.act.SearchActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sub-category page a category of the category tab opens (ClassifyActivity, extra "cid"). */
@RunWith(RobolectricTestRunner.class)
public class ClassifyActivityTest {

    /**
     * Does not start the server; each test starts it before opening.
     */
    private static ClassifyActivity open(String cid) {
        return Robolectric.buildActivity(ClassifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassifyActivity.class).putExtra("cid", cid)).setup().get();
    }

    private static RecyclerView list(ClassifyActivity activity) {
        return activity.findViewById(R.id.classify_recycler);
    }

    @Test
    public void categoryShowsItsBannerAndGroupsAndOpensThem() throws Exception {
        TestSupport.startServer();
        final ClassifyActivity classify = open("1");
        // Category 1 lays out five children, the first holding item_second_top_image.
        TestSupport.waitFor(() -> list(classify).getChildCount() == 5);
        RecyclerView list = list(classify);
        assertNotNull(list.getChildAt(0).findViewById(R.id.item_second_top_image));
        assertEquals(Arrays.asList("女装", "连衣裙", "T恤", "裙裤"), Screen.texts(list, 0));

        classify.findViewById(R.id.search_classify_do).performClick();
        TestSupport.idleFor(100); // ButterKnife re-enables clicks
        assertEquals(SearchActivity.class.getName(), shadowOf(classify).getNextStartedActivity().getComponent().getClassName());
        // Clicking the image in the fourth child sends the sub-category as a URI instead of naming
        // an activity class, and closes this screen.
        list.getChildAt(3).findViewById(R.id.item_classify_image).performClick();
        Intent child = shadowOf(classify).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, child.getAction());
        assertEquals("six320://Category?cid=102", child.getDataString());
        assertTrue(classify.isFinishing());

        ClassifyActivity other = open("2");
        other.findViewById(R.id.search_classify_back).performClick();
        TestSupport.idleFor(100);
        assertTrue(other.isFinishing());
    }

    @Test
    public void aCategoryWithoutBannerStartsWithItsGroupAndAnUnknownOneStaysEmpty() throws Exception {
        TestSupport.startServer();
        // The unknown category is opened first, so its load has at least as long as the plain one
        // to finish. The sleep then lets work off the main thread go on, and idleFor runs the main
        // looper to apply any result before the empty count is checked.
        final ClassifyActivity unknown = open("99");
        final ClassifyActivity plain = open("3");
        TestSupport.waitFor(() -> list(plain).getChildCount() == 4);
        // Without a banner, the first child is the group row, so the banner image view is absent.
        assertNull(list(plain).getChildAt(0).findViewById(R.id.item_second_top_image));
        assertEquals(Arrays.asList("美妆", "护肤", "彩妆", "洗护"), Screen.texts(list(plain), 0));
        Thread.sleep(300);
        TestSupport.idleFor(100);
        assertEquals(0, list(unknown).getAdapter().getItemCount());
    }
}
