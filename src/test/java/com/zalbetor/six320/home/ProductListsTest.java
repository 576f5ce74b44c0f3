/*
 * Robolectric tests of three product-list screens, each launched with the one extra its starter
 * passes, run against TestSupport's server. They check titles, sort buttons and the order they
 * produce, pull-to-refresh, paging with a loading row and an end row, and what a failed request
 * leaves on screen. lateServer relays requests after a delay so one test can have an answer arrive
 * after a tab switch. numbers, ascending and descending read the numbers shown in the rows and
 * check their order.
 */
package com.zalbetor.six320.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalbetor.six320.R;
import com.zalbetor.six320.TestSupport;
import com.zalbetor.six320.act.CategoryActivity;
import com.zalbetor.six320.act.Special99Activity;
import com.zalbetor.six320.act.SpecialActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okio.Okio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The product lists the home tab opens: CategoryActivity, Special99Activity and SpecialActivity. On
 * a short screen, so that no first page is laid out whole (a list laid out to its end loads on at
 * once).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h300dp")
public class ProductListsTest {

    @Before
    public void setUp() throws Exception {
        // Tests that cut the network also start the server again in finally, so the next test
        // finds it running.
        TestSupport.startServer();
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void categoryShowsItsTitledGridSortsRefreshesAndEnds() throws Exception {
        // 数码's four products all fit on the screen, so the end row follows them at once
        Activity screen = launch(CategoryActivity.class, "cid", "8");
        RecyclerView list = screen.findViewById(R.id.search_result_recycler);
        TestSupport.waitFor(() -> ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString().equals("数码"));
        // The count of five is the four products plus the end row, which must then be the last
        // row.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(View.VISIBLE, TestSupport.lastRow(list).findViewById(R.id.load_end_layout).getVisibility());

        // two sorts in a row, each drawn on screen as its answer arrives; the frames that lay the
        // list out come on the app's clock
        TestSupport.click(screen.findViewById(R.id.search_result_price));
        // ascending needs at least two numbers, so an empty or one-row list keeps the poll going
        // rather than passing.
        TestSupport.waitFor(() -> {
            TestSupport.idleFor(20);
            return ascending(numbers(list, R.id.item_search_new_price));
        });
        TestSupport.click(screen.findViewById(R.id.search_result_sales));
        TestSupport.waitFor(() -> {
            TestSupport.idleFor(20);
            return descending(numbers(list, R.id.item_search_sales));
        });
        // After the sales sort, the names must come in exactly this order.
        assertEquals(Arrays.asList("快充数据线两米加长", "无线蓝牙耳机降噪", "手机壳防摔全包", "蓝牙音箱小型便携"),
                TestSupport.texts(list, R.id.item_search_name));
        // The active sort label takes colorPrimary, and the label left behind must no longer have
        // it.
        int chosen = screen.getResources().getColor(R.color.colorPrimary);
        assertEquals(chosen, ((TextView) screen.findViewById(R.id.search_result_sales)).getCurrentTextColor());
        assertFalse(chosen == ((TextView) screen.findViewById(R.id.search_result_price)).getCurrentTextColor());

        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipe_refresh);
        // The list is pulled to refresh; afterwards the sales sort must still be in force and the
        // count back at five.
        TestSupport.pull(refresh);
        TestSupport.waitFor(() -> !refresh.isRefreshing() && list.getAdapter().getItemCount() == 5);
        assertTrue(descending(numbers(list, R.id.item_search_sales)));
    }

    @Test
    public void limitedOffersKeepAListPerPriceTabAndSort() throws Exception {
        // The title is asserted as fixed text, not taken from the keyword extra.
        Activity screen = launch(Special99Activity.class, "keyword", "9.9包邮");
        RecyclerView list = screen.findViewById(R.id.special99_recycler);
        // The recorded insert positions are read later to learn where the last row went.
        List<Integer> inserted = TestSupport.insertions(list);
        assertEquals("限量快抢", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        TestSupport.waitFor(() -> TestSupport.texts(list, R.id.item_search_name).contains("补水保湿面膜贴20片"));
        // Six items before scrolling; the end row added later goes in at position 6, making seven.
        assertEquals(6, list.getAdapter().getItemCount());

        // The 19.9 tab replaces the rows, so the 9.9 product must be gone.
        screen.findViewById(R.id.special_199).performClick();
        TestSupport.waitFor(() -> TestSupport.texts(list, R.id.item_search_name).contains("纯棉短袖T恤女宽松百搭上衣"));
        assertFalse(TestSupport.texts(list, R.id.item_search_name).contains("补水保湿面膜贴20片"));
        screen.findViewById(R.id.special_99).performClick();
        TestSupport.idleFor(100);
        // the 9.9 list is kept, so it shows again without a request
        assertTrue(TestSupport.texts(list, R.id.item_search_name).contains("补水保湿面膜贴20片"));

        // The sales sort must put the top seller at position 0, with sales descending from there.
        screen.findViewById(R.id.fragment_second_sales).performClick();
        TestSupport.waitFor(() -> TestSupport.texts(list, R.id.item_search_name).indexOf("辣条零食大礼包") == 0);
        assertTrue(descending(numbers(list, R.id.item_search_sales)));
        // Scrolling to the end adds only the end row at position 6; no further page is loaded.
        TestSupport.scrollToEnd(list);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(6, (int) inserted.get(inserted.size() - 1));
        assertEquals(View.VISIBLE, TestSupport.lastRow(list).findViewById(R.id.load_end_layout).getVisibility());
    }

    @Test
    public void bigCouponsLoadPageAfterPageToTheEnd() throws Exception {
        Activity screen = launch(SpecialActivity.class, "keyword", "大额优惠");
        RecyclerView list = screen.findViewById(R.id.special_recycler);
        List<Integer> inserted = TestSupport.insertions(list);
        assertEquals("大额优惠", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        // The first page holds ten products, led by the one asserted below.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("无线蓝牙耳机降噪", TestSupport.texts(list, R.id.item_search_name).get(0));
        // 23 products with a coupon of 20 or more: pages of 10, 10 and 3, then the end row
        for (int shown : new int[]{20, 23}) {
            // Each pass works the same way: scrolling to the end inserts a loading row at the last
            // position, then the next page replaces it. From 10 items the list goes to 11 and then
            // 20; from 20 it goes to 21 and then 23.
            TestSupport.scrollToEnd(list);
            assertEquals(list.getAdapter().getItemCount() - 1, (int) inserted.get(inserted.size() - 1));
            assertEquals(View.VISIBLE, TestSupport.lastRow(list).findViewById(R.id.load_more_layout).getVisibility());
            // Runs 500 ms of the app's clock before polling, so the page load the loading row
            // started can go ahead.
            TestSupport.idleFor(500);
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() == shown);
        }
        // One more scroll adds only the end row: 23 products plus 1 makes 24.
        TestSupport.scrollToEnd(list);
        assertEquals(24, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, TestSupport.lastRow(list).findViewById(R.id.load_end_layout).getVisibility());
    }

    @Test
    public void hotSalesKeywordLoadsTheTopList() throws Exception {
        // This keyword must load a list ordered by sales, led by the top seller.
        Activity screen = launch(SpecialActivity.class, "keyword", "实时热卖");
        RecyclerView list = screen.findViewById(R.id.special_recycler);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("辣条零食大礼包", TestSupport.texts(list, R.id.item_search_name).get(0));
        assertTrue(descending(numbers(list, R.id.item_search_sales)));
    }

    @Test
    public void categoryRefreshFailingStopsTheSpinnerAndKeepsTheList() throws Exception {
        Activity screen = launch(CategoryActivity.class, "cid", "8");
        RecyclerView list = screen.findViewById(R.id.search_result_recycler);
        // At least four, since the end row may not be in yet. The short idle lets it arrive before
        // the count is taken.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 4);
        TestSupport.idleFor(100);
        int shown = list.getAdapter().getItemCount();
        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipe_refresh);
        // With the network cut, the refresh must fail. finally restarts the server even if an
        // assertion fails.
        TestSupport.cutNetwork();
        try {
            TestSupport.pull(refresh);
            TestSupport.waitFor(() -> !refresh.isRefreshing());
            assertEquals(shown, list.getAdapter().getItemCount());
        } finally {
            TestSupport.startServer();
        }
    }

    @Test
    public void bigCouponsFailingKeepTheListAndAskForTheSamePageAgain() throws Exception {
        Activity screen = launch(SpecialActivity.class, "keyword", "大额优惠");
        RecyclerView list = screen.findViewById(R.id.special_recycler);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Records where rows were removed; the loading row at position 10 is expected to go when
        // the second page fails.
        List<Integer> removed = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed.add(positionStart);
            }
        });
        TestSupport.cutNetwork();
        try {
            // a failed refresh keeps all ten; a failed second page takes its loading row off
            SwipeRefreshLayout refresh = screen.findViewById(R.id.special_swipe_refresh);
            TestSupport.pull(refresh);
            TestSupport.waitFor(() -> !refresh.isRefreshing());
            assertEquals(10, list.getAdapter().getItemCount());
            TestSupport.scrollToEnd(list);
            // Eleven items: the ten products plus the loading row.
            assertEquals(11, list.getAdapter().getItemCount());
            TestSupport.idleFor(500);
            TestSupport.waitFor(() -> removed.contains(10));
        } finally {
            TestSupport.startServer();
        }
        // with the network back, scrolling on brings every page once: 23 products and the end row
        TestSupport.waitFor(() -> {
            list.scrollBy(0, -300);
            TestSupport.scrollToEnd(list);
            TestSupport.idleFor(500);
            return list.getAdapter().getItemCount() == 24;
        });
    }

    @Test
    public void aLimitedOffersPageAnsweredAfterATabSwitchStaysOutOfTheOtherTab() throws Exception {
        Activity screen = launch(Special99Activity.class, "keyword", "9.9包邮");
        RecyclerView list = screen.findViewById(R.id.special99_recycler);
        TestSupport.waitFor(() -> TestSupport.texts(list, R.id.item_search_name).contains("补水保湿面膜贴20片"));
        // The current base is saved; the slow server relays to it, and it is set back in finally.
        String stub = System.getProperty("six320.api.base");
        CountDownLatch asked = new CountDownLatch(1);
        HttpServer slow = lateServer(stub, asked);
        try {
            // a new sort asks for the 9.9 list again, which answers late; meanwhile the 19.9 tab opens
            System.setProperty("six320.api.base", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + slow.getAddress().getPort() + "/");
            // Clicking sales sends a 9.9 request to the slow server. The await confirms the
            // request arrived before the base is switched back, so the 19.9 request then goes to
            // the usual server.
            TestSupport.click(screen.findViewById(R.id.fragment_second_sales));
            assertTrue(asked.await(10, TimeUnit.SECONDS));
            System.setProperty("six320.api.base", stub);
            screen.findViewById(R.id.special_199).performClick();
            TestSupport.waitFor(() -> TestSupport.texts(list, R.id.item_search_name).contains("纯棉短袖T恤女宽松百搭上衣"));
            // One real second is longer than the relay's 500 ms delay, so the late answer has come
            // back. The idle lets its callback run, and the rows must still be the 19.9 ones.
            Thread.sleep(1000);
            TestSupport.idleFor(100);
            assertTrue(TestSupport.texts(list, R.id.item_search_name).contains("纯棉短袖T恤女宽松百搭上衣"));
            assertFalse(TestSupport.texts(list, R.id.item_search_name).contains("补水保湿面膜贴20片"));
        } finally {
            System.setProperty("six320.api.base", stub);
            slow.stop(0);
        }
    }

    /** A server that answers each request with the stub server's answer half a second later; asked counts down on each request. */
    private static HttpServer lateServer(String stub, CountDownLatch asked) throws IOException {
        // Port 0 lets the system pick a free port.
        HttpServer late = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        late.createContext("/", exchange -> {
            // Counts down before sleeping, so the test knows the request arrived while its answer
            // is still pending.
            asked.countDown();
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] body;
            // The request URI's leading slash is dropped because the base it is appended to ends
            // with one, as the bases set in these tests do.
            try (InputStream in = new URL(stub + exchange.getRequestURI().toString().substring(1)).openStream()) {
                body = Okio.buffer(Okio.source(in)).readByteArray();
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        late.start();
        return late;
    }

    /** Starts the screen with the extra its starter puts. */
    private static Activity launch(Class<? extends Activity> screen, String key, String value) {
        // setup runs create, start and resume, so the returned screen has already sent its first
        // request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The numbers in the texts shown under this id. */
    private static List<Double> numbers(RecyclerView list, int id) {
        List<Double> numbers = new ArrayList<>();
        for (String text : TestSupport.texts(list, id)) {
            // Every character except digits and points is removed, so "¥19.90" becomes 19.9. A
            // text with no digits would make valueOf throw.
            numbers.add(Double.valueOf(text.replaceAll("[^0-9.]", "")));
        }
        return numbers;
    }

    /**
     * Equal neighbours pass, so [1, 1, 2] is ascending. Fewer than two numbers return false, so
     * [3] is not.
     */
    private static boolean ascending(List<Double> numbers) {
        for (int i = 1; i < numbers.size(); i++) {
            if (numbers.get(i - 1) > numbers.get(i)) {
                return false;
            }
        }
        return numbers.size() > 1;
    }

    private static boolean descending(List<Double> numbers) {
        // Descending is checked by negating each number: [5, 3, 3] becomes [-5, -3, -3], which is
        // ascending.
        List<Double> negated = new ArrayList<>();
        for (double number : numbers) {
            negated.add(-number);
        }
        return ascending(negated);
    }
}
