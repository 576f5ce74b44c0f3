/*
 * Shows one product's details: a looping image banner with indicator dots, a list of description
 * content, a buy button, and collect and share actions. initViews starts the loading animation,
 * and loadDetail requests the product named by the "productId" intent extra. An "Okay" response
 * goes through bindDetail, which fills the shared productBean, sets the coupon texts and builds
 * the banner; the list adapter is then created over that same productBean. buying and collect read
 * the SecondBean that bindDetail stores, so they behave differently before and after a successful
 * load. Bound view fields become null after unbinding, and the response callbacks and onStop check
 * for that before touching them.
 */
package com.zalbetor.six320.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalbetor.six320.R;
import com.zalbetor.six320.adapter.ProductDetailsAdapter;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.base.BaseActivity;
import com.zalbetor.six320.bean.DetailProBean;
import com.zalbetor.six320.bean.ProDetbean;
import com.zalbetor.six320.bean.ResultBean;
import com.zalbetor.six320.common.DepthPageTransformer;
import com.zalbetor.six320.common.ImageLoader;
import com.zalbetor.six320.util.AlibcNavigator;
import com.zalbetor.six320.util.DensityUtil;
import com.zalbetor.six320.util.ShareDialog;
import com.zalbetor.six320.util.StatusBarUtil;
import com.zalbetor.six320.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * ProductDetailsActivity商品详情页
 * 本界面内容主要包括:
 * 商品名称,商品信息,宝贝描述
 */
public class ProductDetailsActivity extends BaseActivity {

    @BindView(R.id.product_details_top_vp)
    ViewPager mViewPager;
    @BindView(R.id.product_details_top_points_behind)
    LinearLayout llContainer;
    @BindView(R.id.product_details_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.product_details_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.product_details_cpunpon)
    TextView mTvBuy;
    @BindView(R.id.product_details_limit)
    TextView limit;
    @BindView(R.id.product_details_collect_icon)
    ImageView collectIcon;

    @BindView(R.id.loadingView)
    ImageView loadingView;
    @BindView(R.id.loadingView_parent)
    RelativeLayout loadingViewParent;

    /**
     * Read from the "productId" intent extra in loadDetail. While it is null, no detail or collect
     * request is sent and share is given null.
     */
    String productId;
    ProductDetailsAdapter detailAdapter;
    /**
     * Created empty in initViews and filled by bindDetail. The detail adapter, buying and collect
     * all read it, and its SecondBean stays null until an "Okay" detail response arrives.
     */
    ProDetbean productBean;

    /**
     * Kept in a field so the dialog's own buttons and onStop can dismiss it.
     */
    MaterialDialog loginDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_details_test;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        // Started before the request so it covers the wait. The response, onError and onStop
        // stop it.
        playLoadingAnimation(loadingViewParent, loadingView, true);

        // With an empty title the toolbar shows only the back icon, and tapping it finishes the
        // activity.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must exist before loadDetail and before any click, since buying and collect call
        // getSecondBean on it without a null check.
        productBean = new ProDetbean();

        loadDetail();
    }

    @OnClick(R.id.product_details_buy)
    void buying() {
        // Before a successful detail load there is no SecondBean, so the tap does nothing.
        if (productBean.getSecondBean() != null) {
            AlibcNavigator.openTradePage(this, productBean.getSecondBean().getCouponLink());
        }
    }

    /**
     * Sets up the banner for the given image URLs. It builds the adapter, one indicator dot per
     * image, a listener that moves the highlighted dot, and touch handling that pauses
     * auto-scroll. It also starts a five-second auto-scroll when there is more than one image.
     */
    public void showBanner(List<String> bannerImgUrlArrList) {
        BannerAdapter adapter = new BannerAdapter(this, bannerImgUrlArrList);
        //1.1 给ViewPager设置适配器
        mViewPager.setAdapter(adapter);

        // Removes dots left from an earlier call so the dot count matches this list;
        // onPageSelected takes its modulo from that count.
        llContainer.removeAllViews();
        //Data has been changed, so data set observers need to be notified.
        adapter.notifyDataSetChanged();

        for (int i = 0; i < bannerImgUrlArrList.size(); i++) {
            // Dot 0 starts highlighted because the pager opens at position 0, and every later dot
            // gets a 15 dp left margin.
            ImageView child = new ImageView(this);
            //indicator dots
            child.setImageResource(i == 0 ? R.drawable.shape_point_hot : R.drawable.shape_point_white);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //添加给viewpager里面每一个控件的时候设置View原点的间距
            if (i != 0) {
                //设置间距
                params.leftMargin = DensityUtil.dpToPx(15);
            }
            llContainer.addView(child, params);
        }

        //3.监听这个ViewPager滚动一半界面就切换到下一页问题
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
//              3.2 给当前页面对应的红点设置颜色 红
//              3.3 给之前的红点设置颜色 白
//              当前页面 = position
                //轮播图循环之后的当前位置
                int realPosition = position % llContainer.getChildCount();
                // Adapter positions run up to Integer.MAX_VALUE, so the page is mapped back with a
                // modulo. With 3 dots, position 7 gives 7 % 3 = 1, and the second dot is
                // highlighted while the others turn white.
                for (int i = 0; i < llContainer.getChildCount(); i++) {
                    ImageView child = (ImageView) llContainer.getChildAt(i);
                    child.setImageResource(i == realPosition ? R.drawable.shape_point_hot : R.drawable.shape_point_white);//指定图片资源文件
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //4.解决手指触摸ViewPager自动轮播停止，手指离开ViewPager自动轮播开启
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
//                4.1 当手指触摸viewPager的时候，停止自动轮播-删除消息
                //4.2 当手指离开ViewPager，自动轮播开启
                switch (event.getAction()) {
                    // ACTION_DOWN has no break and falls through, so pressing stops the task just
                    // as a cancel does. Lifting the finger restarts the five-second wait.
                    case MotionEvent.ACTION_DOWN://手指按下

                    case MotionEvent.ACTION_CANCEL://手指自动移开
                        if (autoScrollTask != null) {
                            autoScrollTask.stop();
                        }
                        break;
                    case MotionEvent.ACTION_UP://手指抬起
                        if (autoScrollTask != null) {
                            autoScrollTask.start();
                        }
                        break;
                }

                // Returning false leaves the event to the ViewPager, so swiping still works and
                // the touch only pauses auto-scroll.
                return false;//并未消费事件
            }
        });

        // The true argument makes the pager draw pages in reverse order for the depth transformer.
        mViewPager.setPageTransformer(true, new DepthPageTransformer());
        //5.开始自动轮播开始-若不是一张图片
        if (bannerImgUrlArrList.size() > 1) {
            // One task instance is reused across calls, and start removes any pending post of it
            // before posting again.
            if (autoScrollTask == null) {
                autoScrollTask = new AutoScrollTask();
            }
            autoScrollTask.start();
        }

    }

    /**
     * The type Auto scroll task.
     * 自动轮播的任务
     */
    private class AutoScrollTask implements Runnable {

        /**
         * Advances one page and posts itself again, so once started it moves every 5000 ms until
         * stop removes the pending post. Moving past the last image wraps visually because the
         * adapter maps positions by modulo.
         */
        @Override
        public void run() {
            int currentItem = mViewPager.getCurrentItem();
            //将ViewPager滚动让它滚动到下一页
            mViewPager.setCurrentItem(currentItem + 1);
            //延时5秒钟发送Runnable
            UiUtil.postDelayed(this, 5000);//5秒后开始自动切换图片
        }

        /**
         * Resets the timer: the next page change comes a full 5000 ms after this call, even if one
         * was about to fire.
         */
        public void start() {
            //防止开启过多的AutoScrollTask
            stop();
            UiUtil.postDelayed(this, 5000);
        }

        public void stop() {
            UiUtil.removeCallbacks(this);//传this移除已经发送的消息
        }

    }

    //7.页面销毁取消轮播
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping here keeps a pending post from running after the activity is gone and moving
        // its pager.
        if (autoScrollTask != null) {
            autoScrollTask.stop();
        }
    }

    /**
     * The detail request is sent only when the intent carries a productId. Without one, nothing
     * here stops the loading animation, and it runs until onStop.
     */
    private void loadDetail() {
        productId = getIntent().getStringExtra("productId");
        if (productId != null) {
            ApiClient.getInstance().fetchProductInfo(new Subscriber() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request only stops the animation; the page stays empty and no
                    // message is shown.
                    if(loadingView!=null){
                        playLoadingAnimation(loadingViewParent, loadingView, false);
                    }
                }

                @Override
                public void onNext(Object o) {
                    // The subscriber is raw, so the item is cast to DetailProBean here.
                    onDetailLoaded((DetailProBean) o);
                }

                public void onDetailLoaded(DetailProBean productDetail) {
                    // A response that arrives after unbinding finds the views null and binds
                    // nothing.
                    if (loadingView == null) {
                        return;
                    }
                    playLoadingAnimation(loadingViewParent, loadingView, false);
                    // Any other code leaves the list without an adapter; the animation has already
                    // been stopped above.
                    if (productDetail.getCode().contains("Okay")) {
                        bindDetail(productDetail);
                        // The adapter is created after bindDetail, so it receives productBean with
                        // its lists and SecondBean already set.
                        detailAdapter = new ProductDetailsAdapter(ProductDetailsActivity.this, productBean);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(ProductDetailsActivity.this));
                        mRecyclerView.setAdapter(detailAdapter);
                    }
                }
            }, productId);
        }
    }

    /**
     * Copies the response into productBean and the header views. The image list feeds the banner
     * and the content list feeds the description section. The remaining fields go into a new
     * SecondBean that buying and collect read.
     */
    private void bindDetail(DetailProBean productDetail) {
        DetailProBean.DataBean data = productDetail.getData();
        List<String> desList = new ArrayList<String>();
        List<String> topList = new ArrayList<String>();

        for (String imgSrc : data.getImages()) {
            topList.add(imgSrc);
        }
        for (String desImg : data.getContent()) {
            desList.add(desImg);
        }
        ProDetbean.SecondBean bean = new ProDetbean.SecondBean();
        bean.setCouponLink(data.getCouponLink());
        bean.setBaoyou(data.isIsBaoyou());
        bean.setTmall(data.isIsTmall());
        bean.setName(data.getTitle());
        bean.setPrice(data.getProductPrice());
        bean.setOriPrice(data.getProductOriginalPrice());
        bean.setSellCount(data.getSales());
        // The validity text is set only when couponTimeMark is true; otherwise the SecondBean gets
        // no limit time.
        if (data.isCouponTimeMark()) {
            bean.setLimitime("使用期限:" + data.getCouponTime().getStart() + " - " + data.getCouponTime().getEnd());
        }
        bean.setCounprice(data.getCouponPrice());
        bean.setCollect(data.isFavourite());

        mTvBuy.setText("领券立减 ¥" + data.getCouponPrice() + "元");
        // The icon is only switched to the pressed state here; an item not yet favoured keeps the
        // layout's default icon.
        if (data.isFavourite()) {
            collectIcon.setBackgroundResource(R.mipmap.icon_collect_pressed);
        }

        bean.setCollect(data.isFavourite());

        productBean.setDesList(desList);
        productBean.setTopList(topList);
        productBean.setSecondBean(bean);

        // A positive day count shows, for 3, "3天后到期". Zero or a negative count leaves the layout's
        // text.
        if (data.getCouponTime().getDiff() > 0) {
            limit.setText(data.getCouponTime().getDiff() + "天后到期");
        }

        // With no images the banner is never set up and no auto-scroll task is created.
        if (topList.size() > 0) {
            showBanner(topList);
        }
    }

    @OnClick(R.id.product_details_menu)
    void feedPro() {
        Toast.makeText(this, "功能开发中,敬请期待.", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.product_details_collect)
    void collect() {
        if (productId != null) {
            // Only an item that is not yet collected sends a request. A successful add sets the
            // flag, so later taps do nothing.
            // Before an "Okay" detail response there is no SecondBean, and the request is sent.
            if (productBean.getSecondBean() == null || !productBean.getSecondBean().isCollect()) {
                // With no user id, the login dialog is shown and no request is sent. Tapping
                // collect again after logging in sends it.
                if (TextUtils.isEmpty(AppConfig.userId)) {
                    View dialogLayout = View.inflate(this, R.layout.dialog_login, null);
                    loginDialog = new MaterialDialog.Builder(this).customView(dialogLayout, true).cancelable(true).show();

                    dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loginDialog.dismiss();
                        }
                    });

                    dialogLayout.findViewById(R.id.dialog_go).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loginDialog.dismiss();
                            startActivity(new Intent(ProductDetailsActivity.this, LoginActivity.class));
                        }
                    });
                    return;
                }
                ApiClient.getInstance().addFavourite(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure is reported as a possible login problem, and the collected
                        // state is left unchanged.
                        Toast.makeText(ProductDetailsActivity.this, "收藏失败,请先确认是否已经登录.", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        onCollectResult((ResultBean) o);
                    }

                    public void onCollectResult(ResultBean result) {
                        // Only a code containing "Okay" marks the item collected. Other codes, or a
                        // response after unbinding (null views), show nothing.
                        if (collectIcon != null && result.getCode().contains("Okay")) {
                            collectIcon.setBackgroundResource(R.mipmap.icon_collect_pressed);
                            // Guarded because a collect can succeed before the detail response has
                            // created the SecondBean; in that case only the icon records it.
                            if (productBean.getSecondBean() != null) {
                                productBean.getSecondBean().setCollect(true);
                            }
                            Toast.makeText(ProductDetailsActivity.this, result.getData().getText(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, productId);
            }
        }
    }

    @OnClick(R.id.product_details_share)
    void share() {
        // Passes productId as read from the intent, which may be null.
        ShareDialog.showShareDialog(this, productId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //执行加载,在后台停留时停止动画节约资源
        if(loadingView!=null){
            playLoadingAnimation(loadingViewParent, loadingView, false);
        }

        // The login dialog is closed whenever the activity stops, for example when another screen
        // covers this one.
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
    }

    /**
     * Pager adapter for the banner. It reports Integer.MAX_VALUE pages and maps each position onto
     * the URL list by modulo, so the pages repeat the images in order.
     */
    public class BannerAdapter extends PagerAdapter {
        private Context context;
        private List<String> imageUrls;

        /**
         * 1.4.1 创建BannerAdapter实现PageAdapter中任务没有实现的方法
         * getCount
         * isViewFromObject
         * instantiateItem
         * destroyItem
         *
         * @param context the context
         */
        public BannerAdapter(Context context, List<String> imgUrlArr) {
            this.context = context;
            imageUrls = imgUrlArr;
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
            //创造假无限-图片循环的实现
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their ImageView, which instantiateItem returns and destroyItem
            // removes.
            return view == object;
            //当前页面集合中存储的唯一标识-object,当前page和Pager有关系的时候的唯一标识
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is built for each page. With 4 URLs, position 10 loads
            // imageUrls.get(10 % 4), the third image. The list must be non-empty, which bindDetail
            // checks before calling showBanner.
            ImageView imageView = new ImageView(context);
            int realPosition = position % imageUrls.size();
            ImageLoader.loadImage(context, imageUrls.get(realPosition), imageView);//网络请求封装
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * Null until a banner with more than one image is shown, which is why the touch handler and
     * onDestroy check it.
     */
    private AutoScrollTask autoScrollTask;//轮播任务
}
