/*
 * Shows the about screen using the activity_about layout. initViews sets the heading text, turns
 * the navigation image into a close button that finishes the activity and installs the toolbar as
 * the support action bar.
 */
package com.zalbetor.six320.act;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalbetor.six320.R;
import com.zalbetor.six320.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_navigation)
    ImageView mBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        mTitle.setText(R.string.about_us);
        // Blanks the toolbar's own title so that the text set on mTitle is the only heading shown.
        mToolbar.setTitle("");
        mBack.setBackgroundResource(R.drawable.close);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setSupportActionBar(mToolbar);
    }
}
