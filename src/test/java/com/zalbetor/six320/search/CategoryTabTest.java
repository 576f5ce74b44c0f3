/*
 * Launches MainActivity through TestSupport.launchMain and answers the activity it starts for a
 * result with RESULT_OK. It then switches to the category tab and checks the ten categories from
 * the server, the quan_count text, and the screens that a grid entry, the guide entry and the
 * search box start. The controller is paused, stopped and destroyed at the end so the activity
 * does not outlive the test.
 */
package com.zalbetor.six320.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalbetor.six320.R;
import com.zalbetor.six320.TestSupport;
import com.zalbetor.six320.act.ClassifyActivity;
import com.zalbetor.six320.act.GuideActivity;
import com.zalbetor.six320.act.MainActivity;
import com.zalbetor.six320.act.SearchActivity;
import com.zalbetor.six320.api.AppConfig;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The category tab of MainActivity (SearchFragment). */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {

    @Test
    public void categoryTabShowsTheServersCategoriesAndOpensThem() throws Exception {
        TestSupport.startServer();
        AppConfig.loginState = 6320; // the number SplashActivity draws
        ActivityController<MainActivity> controller = TestSupport.launchMain(null);
        MainActivity main = controller.get();
        // MainActivity starts the splash for a result. receiveResult feeds RESULT_OK back to it,
        // as a finished splash would.
        ShadowActivity.IntentForResult splash = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(splash.intent, Activity.RESULT_OK, null);
        main.findViewById(R.id.navigation_search).performClick();
        final RecyclerView grid = main.findViewById(R.id.search_recycler);
        TestSupport.waitFor(() -> grid.getChildCount() == 10);
        assertEquals(Arrays.asList("女装", "母婴", "美妆", "居家", "鞋包", "美食", "车品", "数码", "男装", "内衣"),
                Screen.texts(grid, 0));
        // After 1.1 s of looper time, quan_count is expected to show the number put into
        // AppConfig.loginState above.
        TestSupport.idleFor(1100);
        assertEquals("6320", ((TextView) main.findViewById(R.id.quan_count)).getText().toString());

        // Drops the intents started so far, so the next getNextStartedActivity returns the one
        // from the grid click.
        shadowOf(main).clearNextStartedActivities();
        grid.getChildAt(2).performClick();
        Intent classify = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassifyActivity.class.getName(), classify.getComponent().getClassName());
        // Here the third entry, at position 2, opens ClassifyActivity with cid "3".
        assertEquals("3", classify.getStringExtra("cid"));
        main.findViewById(R.id.guide).performClick();
        TestSupport.idleFor(100); // ButterKnife re-enables clicks
        assertEquals(GuideActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.search_layout).performClick();
        TestSupport.idleFor(100);
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }
}
