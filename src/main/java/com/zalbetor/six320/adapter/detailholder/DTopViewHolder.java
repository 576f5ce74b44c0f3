/*
 * Shows a header banner made of a ViewPager over a list of image entries, a row of dot indicators,
 * and a task that advances the page every five seconds. bind builds the adapter and the dots and
 * keeps the dots in step with the selected page. It also pauses the task while a finger is on the
 * pager and restarts it on release. The adapter reports Integer.MAX_VALUE pages, so the pager
 * behaves as endless and each page number is folded onto a dot with a modulo. scrollTask is
 * created once per holder and reused on later binds.
 */
package com.zalbetor.six320.adapter.detailholder;

import android.content.Context;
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
import com.zalbetor.six320.common.DepthPageTransformer;
import com.zalbetor.six320.common.ImageLoader;
import com.zalbetor.six320.util.DensityUtil;
import com.zalbetor.six320.util.UiUtil;

import java.util.List;

public class DTopViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_d_top_vp)
    ViewPager mViewPager;
    @BindView(R.id.item_d_top_points_behind)
    LinearLayout llContainer;
    /**
     * Null until a bind with more than one image. The touch listener checks for null, so touching
     * a one-image banner starts nothing.
     */
    private AutoScrollTask scrollTask;

    public DTopViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Auto-scroll runs only while the row is attached: a recycled row or a closed screen
        // stops it, and the row shown again starts it again.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (scrollTask != null) {
                    scrollTask.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (scrollTask != null) {
                    scrollTask.stop();
                }
            }
        });
    }

    public void bind(Context context, List<String> imgs) {
        BannerPagerAdapter adapter = new BannerPagerAdapter(context, imgs);
        mViewPager.setAdapter(adapter);
        // Dots from an earlier bind are cleared first; otherwise each rebind would append another
        // full set.
        llContainer.removeAllViews();
        adapter.notifyDataSetChanged();
        for (int i = 0; i < imgs.size(); i++) {
            ImageView iv = new ImageView(context);
            // Page 0 is current right after setAdapter, so the first dot starts highlighted. Every
            // dot after the first gets a 15 dp left gap.
            iv.setImageResource(i == 0 ? R.drawable.shape_point_hot : R.drawable.shape_point_white);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                layoutParams.leftMargin = DensityUtil.dpToPx(15.0F);
            }
            llContainer.addView(iv, layoutParams);
        }
        // The listener of an earlier bind is removed before this bind adds its own.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int size = llContainer.getChildCount();
                // Pages outnumber dots, so the page is reduced modulo the dot count. With 3
                // images, page 7 gives 7 % 3 = 1 and lights the second dot.
                int index = size == 0 ? 0 : position % size;
                for (int i = 0; i < size; i++) {
                    ImageView iv = (ImageView) llContainer.getChildAt(i);
                    iv.setImageResource(i == index ? R.drawable.shape_point_hot : R.drawable.shape_point_white);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (scrollTask != null) {
                            scrollTask.stop();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (scrollTask != null) {
                            scrollTask.start();
                        }
                        break;
                }
                // Returning false leaves the event to the ViewPager, so swiping still works while
                // this listener only pauses and resumes auto-scroll.
                return false;
            }
        });
        mViewPager.setPageTransformer(true, new DepthPageTransformer());
        // A single image gets no auto-scroll.
        if (imgs.size() > 1) {
            if (scrollTask == null) {
                scrollTask = new AutoScrollTask();
            }
            scrollTask.start();
        }
    }

    private class AutoScrollTask implements Runnable {
        @Override
        public void run() {
            int curItem = mViewPager.getCurrentItem();
            // Moves one page to the right and posts itself again, so it repeats every 5000 ms
            // until stop is called.
            mViewPager.setCurrentItem(curItem + 1);
            UiUtil.postDelayed(this, 5000L);
        }

        public void start() {
            // Calling stop first removes any pending run through UiUtil.removeCallbacks before
            // posting a new one. This keeps repeated starts from rebinds and touch releases from
            // stacking.
            stop();
            UiUtil.postDelayed(this, 5000L);
        }

        public void stop() {
            UiUtil.removeCallbacks(this);
        }
    }

    public class BannerPagerAdapter extends PagerAdapter {
        private Context       context;
        private List<String> imageUrls;

        public BannerPagerAdapter(Context context, List<String> imageUrls) {
            this.context = context;
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            // Reported as effectively endless, so run can always step to curItem + 1.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imgView = new ImageView(context);
            ImageLoader.loadImage(context, R.drawable.palaceimage_banner_load, imgView);
            container.addView(imgView);
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            return imgView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added, which isViewFromObject matches by
            // reference.
            container.removeView((View) object);
        }
    }
}
