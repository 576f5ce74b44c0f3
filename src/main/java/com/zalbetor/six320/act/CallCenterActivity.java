/*
 * Help-center screen with a toolbar close button and a ViewPager that pages through five fixed
 * images. Each image is wrapped in a DetailsImageView and handed to ImagePagerAdapter, and
 * DepthPageTransformer animates the page changes. The red point indicator is hidden.
 */
package com.zalbetor.six320.act;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalbetor.six320.R;
import com.zalbetor.six320.adapter.ImagePagerAdapter;
import com.zalbetor.six320.base.BaseActivity;
import com.zalbetor.six320.common.DepthPageTransformer;
import com.zalbetor.six320.view.DetailsImageView;

import java.util.ArrayList;
import java.util.List;

public class CallCenterActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_navigation)
    ImageView mBack;
    @BindView(R.id.helps_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.point_controller)
    LinearLayout mPointController;
    @BindView(R.id.point_red)
    ImageView mPointRed;
    /**
     * Array order is page order; five entries give five pages.
     */
    private static final int[] splashImages = new int[]{R.mipmap.splash_1, R.mipmap.splash_2, R.mipmap.splash_3, R.mipmap.splash_4, R.mipmap.splash_5};
    /**
     * Filled by initViews, which appends one view per image.
     */
    private List<DetailsImageView> pageViews = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_center;
    }

    @Override
    protected void initViews() {
        mTitle.setText("帮助中心");
        mToolbar.setTitle("");
        mBack.setBackgroundResource(R.drawable.close);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setSupportActionBar(mToolbar);

        // Hides the red point indicator while the pages are shown.
        mPointRed.setVisibility(View.GONE);
        for (int i = 0; i < splashImages.length; i++) {
            DetailsImageView imageView = new DetailsImageView(this, splashImages[i]);
            pageViews.add(imageView);
        }

        // 设置数据
        mViewPager.setAdapter(new ImagePagerAdapter(pageViews));
        // The true argument asks the ViewPager for reverse drawing order while the transformer
        // animates the pages.
        mViewPager.setPageTransformer(true, new DepthPageTransformer());
    }
}
