/*
 * Hosts the four main tab pages in a non-swiping pager driven by a bottom radio group, and routes
 * incoming URIs. On creation it registers push, wires the tabs and launches SplashActivity for a
 * result. The pager adapter, the notification and promotion dialogs, the update check and the
 * notification callback are set up only when that result comes back. onCheckedChanged moves the
 * pager and clears resetOnHomeTap for every tab except home; the home button's click listener uses
 * that flag to turn a second tap on home into a reset of the news page.
 */
package com.zalbetor.six320.act;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.b.a.b;
import com.zalbetor.six320.App;
import com.zalbetor.six320.R;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.base.BaseActivity;
import com.zalbetor.six320.bean.PromotionsBean;
import com.zalbetor.six320.common.ImageLoader;
import com.zalbetor.six320.factory.MainFragmentFactory;
import com.zalbetor.six320.fragment.NewsFragment;
import com.zalbetor.six320.util.StatusBarUtil;
import com.zalbetor.six320.util.UriRouter;
import com.zalbetor.six320.view.NoScrollViewPager;
import com.xiaomi.market.sdk.XiaomiUpdateAgent;

import rx.Subscriber;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.content)
    NoScrollViewPager mViewPager;
    @BindView(R.id.navigation)
    RadioGroup        mBottomNavigationView;
    @BindView(R.id.navigation_news)
    RadioButton       homeRB;
    /**
     * Null until the splash result arrives; until then the pager has no pages.
     */
    MainPagerAdapter pagerAdapter;
    
    /**
     * False means the next home tap only arms the reset; true means the next home tap resets the
     * news page. Selecting any other tab clears it.
     */
    boolean resetOnHomeTap;
    /**
     * Page 0, captured by the adapter whether it was created or restored, so the home tap can
     * reach it.
     */
    private Fragment newsFragment;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
    
    @Override
    protected void initViews() {
        App.getInstance()
           .registerXGPush();
        initNavigation();
        
        // Routes the launch intent's data URI; onNewIntent does the same for intents that arrive
        // later.
        handleUri(getIntent().getData());
        
        // A repeated tap on the home tab resets the news page
        homeRB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // newsFragment is set when the adapter builds or restores page 0. Before the
                // splash result arrives it is null, so this cast and call would throw.
                if (resetOnHomeTap) {
                    ((NewsFragment) newsFragment).resetToFirstPage();
                } else {
                    // Example: on the search tab the flag is false. Tapping home selects page 0
                    // and sets the flag here; tapping home again resets the news page.
                    resetOnHomeTap = !resetOnHomeTap;
                }
            }
        });
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleUri(intent.getData());
    }
    
    @Override
    public void onBackPressed() {
        // Sends the task to the background instead of finishing, so the tabs and their state
        // survive Back.
        moveTaskToBack(true);
    }
    
    private void handleUri(Uri uri) {
        UriRouter.routeUri(this, uri);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        b.b(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        b.a(this);
    }
    
    private void initNavigation() {
        mBottomNavigationView.setOnCheckedChangeListener(this);
        // A limit of 3 keeps the current page and the other three alive, so every one of the four
        // tabs keeps its state when switching.
        mViewPager.setOffscreenPageLimit(3);
        // onActivityResult matches request code 9001 and builds the pager only then.
        startActivityForResult(new Intent(this, SplashActivity.class), 9001);
    }
    
    public void selectAdvanceTab(int tabCount) {
        mBottomNavigationView.check(R.id.navigation_advance);
    }
    
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        switch (checkedId) {
            // The home case leaves resetOnHomeTap alone, so the home tab's click listener decides
            // what happens.
            case R.id.navigation_news:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.navigation_search:
                mViewPager.setCurrentItem(1);
                resetOnHomeTap = false;
                break;
            case R.id.navigation_advance:
                mViewPager.setCurrentItem(2);
                resetOnHomeTap = false;
                break;
            case R.id.navigation_center:
                mViewPager.setCurrentItem(3);
                resetOnHomeTap = false;
                break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, not only the splash one: an empty or null AppConfig.sex becomes
        // "f".
        if (TextUtils.isEmpty(AppConfig.sex)) {
            AppConfig.sex = "f";
        }
        // Any result code from the splash screen, including cancel, continues the setup.
        if (requestCode == 9001) {
            pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(pagerAdapter);
            checkNotice();
            checkPromotion();
            XiaomiUpdateAgent.update(this, false);
            App.getInstance().setupNotificationCallback();
        }
    }
    
    /**
     * Asks for a promotion and, if the code contains "Okay", shows it as a dialog with a full
     * image; a failed request is ignored without any message.
     */
    private void checkPromotion() {
        ApiClient.getInstance().fetchPromotions(new Subscriber<PromotionsBean>() {
            @Override
            public void onNext(PromotionsBean promotionsBean) {
                showPromotion(promotionsBean);
            }
            
            @Override
            public void onCompleted() {
                
            }
            
            @Override
            public void onError(Throwable e) {
                
            }
            
            public void showPromotion(final PromotionsBean bean) {
                if (bean.getCode().contains("Okay")) {
                    View view = View.inflate(MainActivity.this, R.layout.dialog_explpsive, null);
                    final ImageView promotionImage = view.findViewById(R.id.explosive);
                    ImageLoader.loadImage(MainActivity.this, bean.getData().getPromotion().getImage(), promotionImage);
                    // Not cancelable, so the dialog closes only through its close button or a tap
                    // on the image.
                    final MaterialDialog dialog =
                            new MaterialDialog.Builder(MainActivity.this).customView(view, true).cancelable(false).build();
                    // A transparent window background leaves only the custom layout visible.
                    dialog.getWindow()
                            .setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();
                    view.findViewById(R.id.dialog_explpsive_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    view.findViewById(R.id.explosive).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String scheme = bean.getData().getPromotion().getScheme();
                            // A promotion without a scheme just closes the dialog; otherwise the
                            // scheme goes through the same URI router as launch intents.
                            if (scheme != null) {
                                handleUri(Uri.parse(scheme));
                            }
                            dialog.dismiss();
                        }
                    });
                }
            }
        }, null);
    }
    
    /**
     * Shown only when notifications are not allowed for the app; the go button closes the dialog
     * and then opens SettingsActivity.
     */
    private void checkNotice() {
        if (!StatusBarUtil.isOpNotificationAllowed(this)) {
            View view = View.inflate(this, R.layout.dialog_notice, null);
            final MaterialDialog dialog = new MaterialDialog.Builder(this)
                                               .customView(view, true).cancelable(false).build();
            dialog.getWindow()
                  .setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            view.findViewById(R.id.dialog_notice_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            view.findViewById(R.id.dialog_notice_go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    MainActivity.this.startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                }
            });
        }
    }
    
    /**
     * Four fixed pages, each created by MainFragmentFactory from its position.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {
        
        private FragmentManager fragmentManager;
        
        public MainPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragmentManager = fragmentManager;
        }
        
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the fragment manager has no saved page
            // for that position; instantiateItem records a restored page 0.
            Fragment fragment = MainFragmentFactory.createFragment(position);
            if (position == 0) {
                newsFragment = fragment;
            }
            return fragment;
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            if (position == 0) {
                newsFragment = (Fragment) fragment;
            }
            return fragment;
        }
        
        @Override
        public int getCount() {
            return 4;
        }
    }
}
