/*
 * Lets a user type feedback and submit it. Submission checks two preconditions in order, non-empty
 * text and a true "tel_login" preference, and at the first one that fails it shows a toast and
 * stops. Only after both pass does it post the text through ApiClient. The reply's message is
 * shown as a toast, and one success code closes the screen.
 */
package com.zalbetor.six320.act;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbetor.six320.R;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.base.BaseActivity;
import com.zalbetor.six320.bean.DoDesk;
import com.zalbetor.six320.util.PrefsUtil;

import rx.Subscriber;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fb_edit)
    EditText mEditText;
    @BindView(R.id.toolbar_navigation)
    ImageView mBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        mTitle.setText(R.string.feed_back);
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

    @OnClick(R.id.fb_submit)
    void fbSubmit() {
        String content = mEditText.getText().toString();
        // TextUtils.isEmpty rejects only null or zero-length text, so text made only of spaces is
        // still sent.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.submit_hint, Toast.LENGTH_LONG).show();
            return;
        }
        // A missing preference reads as false, so a user for whom the flag was never stored is
        // stopped here.
        if (!PrefsUtil.getBoolean(this, "tel_login", false)) {
            Toast.makeText(this, getString(R.string.login_comment_hint), Toast.LENGTH_LONG).show();
            return;
        }
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            // Errors produce no message. The screen stays open and the typed text stays in place.
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(Object o) {
                handleDesk((DoDesk) o);
            }

            public void handleDesk(DoDesk doDesk) {
                Toast.makeText(FeedbackActivity.this, doDesk.message, Toast.LENGTH_LONG).show();
                // Any other code keeps the screen open with the text in place, so the user can
                // edit it and send again.
                if ("commentAddedOkay".equals(doDesk.code)) {
                    FeedbackActivity.this.finish();
                }
            }
        };
        ApiClient.getInstance().postComment(subscriber, content);
    }
}
