/*
 * Checks the topic detail screen under Robolectric against the local server that TestSupport
 * starts. Each test opens the screen with a string "cid" extra and waits for the recycler's rows
 * or for the screen to finish. It then checks the rows' text, the intent a click starts, and what
 * topics 2, 3 and 99 each lead to. The last test destroys the screen before its answer arrives and
 * expects nothing to be started.
 */
package com.zalbetor.six320.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalbetor.six320.R;
import com.zalbetor.six320.TestSupport;
import com.zalbetor.six320.act.ElementDetailActivity;
import com.zalbetor.six320.act.ProductDetailsActivity;

import jp.wasabeef.richeditor.RichEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The topic detail (ElementDetailActivity, extra "cid" as six320://ElementDetail?cid=N puts it). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class TopicDetailTest {

    /**
     * The server is started before the build, and setup() takes the activity through create, start
     * and resume; callers then wait for the rows themselves.
     */
    private static ElementDetailActivity open(String cid) {
        TestSupport.startServer();
        return Robolectric.buildActivity(ElementDetailActivity.class,
                new Intent().putExtra("cid", cid)).setup().get();
    }

    @Test
    public void showsTheTopicAndOpensAProduct() throws Exception {
        ElementDetailActivity screen = open("1");
        final RecyclerView list = screen.findViewById(R.id.element_detail_recycler);
        // Seven rows means header image (0), rich text (1), section title (2) and four products (3
        // to 6).
        TestSupport.waitFor(() -> list.getChildCount() == 7);
        TestSupport.idleFor(1100);

        assertEquals("夏日清凉穿搭指南", ((TextView) screen.findViewById(R.id.element_detail_title)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.loadingView_parent).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.item_second_top_image).getVisibility());
        assertEquals("<p>天气渐热,轻薄透气的雪纺与冰丝面料最受欢迎。</p><p>本期挑选了几件好搭又好穿的单品。</p>",
                ((RichEditor) list.getChildAt(1).findViewById(R.id.flash_des)).getHtml());
        assertEquals("本期好物", text(list.getChildAt(2), R.id.item_element_content_flash));
        assertEquals("夏季雪纺碎花连衣裙女中长款收腰显瘦", text(list.getChildAt(3), R.id.item_sales_name));
        // The price text keeps its leading space and is matched exactly.
        assertEquals(" ¥59", text(list.getChildAt(3), R.id.item_sales_price));
        assertEquals("立减¥30", text(list.getChildAt(3), R.id.item_sales_couponPrice));
        assertEquals("冰丝阔腿裤女夏季薄款", text(list.getChildAt(6), R.id.item_sales_name));

        // Clicking row 3, the first product, must start the product screen with its id as the
        // string "1".
        list.getChildAt(3).performClick();
        Intent product = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1", product.getStringExtra("productId"));
    }

    @Test
    public void simpleTopicShowsOnlyProductsAndAnEmptyOneOpensItsSchemeAndCloses() throws Exception {
        ElementDetailActivity simple = open("2");
        final RecyclerView list = simple.findViewById(R.id.element_detail_recycler);
        // Topic 2 has no header rows: all three children are products, so row 0 is already a
        // product.
        TestSupport.waitFor(() -> list.getChildCount() == 3);
        assertEquals("零食囤货清单", text(simple.getWindow().getDecorView(), R.id.element_detail_title));
        assertEquals("每日坚果混合果仁30袋", text(list.getChildAt(0), R.id.item_sales_name));

        ElementDetailActivity empty = open("3");
        // Topic 3 has nothing to list, so the test waits for it to finish on its own.
        TestSupport.waitFor(empty::isFinishing);
        Intent next = shadowOf(empty).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The keyword is compared in its percent-encoded form, so any change in encoding fails
        // here.
        assertEquals("six320://Series?seriesId=3&keyword=%E6%95%B0%E7%A0%81%E5%B0%8F%E8%A3%85%E5%A4%87", next.getDataString());

        // An unknown cid gets a fixed 1.5 s of idling, then must stay open, start nothing and
        // leave the adapter empty.
        ElementDetailActivity unknown = open("99");
        TestSupport.idleFor(1500);
        assertFalse(unknown.isFinishing());
        assertNull(shadowOf(unknown).getNextStartedActivity());
        assertTrue(((RecyclerView) unknown.findViewById(R.id.element_detail_recycler)).getAdapter().getItemCount() == 0);
    }

    @Test
    public void anEmptyTopicLeftBeforeItsAnswerOpensNothing() throws Exception {
        // Only create() then destroy() run, so the screen is gone before any answer can arrive.
        TestSupport.startServer();
        ElementDetailActivity left = Robolectric.buildActivity(ElementDetailActivity.class,
                new Intent().putExtra("cid", "3")).create().destroy().get();
        // The real-time sleep gives the answer time to come in, and the short idle then runs
        // anything it posted to the main looper.
        Thread.sleep(500);
        TestSupport.idleFor(100);
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    /**
     * findViewById gives null for an absent id, so a wrong id fails here with a
     * NullPointerException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
