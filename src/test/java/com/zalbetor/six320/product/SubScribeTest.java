/*
 * Checks SubScribeActivity against the test server: the product's name and price, a list of four
 * hot products, the clicks that start ProductDetailsActivity with the right id, the navigation
 * button that returns to MainActivity and finishes, and an unknown trade id that leaves the card
 * empty. The 1200dp tall screen qualifier gives room for all four hot items to be laid out as
 * children at once. opened and text read the next started intent and a TextView's text.
 */
package com.zalbetor.six320.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalbetor.six320.R;
import com.zalbetor.six320.TestSupport;
import com.zalbetor.six320.act.MainActivity;
import com.zalbetor.six320.act.ProductDetailsActivity;
import com.zalbetor.six320.act.SubScribeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The subscribed product (SubScribeActivity, extra "tradeId"). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SubScribeTest {

    /**
     * Starts the server before setup, so the activity's loading finds it running.
     */
    private static SubScribeActivity open(String tradeId) {
        TestSupport.startServer();
        return Robolectric.buildActivity(SubScribeActivity.class, new Intent().putExtra("tradeId", tradeId)).setup().get();
    }

    @Test
    public void showsTheProductAndFourHotOnesAndLeavesToMain() throws Exception {
        final SubScribeActivity screen = open("1");
        final RecyclerView hot = screen.findViewById(R.id.sub_recycler);
        // Polls until both the hot list has children and the name is filled, so the assertions
        // below can read either one.
        TestSupport.waitFor(() -> hot.getChildCount() > 0 && text(screen, R.id.sub_name).startsWith("夏季"));

        assertEquals("夏季雪纺碎花连衣裙女中长款收腰显瘦", text(screen, R.id.sub_name));
        assertEquals("59", text(screen, R.id.sub_price));
        // getChildCount counts only laid-out children, so this relies on the tall qualifier making
        // room for all four.
        assertEquals(4, hot.getChildCount());
        assertEquals("辣条零食大礼包", ((TextView) hot.getChildAt(0).findViewById(R.id.hot_trade_name)).getText().toString());
        assertEquals("¥9.9", ((TextView) hot.getChildAt(0).findViewById(R.id.hot_trade_price)).getText().toString());

        screen.findViewById(R.id.sub_buy).performClick();
        // getNextStartedActivity removes the intent it returns. The next call therefore sees the
        // hot item's intent, "17", and not the buy button's, "1".
        assertEquals("1", opened(screen).getStringExtra("productId"));
        hot.getChildAt(0).performClick();
        assertEquals("17", opened(screen).getStringExtra("productId"));

        // The navigation button both starts MainActivity and finishes this screen.
        screen.findViewById(R.id.toolbar_navigation).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anUnknownProductLeavesTheCardAndItsBuyButtonInert() throws Exception {
        final SubScribeActivity screen = open("999");
        final RecyclerView hot = screen.findViewById(R.id.sub_recycler);
        // Waits for the hot list, then idles another 500 ms so that a late product response would
        // have landed before the empty name is checked.
        TestSupport.waitFor(() -> hot.getChildCount() == 4);
        TestSupport.idleFor(500);
        assertEquals("", text(screen, R.id.sub_name));
        screen.findViewById(R.id.sub_buy).performClick();
        // With no product loaded, the buy button starts nothing, so there is no next started
        // activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Asserts that the intent targets ProductDetailsActivity and returns it for checks on its
     * extras.
     */
    private static Intent opened(SubScribeActivity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(SubScribeActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
