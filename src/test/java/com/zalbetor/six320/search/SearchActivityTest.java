/*
 * Exercises SearchActivity's input page and results page against the test server. open seeds
 * AppConfig.keywords and the "rsearch" preference before building the activity, so the input page
 * shows them as labels. The tests then type or tap a keyword, wait for results, and check the
 * following: sorting, the filter popup, the empty-keyword and no-network toasts, a failed page
 * that is loaded again, paging to the end, and a topic name that redirects. Recent searches sit in
 * "rsearch" as keywords each followed by an underscore, newest first, as the expected strings
 * show.
 */
package com.zalbetor.six320.search;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalbetor.six320.R;
import com.zalbetor.six320.TestSupport;
import com.zalbetor.six320.act.SearchActivity;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.util.PrefsUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** SearchActivity with its input page (DoSearchFragment) and its results page (SearchResultFragment). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SearchActivityTest {

    /**
     * One application context serves the preference reads and writes and the shadowed system
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private SearchActivity search;

    /** Opens the screen as its starters do (no extras), with the given hot keywords and recent searches. */
    private void open(List<String> hot, String recent) {
        TestSupport.startServer();
        AppConfig.keywords = hot;
        // "rsearch" is written before the activity is built, so the input page reads these values
        // when it is set up.
        PrefsUtil.putString(app, "rsearch", recent);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a phone's touch screen
        search = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class)).setup().get();
    }

    private EditText field() {
        return search.findViewById(R.id.search_content);
    }

    private RecyclerView results() {
        return search.findViewById(R.id.fragment_search_result_recycler);
    }

    private List<String> names() {
        return Screen.texts(results(), R.id.item_search_name);
    }

    /** A click, then the looper runs ButterKnife's re-enabling of clicks (a static flag a test must not leave off). */
    private void tap(int id) {
        search.findViewById(id).performClick();
        TestSupport.idleFor(100);
    }

    private void searchFor(String keyword) {
        field().setText(keyword);
        tap(R.id.search_do);
    }

    @Test
    public void inputPageShowsHotAndRecentLabelsAndTheirActions() throws Exception {
        open(asList("连衣裙", "面膜"), "收纳_T恤_");
        View hot = search.findViewById(R.id.search_hot);
        ViewGroup recent = search.findViewById(R.id.search_recent);
        assertEquals(asList("连衣裙", "面膜"), Screen.texts(hot, 0));
        // "收纳_T恤_" becomes two labels in stored order; the trailing underscore adds no empty
        // label.
        assertEquals(asList("收纳", "T恤"), Screen.texts(recent, 0));

        // Tapping a recent label fills the field and runs the search, and the results page then
        // hides the hot labels.
        recent.getChildAt(0).performClick();
        TestSupport.waitFor(() -> names().equals(asList("桌面收纳盒三件套")));
        assertEquals("收纳", field().getText().toString());
        assertFalse(hot.isShown());

        // Focusing the field brings back the input page. The hot labels show again, and names()
        // comes back empty because Screen.texts skips views that are not shown.
        field().requestFocus();
        TestSupport.idleFor(100);
        assertTrue(hot.isShown());
        assertTrue(names().isEmpty());

        tap(R.id.search_clear_recent);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定清空全部搜索记录?", dialog.getContentView().getText().toString());
        // Confirming the dialog clears both the recent labels on screen and the stored "rsearch"
        // value.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(0, recent.getChildCount());
        assertEquals("", PrefsUtil.getString(app, "rsearch"));

        // The reset button empties the field and then hides itself.
        tap(R.id.search_reset);
        assertEquals("", field().getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.search_reset).getVisibility());
    }

    @Test
    public void typedKeywordSentByTheSearchKeyOrTheButtonShowsResultsAndIsRemembered() throws Exception {
        open(null, "");
        field().setText("连衣裙");
        // IME_ACTION_SEARCH sends the search as the keyboard's search key does; searchFor below
        // takes the button path.
        field().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> names().equals(asList("夏季雪纺碎花连衣裙女中长款收腰显瘦", "法式方领泡泡袖连衣裙")));
        searchFor("口红");
        TestSupport.waitFor(() -> names().equals(asList("哑光丝绒口红")));
        // Two searches give "口红_连衣裙_": the later keyword comes first, each with its underscore.
        assertEquals("口红_连衣裙_", PrefsUtil.getString(app, "rsearch"));
    }

    @Test
    public void emptyKeywordOnlyHintsAndWithoutNetworkNothingIsSent() throws Exception {
        open(null, "");
        // An empty keyword only shows a toast; nothing is stored.
        searchFor("");
        assertEquals("请输入商品名", ShadowToast.getTextOfLatestToast());
        assertEquals("", PrefsUtil.getString(app, "rsearch"));

        // A null active network makes the screen report that there is no network. After a sleep
        // and an idle, the results page is still hidden and empty, so no request was answered.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        searchFor("面膜");
        assertEquals("无网络环境,请检查.", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        TestSupport.idleFor(100);
        assertFalse(results().isShown());
        assertEquals(0, results().getAdapter().getItemCount());
    }

    @Test
    public void sortTabsReorderTheResultsAndTheFilterNarrowsThem() throws Exception {
        open(null, "");
        searchFor("款");
        String dress = "夏季雪纺碎花连衣裙女中长款收腰显瘦", skirt = "高腰A字半身裙百褶中长款", trousers = "冰丝阔腿裤女夏季薄款",
                cup = "便携榨汁杯充电款";
        TestSupport.waitFor(() -> names().equals(asList(dress, skirt, trousers, cup)));
        tap(R.id.fragment_search_result_sales);
        // The sales tab puts the products in the order trousers, cup, dress, skirt. The price tab
        // then gives trousers, cup, skirt, dress, and the synthesize tab brings back the first
        // order.
        TestSupport.waitFor(() -> names().equals(asList(trousers, cup, dress, skirt)));
        tap(R.id.fragment_search_result_price);
        TestSupport.waitFor(() -> names().equals(asList(trousers, cup, skirt, dress)));
        tap(R.id.fragment_search_result_synthesize);
        TestSupport.waitFor(() -> names().equals(asList(dress, skirt, trousers, cup)));

        tap(R.id.fragment_search_result_filter);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.filter_tmall).performClick();
        popup.getContentView().findViewById(R.id.filter_20_to_50).performClick();
        // After choosing one store option and one price range, commit closes the popup, and the
        // list narrows to skirt and cup.
        popup.getContentView().findViewById(R.id.filter_commit).performClick();
        assertFalse(popup.isShowing());
        TestSupport.waitFor(() -> names().equals(asList(skirt, cup)));
    }

    @Test
    public void loadMoreThatFailsDropsItsFooterAndAsksForThatPageAgain() throws Exception {
        open(null, "");
        searchFor("zzz");
        final RecyclerView list = results();
        // "zzz" finds nothing, so a single no-data hint row appears before any paging.
        TestSupport.waitFor(() -> Screen.texts(list, R.id.item_no_data_hint).size() == 1);
        // The count is taken before the network is cut, so the failed load must return the list to
        // exactly this size once its footer is dropped.
        int count = list.getAdapter().getItemCount();
        TestSupport.cutNetwork();
        try {
            list.scrollBy(0, 5000);
            TestSupport.idleFor(600);
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() == count);
        } finally {
            TestSupport.startServer();
        }
        list.scrollBy(0, -300);
        // Scrolling back and then down again reaches the end a second time. More than count + 1
        // rows means a page arrived, not just the footer.
        list.scrollBy(0, 5000);
        TestSupport.idleFor(600);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > count + 1);
    }

    @Test
    public void noHitsRecommendAndPageToTheEndAndATopicNameRedirects() throws Exception {
        open(null, "");
        searchFor("zzz");
        final RecyclerView list = results();
        TestSupport.waitFor(() -> Screen.texts(list, R.id.item_no_data_hint).contains("没有找到“zzz”相关的宝贝,为你推荐热卖好物"));
        // Each poll scrolls and idles 600 ms so the next page can be asked for and delivered. It
        // stops once the last child shows the end layout.
        TestSupport.waitFor(() -> {
            list.scrollBy(0, 5000);
            TestSupport.idleFor(600);
            View last = list.getChildAt(list.getChildCount() - 1);
            return last.findViewById(R.id.load_end_layout) != null && last.findViewById(R.id.load_end_layout).isShown();
        });
        List<String> names = names();
        assertEquals("真皮单鞋女平底百搭", names.get(names.size() - 1)); // the last product of the fourth page
        // Once the end marker is shown, a further scroll to the end adds no rows.
        int count = list.getAdapter().getItemCount();
        list.scrollBy(0, 5000);
        TestSupport.idleFor(600);
        assertEquals(count, list.getAdapter().getItemCount());

        // This keyword is a topic name: instead of results, the screen finishes and sends an
        // ACTION_VIEW intent to the ElementDetail URI with cid 2.
        searchFor("零食囤货清单");
        TestSupport.waitFor(() -> search.isFinishing());
        Intent topic = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, topic.getAction());
        assertEquals("six320://ElementDetail?cid=2", topic.getDataString());
    }
}
