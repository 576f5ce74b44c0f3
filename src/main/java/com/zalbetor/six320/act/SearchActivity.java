/*
 * Search screen that holds an input fragment and a result fragment in one container and shows one
 * at a time. currentIndex (0 for input, 1 for results) and previousIndex record which fragment is
 * visible. Focusing the search box shows the input fragment. performSearch saves the keyword to
 * the history preference, hands it to the result fragment and switches to results. A search starts
 * from the search button, from the keyboard's search action, or from onResume, which runs the
 * "hot_keyword" intent extra while results are not showing.
 */
package com.zalbetor.six320.act;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Explode;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.b.a.b;
import com.zalbetor.six320.R;
import com.zalbetor.six320.fragment.search.DoSearchFragment;
import com.zalbetor.six320.fragment.search.SearchResultFragment;
import com.zalbetor.six320.util.AppUtil;
import com.zalbetor.six320.util.PrefsUtil;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * SearchActivity搜索关键字
 * 本界面包括:
 * 输入关键词搜索商品,并生成搜索历史;
 */
public class SearchActivity extends SupportActivity {
    @BindView(R.id.search_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.search_content)
    EditText mEtSearchTxt;

    @BindView(R.id.search_reset)
    ImageView mIvReset;

    /**
     * Starts on the input fragment; getFragment maps 0 to it and 1 to the results.
     */
    int currentIndex = 0;
    int previousIndex = 1;

    DoSearchFragment doSearchFragment;
    SearchResultFragment searchResultFragment;


    /**
     * Only reached on Lollipop and later, because onCreate checks the SDK level before calling it.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setupExplodeTransition() {
        Explode explode = new Explode();
        explode.setDuration(getResources().getInteger(R.integer.anim_duration_medium));
        getWindow().setEnterTransition(explode);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setupExplodeTransition();
        }

        // Binding must come after setContentView so the views exist, and before initViews, which
        // uses them.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Resuming while results are shown does not repeat the search. Otherwise the intent
            // keyword is searched again; when the extra is absent, performSearch throws on the
            // null keyword and the exception is only printed.
            if (currentIndex != 1) {
                performSearch(getIntent().getStringExtra("hot_keyword"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void initViews() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);


        doSearchFragment = new DoSearchFragment();
        searchResultFragment = new SearchResultFragment();

        // Both fragments are loaded into search_container with the one at currentIndex shown, and
        // the next line shows the input fragment explicitly.
        loadMultipleRootFragment(R.id.search_container, currentIndex, doSearchFragment, searchResultFragment);
        showHideFragment(doSearchFragment);

        mEtSearchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text change, including one made by setText in reset or performSearch, shows
                // the reset icon.
                mIvReset.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtSearchTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus does nothing. Only gaining it switches back to input, with
                // previousIndex holding the fragment that was shown.
                if (hasFocus) {
                    previousIndex = currentIndex;
                    currentIndex = 0;
                    showHideFragment(getFragment(currentIndex), getFragment(previousIndex));
                }
            }
        });

        mEtSearchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    doSearch();
                }
                // Returning false lets the editor's default handling run after the search.
                return false;
            }
        });
        mEtSearchTxt.requestFocus();

    }

    /**
     * 切换到结果显示
     */
    public void switchToResult() {
        // Focus is cleared so that a later tap on the box gains focus again and the focus listener
        // switches back to input.
        mEtSearchTxt.clearFocus();
        previousIndex = currentIndex;
        currentIndex = 1;
        showHideFragment(getFragment(currentIndex), getFragment(previousIndex));
    }

    private SupportFragment getFragment(int index) {
        SupportFragment fragment;
        switch (index) {
            case 0: //切换输入视图
                fragment = doSearchFragment;
                break;
            case 1: //切换输出视图
                fragment = searchResultFragment;
                break;
            // Any index other than 1 falls back to the input fragment.
            default:
                fragment = doSearchFragment;
                break;
        }
        return fragment;
    }

    @OnClick(R.id.search_do)
    public void doSearch() {
        String keyword = mEtSearchTxt.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, "请输入商品名", Toast.LENGTH_SHORT).show();
        } else {
            performSearch(keyword);
        }
    }

    /**
     * Keywords containing "&" are searched but are neither written to the box nor saved. History
     * is one string with the newest keyword first: saving "bag" over "shoes_" stores "bag_shoes_".
     * The contains check works by substring, so "bag" is not saved when "handbag_" is already
     * there.
     */
    public void performSearch(String keyword) {
        b.a(this, "searchResult");
        if(!keyword.contains("&")){
            mEtSearchTxt.setText(keyword);
        }
        String history = PrefsUtil.getString(this, "rsearch");
        if(!history.contains(keyword)&&!keyword.contains("&")){
            PrefsUtil.putString(this, "rsearch", keyword+"_"+history);//利用preference存储搜索集合
        }
        // Without a network only a toast appears; the result fragment and the visible view stay as
        // they were, though the keyword has already been saved above.
        if (!AppUtil.isNetworkAvailable()) {
            Toast.makeText(this, "无网络环境,请检查.", Toast.LENGTH_LONG).show();
        } else {
            searchResultFragment.search(keyword);
            switchToResult();
        }

    }


    @OnClick(R.id.search_reset)
    public void reset() {
        mEtSearchTxt.setText("");
        // Hidden after the text is cleared, because the setText above has just made it visible
        // through the text watcher.
        mIvReset.setVisibility(View.GONE);
    }

    @OnClick(R.id.search_back)
    void goBack() {
        finish();
    }
}
