/*
 * Builds a home screen with one tab per category, a rotating search hint and a category drop-down.
 * On start it fetches the category list from ApiClient. A successful reply refills the parallel
 * title and id lists, sets up or refreshes the ViewPager adapter, and then restarts the search
 * hint. The hint fetches slogans and starts SloganTicker to cycle through them. The ticker runs on
 * UiUtil's delayed posts: setUserVisibleHint pauses and resumes it, and onDestroy stops it. A
 * "cid" event repeats the whole category load, and each drop-down button opens CategoryActivity
 * with a fixed id.
 */
package com.zalbetor.six320.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbetor.six320.R;
import com.zalbetor.six320.act.CategoryActivity;
import com.zalbetor.six320.act.SearchActivity;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.base.BaseFragment;
import com.zalbetor.six320.bean.HomeTrade2Bean;
import com.zalbetor.six320.bean.SearchNoticeBean;
import com.zalbetor.six320.eventbus.EventBus;
import com.zalbetor.six320.factory.HomeFragmentFactory;
import com.zalbetor.six320.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment {

    @BindView(R.id.fragment_new_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.fragment_new_viewpager)
    ViewPager viewPager;
    @BindView(R.id.search_toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.fragment_new_shade_layout)
    View shadeLayout;
    @BindView(R.id.search_content)
    TextSwitcher mTextSwitcher;

    /**
     * Slogans from the last successful notice reply. The field is null until then, and the ticker
     * checks it before showing anything.
     */
    private List<String> slogans;
    private SloganTicker sloganTicker;
    /**
     * Ticker interval in milliseconds, derived from the reply's duration in seconds.
     */
    private long sloganDurationMs;

    /**
     * A new popup is built on each opening; this field is only checked so a second popup is not
     * stacked over one that is showing.
     */
    private PopupWindow classifyPopup;
    /**
     * Parallel to categoryIds: after a load, index i in both lists is the same tab, and index 0 is
     * the fixed first tab.
     */
    private List<String> categoryTitles;
    private List<String> categoryIds;
    /**
     * Created on the first successful category load and reused afterwards, so null means the pager
     * has not been set up yet.
     */
    CategoryPagerAdapter categoryAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initViews() {
        categoryTitles = new ArrayList<>();
        categoryIds = new ArrayList<>();
        // The pager stays empty until this request succeeds; a failed request leaves both lists
        // empty.
        loadCategories();
    }

    @Override
    protected void onEventReceived(String key) {
        super.onEventReceived(key);
        // A "cid" event reloads the categories. If an earlier load succeeded, the adapter already
        // exists and the refresh branch runs instead of a new setup.
        if ("cid".equals(key)) {
            loadCategories();
        }
    }

    private void setupSearchHint() {
        // 刷新分类时会再次调用，工厂只能设置一次
        if (mTextSwitcher.getChildCount() == 0) {
            mTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    TextView textView = new TextView(getContext());
                    textView.setSingleLine();
                    textView.setTextColor(Color.parseColor("#A3A3A3"));
                    textView.setTextSize(14);
                    textView.setEllipsize(TextUtils.TruncateAt.END);

                    FrameLayout.LayoutParams lp =
                            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    textView.setLayoutParams(lp);
                    return textView;
                }
            });
        }

        // Default hint, shown until slogans arrive and again after every category refresh.
        mTextSwitcher.setText("6320-网购优惠券省钱神器");
        // The old ticker has to be stopped here. stop removes only the posts of its own instance,
        // so the new ticker could not cancel the old one, and both would keep switching the text.
        if (sloganTicker != null)
            sloganTicker.stop();
        // The new ticker stays idle until loadSlogans receives a successful reply and starts it.
        sloganTicker = new SloganTicker();
        loadSlogans();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //页面统计
            com.b.a.b.a(getContext(), "homePage");
            // Resumes cycling at the last interval when the page becomes visible and stops it when
            // the page is hidden, so the hint only rotates while on screen.
            if (sloganTicker != null)
                sloganTicker.start(sloganDurationMs);
        } else {
            if (sloganTicker != null)
                sloganTicker.stop();
        }
    }

    /**
     * Self-reposting runnable that shows the next slogan every intervalMs. A new instance is made
     * on each setupSearchHint call.
     */
    private class SloganTicker implements Runnable {
        int tickIndex;
        long intervalMs;

        @Override
        public void run() {
            // The text changes only when slogans exist and the fragment is attached, because
            // getString needs an attached fragment.
            if (slogans != null && slogans.size() > 0 && isAdded()) {
                // Example: with three slogans, tickIndex 0, 1, 2, 3, 4 shows slogans 0, 1, 2, 0,
                // 1, each prefixed by the search_hot string.
                mTextSwitcher.setText(getString(R.string.search_hot) + slogans.get(tickIndex % slogans.size()));
            }
            // The index advances and the runnable reposts itself even when nothing was shown, so
            // the loop keeps running until stop is called.
            tickIndex++;
            UiUtil.postDelayed(this, intervalMs);
        }

        public void start(long intervalMs) {
            this.intervalMs = intervalMs;
            // Pending posts are removed first so only one run stays queued, which keeps repeated
            // start calls from speeding up the rotation.
            stop();
            UiUtil.postDelayed(this, intervalMs);
        }

        public void stop() {
            UiUtil.removeCallbacks(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ticker reposts itself, so it is stopped with the fragment.
        if (sloganTicker != null)
            sloganTicker.stop();
    }

    /**
     * Selects page 0, which is the fixed first tab once categories have loaded.
     */
    public void resetToFirstPage() {
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.fragment_new_classify)
    void selectClassify() {
        // While the popup is showing, a second click does nothing; otherwise a fresh popup and
        // content view are built.
        if (classifyPopup == null || !classifyPopup.isShowing()) {
            final View contentView = View.inflate(getContext(), R.layout.classify_layout, null);
            classifyPopup = new PopupWindow();
            classifyPopup.setOutsideTouchable(false);
            classifyPopup.setFocusable(true);
            classifyPopup.setBackgroundDrawable(new ColorDrawable());
            classifyPopup.setAnimationStyle(R.style.PopwinAnimStyle);
            classifyPopup.setContentView(contentView);
            classifyPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            classifyPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // The popup drops below the tab strip and the shade appears behind it; the dismiss
            // listener set below hides the shade again.
            classifyPopup.showAsDropDown(tabLayout);
            shadeLayout.setVisibility(View.VISIBLE);

            contentView.findViewById(R.id.classify_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    classifyPopup.dismiss();
                }
            });
            // Each category button dismisses the popup first, which hides the shade through the
            // dismiss listener, and then opens that button's fixed id.
            contentView.findViewById(R.id.classify_suit_dress).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    classifyPopup.dismiss();
                    openCategory("1");
                }
            });
            contentView.findViewById(R.id.classify_men_wear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    classifyPopup.dismiss();
                    openCategory("9");
                }
            });
            contentView.findViewById(R.id.classify_underwear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    classifyPopup.dismiss();
                    openCategory("10");
                }
            });
            contentView.findViewById(R.id.classify_maternal_child).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    classifyPopup.dismiss();
                    openCategory("2");
                }
            });
            contentView.findViewById(R.id.classify_toiletry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    classifyPopup.dismiss();
                    openCategory("3");
                }
            });
            contentView.findViewById(R.id.classify_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    classifyPopup.dismiss();
                    openCategory("4");
                }
            });
            contentView.findViewById(R.id.classify_bag).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    classifyPopup.dismiss();
                    openCategory("5");
                }
            });
            contentView.findViewById(R.id.classify_food).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    classifyPopup.dismiss();
                    openCategory("6");
                }
            });
            contentView.findViewById(R.id.classify_car).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    classifyPopup.dismiss();
                    openCategory("7");
                }
            });
            contentView.findViewById(R.id.classify_digital).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    classifyPopup.dismiss();
                    openCategory("8");
                }
            });

            classifyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    shadeLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Passes the id under the "cid" extra. The ids used here are fixed strings, not entries of
     * categoryIds.
     */
    private void openCategory(String category) {
        Intent intent = new Intent(getContext(), CategoryActivity.class);
        intent.putExtra("cid", category);
        getContext().startActivity(intent);
    }

    /**
     * Tab count and titles are read from categoryTitles, so that list must be filled before
     * setAdapter or notifyDataSetChanged. The pages themselves come from HomeFragmentFactory by
     * position.
     */
    private class CategoryPagerAdapter extends FragmentPagerAdapter {

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return categoryTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for the position,
            // so pages created earlier are kept across category refreshes.
            return HomeFragmentFactory.createFragment(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categoryTitles.get(position);
        }
    }

    private void loadSlogans() {
        rx.Subscriber<SearchNoticeBean> observer = new rx.Subscriber<SearchNoticeBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(SearchNoticeBean bean) {
                // Only a code containing "Okay" counts as success; other replies and errors leave
                // the current hint unchanged.
                // An answer that arrives after the fragment is gone starts no ticker.
                if (bean.getCode().contains("Okay") && isAdded()) {
                    // The reply gives seconds; for example, a duration of 3 becomes 3000 ms
                    // between slogans.
                    sloganDurationMs = bean.getData().getDuration() * 1000;
                    slogans = bean.getData().getSlogan();
                    // AppConfig.keywords receives the same list object that the ticker cycles
                    // through.
                    AppConfig.keywords = bean.getData().getSlogan();
                    sloganTicker.start(sloganDurationMs);
                }
            }
        };
        ApiClient.getInstance().fetchSearchNotice(observer);
    }

    private void loadCategories() {
        rx.Subscriber<HomeTrade2Bean> observer = new rx.Subscriber<HomeTrade2Bean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HomeTrade2Bean bean) {
                if (bean.getCode().contains("Okay")) {
                    // Both lists are cleared and rebuilt together so their indexes stay aligned.
                    // The fixed first tab goes ahead of the server's categories, which keep their
                    // given order.
                    categoryTitles.clear();
                    categoryIds.clear();
                    categoryTitles.add("上新");
                    categoryIds.add("9527");
                    List<HomeTrade2Bean.DataBean.CategoryListBean> categoryList = bean.getData().getCategoryList();
                    for (int i = 0; i < categoryList.size(); i++) {
                        HomeTrade2Bean.DataBean.CategoryListBean categoryListBean = categoryList.get(i);
                        categoryTitles.add(categoryListBean.getTitle());
                        categoryIds.add(categoryListBean.getCid());
                    }
                    // AppConfig.categoryIds is this same list object, so the next clear and refill
                    // also change what it sees.
                    AppConfig.categoryIds = categoryIds;
                    if (categoryAdapter == null) {
                        // With the offscreen limit equal to the tab count, no page is destroyed
                        // for being far from the current one.
                        viewPager.setOffscreenPageLimit(categoryTitles.size());
                        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                        tabLayout.setupWithViewPager(viewPager);
                        // adjustTabStrip is posted so that it runs after the tab layout has been
                        // laid out.
                        tabLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                UiUtil.adjustTabStrip(tabLayout);
                            }
                        });
                        categoryAdapter = new CategoryPagerAdapter(getChildFragmentManager());
                        viewPager.setAdapter(categoryAdapter);
                    } else {
                        // On later loads the adapter is reused: notifyDataSetChanged rereads the
                        // count and titles, and the "onRefresh" event is posted for the listeners
                        // of the existing pages.
                        categoryAdapter.notifyDataSetChanged();
                        EventBus.getInstance().post("onRefresh", "updata");
                    }
                    // 显示搜索提示
                    setupSearchHint();
                }
            }
        };
        ApiClient.getInstance().fetchHomepage(observer,1);
    }

    @OnClick(R.id.search_content)
    void clickSearch() {
        // Tapping the hint opens SearchActivity without passing the slogan currently shown.
        startActivity(new Intent(getContext(), SearchActivity.class));
    }
}
