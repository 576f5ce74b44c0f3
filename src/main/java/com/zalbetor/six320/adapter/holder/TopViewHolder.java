/*
 * Shows the home screen banner carousel in one RecyclerView row, with a row of dots that marks the
 * current banner. bindBanners installs a BannerPagerAdapter that cycles the banner list over an
 * effectively endless page count. It also rebuilds the dots and hooks page, touch and attach
 * events to an AutoScrollTask. That task is shared through the autoScroll field and advances one
 * page every three seconds; touch and detach stop it, while release and reattach restart it. The
 * task exists only after a bind, so every listener checks it for null.
 */
package com.zalbetor.six320.adapter.holder;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.six320.R;
import com.zalbetor.six320.bean.HomeTrade2Bean;
import com.zalbetor.six320.common.DepthPageTransformer;
import com.zalbetor.six320.common.ImageLoader;
import com.zalbetor.six320.util.DensityUtil;
import com.zalbetor.six320.util.UiUtil;

import java.util.List;

/**
 * 首页viewpager的ViewHolder.
 */

public class TopViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_top_vp)
    ViewPager mViewPager;

    @BindView(R.id.item_top_points_behind)
    LinearLayout llContainer;

    /**
     * Stays null until a bind sees more than one banner, then is kept and reused by later binds.
     */
    private AutoScrollTask autoScroll;

    public TopViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Auto-scroll runs only while the row is attached: a recycled row or a closed screen
        // stops it, and the row shown again starts it again.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (autoScroll != null) {
                    autoScroll.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (autoScroll != null) {
                    autoScroll.stop();
                }
            }
        });
    }

    /**
     * May run again on a recycled row. The dots are removed and rebuilt, the earlier page listener
     * is cleared and the touch listener is replaced, so nothing stacks up between binds.
     */
    public void bindBanners(Context context, List<HomeTrade2Bean.DataBean.BannerListBean> banners) {
        BannerPagerAdapter adapter = new BannerPagerAdapter(context, banners);
        mViewPager.setAdapter(adapter);
        llContainer.removeAllViews();

        // 初始化表示是否获取焦点的点
        adapter.notifyDataSetChanged();
        // Adds one dot per banner: the first is black because page 0 shows first, and the rest are
        // white with a 15 dp gap before each. For three banners this gives black, white, white.
        for (int i = 0; i < banners.size(); i++) {
            ImageView point = new ImageView(context);
            point.setImageResource(i == 0 ? R.drawable.shape_point_black : R.drawable.shape_point_white);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                layoutParams.leftMargin = DensityUtil.dpToPx(15f);
            }
            llContainer.addView(point, layoutParams);
        }

        // 普通的Viewpager 添加页面改变的事件监听; the listener of an earlier bind is removed first
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                /**
                 * 滚动到当前position，对应修改指示点
                 * 此处是总position中去%总个数，得到实际位置
                 */
                int childCount = llContainer.getChildCount();
                // Page numbers run past the list length, so they are reduced by the dot count:
                // with 3 dots, page 7 marks dot 1.
                int selectPosition = position % childCount;
                for (int i = 0; i < childCount; i++) {
                    ImageView point = (ImageView) llContainer.getChildAt(i);
                    point.setImageResource(i == selectPosition ?
                            R.drawable.shape_point_black : R.drawable.shape_point_white);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        /**
         * 当手指触摸轮播图的时候，记得要取消handler对应的事件轮播图
         * 当手指放开轮播图上的时候，记得再次开启轮播条
         */
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Scrolling pauses while a finger is down and resumes on release or when the
                // gesture is cancelled.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (autoScroll != null) {
                            autoScroll.stop();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (autoScroll != null) {
                            autoScroll.start();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        if (autoScroll != null) {
                            autoScroll.start();
                        }
                        break;
                }
                // Returning false leaves the event for the ViewPager, so swiping still works while
                // auto-scroll is paused.
                return false;
            }
        });

        // 准备viewPager的滚动动画
        mViewPager.setPageTransformer(true, new DepthPageTransformer());
        // A single banner never starts scrolling. With two or more, the task is created once and
        // started; start also cancels any post left pending by an earlier bind.
        if (banners.size() > 1) {
            if (autoScroll == null) {
                autoScroll = new AutoScrollTask();
            }
            autoScroll.start();
        }
    }

    /**
     * Each run moves the pager forward one page and posts itself again after 3000 ms through
     * UiUtil, so once started it keeps going until stop removes it.
     */
    private class AutoScrollTask implements Runnable {

        @Override
        public void run() {
            int currentItem = mViewPager.getCurrentItem();
            mViewPager.setCurrentItem(currentItem + 1);
            UiUtil.postDelayed(this, 3000L);
        }

        /**
         * Removes any pending post before posting, so repeated starts from touch, attach and bind
         * do not queue extra runs.
         */
        public void start() {
            stop();
            UiUtil.postDelayed(this, 3000L);
        }

        public void stop() {
            UiUtil.removeCallbacks(this);
        }
    }

    /**
     * 轮播图pagerAdapter
     */

    public class BannerPagerAdapter extends PagerAdapter {

        private Context context;

        private List<HomeTrade2Bean.DataBean.BannerListBean> banners;

        public BannerPagerAdapter(Context context, List<HomeTrade2Bean.DataBean.BannerListBean> banners) {
            this.context = context;
            this.banners = banners;
        }

        /**
         * The effectively endless count lets the pager keep moving right, and instantiateItem maps
         * each page back onto the banner list.
         */
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView itself, since instantiateItem returns the view it
            // adds.
            return view == object;
        }

        /**
         * Builds each page as a new ImageView for the banner at position % size, so with 3 banners
         * page 7 shows banner 1. Tapping it opens the banner's scheme with ACTION_VIEW; if no
         * activity handles it, the stack trace is only printed.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A list emptied since the bind (a refresh with no banners) gives a blank page.
            final HomeTrade2Bean.DataBean.BannerListBean bannerBean = banners.isEmpty()
                    ? new HomeTrade2Bean.DataBean.BannerListBean() : banners.get(position % banners.size());
            ImageView image = new ImageView(context);

            ImageLoader.loadImageOrPlaceholder(context, bannerBean.getImage(), image);
            container.addView(image);

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bannerBean.getScheme() != null) {
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bannerBean.getScheme())));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view when the pager discards a page, so pages scrolled far away do
            // not pile up in the container.
            container.removeView((View) object);
        }
    }
}
