/*
 * Opens ProductDetailsActivity under Robolectric for product ids the test server knows, and one it
 * does not, then checks what the screen shows and where its buy, favourite and share buttons lead:
 * AlibcTradeActivity with the coupon URL, a login dialog or an added favourite, and a share
 * report. Most tests reach the screen through open, which restarts the server and waits until the
 * product list has rows, and then act through tap. Server-side effects are read back through
 * ApiClient.fetchHistory and CollectActivity. The tall w360dp-h1200dp configuration gives the
 * RecyclerView room to lay out the rows read here, down to adapter position 2.
 */
package com.zalbetor.six320.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalbetor.six320.R;
import com.zalbetor.six320.TestSupport;
import com.zalbetor.six320.act.AlibcTradeActivity;
import com.zalbetor.six320.act.CollectActivity;
import com.zalbetor.six320.act.LoginActivity;
import com.zalbetor.six320.act.ProductDetailsActivity;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.bean.OriCollectBean;

import java.lang.reflect.Field;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.Subscriber;

/** The product screen (ProductDetailsActivity, extra "productId" as AlibcNavigator.openProductDetail puts it) and its buy, favourite and share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ProductDetailTest {

    @Test
    public void showsTheProductAndTheServerRecordsTheVisit() throws Exception {
        signIn("13800000101");
        ProductDetailsActivity screen = open("1");
        // The system property six320.api.base is the server's base URL; the expected image and
        // coupon URLs are built on it.
        String base = System.getProperty("six320.api.base");

        ViewGroup dots = screen.findViewById(R.id.product_details_top_points_behind);
        assertEquals(2, dots.getChildCount());
        ViewPager banner = screen.findViewById(R.id.product_details_top_vp);
        assertEquals(base + "img/p1.png", glideModel((ImageView) banner.getChildAt(0)));
        assertEquals("领券立减 ¥30元", text(screen, R.id.product_details_cpunpon));
        // The coupon runs from yesterday to six days from today, as the date check below expects,
        // so the limit reads 6天后到期 (expires in 6 days).
        assertEquals("6天后到期", text(screen, R.id.product_details_limit));

        RecyclerView list = screen.findViewById(R.id.product_details_recycler);
        // Child 0 of the list is the item holding the item_d_second views; its price 59 is the
        // original 89 less the 30 coupon.
        View second = list.getChildAt(0);
        assertEquals("夏季雪纺碎花连衣裙女中长款收腰显瘦", text(second, R.id.item_d_second_name));
        assertEquals("59", text(second, R.id.item_d_second_price));
        assertEquals("原价¥89", text(second, R.id.item_d_second_oriprice));
        assertEquals("一键优惠30元", text(second, R.id.item_d_second_counprice));
        assertEquals("3210人购买", text(second, R.id.item_d_second_count_and_evaluate));
        // The expected range is computed from the current date, one day back and six days ahead.
        assertEquals("使用期限:" + LocalDate.now().minusDays(1) + " - " + LocalDate.now().plusDays(6),
                text(second, R.id.item_d_second_limit_time));
        // Four adapter items; position 2 is the first detail image, p1_d1.png.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(base + "img/p1_d1.png", glideModel((ImageView) list.findViewHolderForAdapterPosition(2)
                .itemView.findViewById(R.id.item_d_detail_image)));

        // A one-element array lets the anonymous Subscriber hand its result back; waitFor polls
        // until onNext has filled it.
        final OriCollectBean[] history = new OriCollectBean[1];
        ApiClient.getInstance().fetchHistory(into(history));
        TestSupport.waitFor(() -> history[0] != null);
        // The first history entry is product 1, so opening the screen recorded the visit.
        assertEquals("1", history[0].getData().getItems().get(0).getItems().get(0).getProudctId());
    }

    @Test
    public void buyOpensTheCouponLinkInTheTradePage() throws Exception {
        // Signed out: buying is checked without a session.
        TestSupport.signOut();
        ProductDetailsActivity screen = open("1");
        tap(screen.findViewById(R.id.product_details_buy));
        Intent trade = shadowOf(screen).getNextStartedActivity();
        assertEquals(AlibcTradeActivity.class.getName(), trade.getComponent().getClassName());
        String coupon = System.getProperty("six320.api.base") + "coupon/1";
        assertEquals(coupon, trade.getStringExtra("baichuanUrl"));

        // The trade page is built from the very intent the screen started, so its extras are
        // checked exactly as passed.
        AlibcTradeActivity page = Robolectric.buildActivity(AlibcTradeActivity.class, trade).setup().get();
        WebView web = page.findViewById(R.id.alibc_trade_webview);
        assertEquals(coupon, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        shadowOf(web).pushEntryToHistory(coupon); // the shadow keeps no history of its own: the page,
        shadowOf(web).pushEntryToHistory(coupon + "?step=2"); // then a link the user follows in it
        // Back with history calls goBack once and keeps the page; close finishes it regardless.
        tap(page.findViewById(R.id.alibc_trade_back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        tap(page.findViewById(R.id.alibc_trade_close));
        assertTrue(page.isFinishing());
    }

    @Test
    public void favouriteAsksForLoginThenAddsForASignedInUser() throws Exception {
        TestSupport.signOut();
        ProductDetailsActivity guest = open("2");
        // As a guest, favourite opens a login dialog; its dialog_go button closes it and starts
        // LoginActivity.
        tap(guest.findViewById(R.id.product_details_collect));
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        tap(login.findViewById(R.id.dialog_go));
        assertFalse(login.isShowing());
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000102");
        final ProductDetailsActivity screen = open("2");
        final ImageView icon = screen.findViewById(R.id.product_details_collect_icon);
        tap(screen.findViewById(R.id.product_details_collect));
        TestSupport.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The icon's background was created from icon_collect_pressed, the favoured state.
        assertEquals(R.mipmap.icon_collect_pressed, shadowOf(icon.getBackground()).getCreatedFromResId());

        CollectActivity favourites = Robolectric.buildActivity(CollectActivity.class).setup().get();
        final RecyclerView list = favourites.findViewById(R.id.collect_recycler);
        // The favourites list fills asynchronously; two rows are waited for, and the second
        // carries product 2's title.
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        assertEquals("纯棉短袖T恤女宽松百搭上衣", text(list.getChildAt(1), R.id.item_collect_title));
    }

    @Test
    public void shareReportsToTheServerAndHandsTheCardToThePlatform() throws Exception {
        ProductDetailsActivity screen = open("1");
        // Clears earlier toasts so only one raised after this share tap can satisfy the wait.
        ShadowToast.reset();
        tap(screen.findViewById(R.id.product_details_share));
        pickFirst();
        TestSupport.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refusalsAndEdges() throws Exception {
        // a product the server doesn't know: nothing shown, buying does nothing, sharing shows the refusal
        TestSupport.startServer();
        // Built directly rather than through open, since product 999 never yields rows to wait
        // for; idleFor gives the answer time to arrive, after which no adapter has been set.
        ProductDetailsActivity gone = Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent().putExtra("productId", "999")).setup().get();
        TestSupport.idleFor(1500);
        assertNull(((RecyclerView) gone.findViewById(R.id.product_details_recycler)).getAdapter());
        tap(gone.findViewById(R.id.product_details_buy));
        assertNull(shadowOf(gone).getNextStartedActivity());
        // Signed out after the screen opened, so the favourite tap shows the login dialog even for
        // this product.
        TestSupport.signOut();
        tap(gone.findViewById(R.id.product_details_collect));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(gone.findViewById(R.id.product_details_share));
        // The share dialog still opens; the refusal toast says the product doesn't exist or was
        // taken off sale.
        pickFirst();
        TestSupport.waitFor(() -> "商品不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));

        // a product already in the favourites opens with the pressed icon, and a tap sends nothing
        signIn("13800000103");
        ProductDetailsActivity first = open("3");
        tap(first.findViewById(R.id.product_details_collect));
        TestSupport.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        ProductDetailsActivity again = open("3");
        assertEquals(R.mipmap.icon_collect_pressed,
                shadowOf(again.findViewById(R.id.product_details_collect_icon).getBackground()).getCreatedFromResId());
        // With toasts cleared, idling and then finding none shows the second tap got no answer.
        ShadowToast.reset();
        tap(again.findViewById(R.id.product_details_collect));
        TestSupport.idleFor(1500);
        assertEquals(0, ShadowToast.shownToastCount());

        // an empty coupon link only toasts; back with no history closes the page
        AlibcTradeActivity page = Robolectric.buildActivity(AlibcTradeActivity.class,
                new Intent().putExtra("baichuanUrl", "")).setup().get();
        assertEquals("商品可能下架了,你可以找找其他类似产品购买.", ShadowToast.getTextOfLatestToast());
        // A null last URL shows loadUrl was never called on the WebView.
        assertNull(shadowOf((WebView) page.findViewById(R.id.alibc_trade_webview)).getLastLoadedUrl());
        tap(page.findViewById(R.id.alibc_trade_back));
        assertTrue(page.isFinishing());
    }

    /**
     * Restarts the server, opens the screen with productId as the "productId" extra, and waits for
     * rows in product_details_recycler as the sign that the product answer was bound, so callers
     * get a screen whose content is ready to read.
     */
    private static ProductDetailsActivity open(String productId) throws Exception {
        TestSupport.startServer();
        final ProductDetailsActivity screen = Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent().putExtra("productId", productId)).setup().get();
        final RecyclerView list = screen.findViewById(R.id.product_details_recycler);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        return screen;
    }

    /** A tap; the looper then runs the click debouncer's re-enable, as between two real taps. */
    private static void tap(View view) {
        view.performClick();
        TestSupport.idleFor(0);
    }

    /** Picks the first platform (微信) in the share dialog. */
    private static void pickFirst() throws Exception {
        final MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog's list fills after it shows; three rows is the full platform list, and only
        // then is child 0 there to click.
        TestSupport.waitFor(() -> dialog.getRecyclerView().getChildCount() == 3);
        dialog.getRecyclerView().getChildAt(0).performClick();
    }

    /**
     * Starts the server, clears any session, then signs in by phone; each test passes its own
     * number.
     */
    private static void signIn(String phone) throws Exception {
        TestSupport.startServer();
        TestSupport.signOut();
        TestSupport.signInByPhone(RuntimeEnvironment.getApplication(), phone);
    }

    /**
     * Wraps a one-element array: each onNext overwrites box[0], so it ends with the last value,
     * and onError turns a failed request into an AssertionError; onCompleted does nothing.
     */
    private static <T> Subscriber<T> into(final T[] box) {
        return new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            @Override
            public void onNext(T t) {
                box[0] = t;
            }
        };
    }

    /** The URL Glide was asked to load into the view. */
    private static Object glideModel(ImageView view) throws Exception {
        // The tag is taken to be Glide's request; getDeclaredField looks only at the tag's own
        // class, not its superclasses, so a field named model must be declared there.
        Object request = view.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /**
     * Reads a TextView's text under a View, or under an Activity's window decor view; any other
     * parent fails the cast.
     */
    private static String text(Object parent, int id) {
        View root = parent instanceof View ? (View) parent : ((android.app.Activity) parent).getWindow().getDecorView();
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
