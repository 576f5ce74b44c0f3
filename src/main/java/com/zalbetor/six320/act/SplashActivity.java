/*
 * Runs the splash screen: the content scales up while a counter counts to a random figure, and
 * three seconds later the screen either closes or first asks the user to pick a gender. initViews
 * sets the figure in AppConfig.loginState, reads the app's version code and schedules the
 * navigation Runnable through navigateAfterDelay. When it fires, the Runnable reads AppConfig.sex.
 * If that is empty, a dialog that cannot be dismissed waits for a choice, saves it with the
 * version code, and then finishes. onDestroy removes the pending Runnable and cancels any open
 * dialog.
 */
package com.zalbetor.six320.act;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalbetor.six320.R;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.base.BaseActivity;
import com.zalbetor.six320.util.PrefsUtil;
import com.zalbetor.six320.util.UiUtil;
import com.zalbetor.six320.view.DetailsImageView;
import com.zalbetor.six320.view.RunTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SplashActivity extends BaseActivity {

    private static final
    int[] splashImages = new int[]{R.mipmap.splash1, R.mipmap.splash2, R.mipmap.splash3};


    @BindView(R.id.splash_content)
    LinearLayout layout;
    @BindView(R.id.splash_run)
    RunTextView mRunTextView;
    @BindView(R.id.splash_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.point_controller)
    LinearLayout mPointController;
    @BindView(R.id.point_red)
    ImageView mPointRed;
    @BindView(R.id.splash_next)
    Button mBtnNext;
    /**
     * Stays null unless the delayed navigation found no stored gender, so onDestroy checks for
     * null before cancelling.
     */
    MaterialDialog genderDialog;


    private List<DetailsImageView> detailViews = new ArrayList<>();
    /**
     * Stays 0 if the package lookup fails, and that 0 is what the gender handlers then store under
     * "version_code".
     */
    private int versionCode;
    /**
     * The pending navigation, removed in onDestroy so it never runs on a destroyed screen.
     */
    private Runnable navigation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Called only on API 21 and above, where Fade and window enter transitions exist. The counter
     * is excluded so it is not faded with the rest of the window.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setupEnterTransition() {
        Fade transition = new Fade();
        transition.setDuration(getResources().getInteger(R.integer.anim_duration_long));
        transition.excludeTarget(mRunTextView, true);
        getWindow().setEnterTransition(transition);
    }

    @Override
    protected void initViews() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setupEnterTransition();
        }

        // random figure between 30000 and 49999 shown by the running counter
        AppConfig.loginState = 30000 + new Random().nextInt(20000);
        // Stored with the gender choice below.
        try {
            // The app looks up its own package here, so NameNotFoundException should not occur in
            // practice, but the checked exception must still be caught.
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // ViewPropertyAnimator starts on its own without start(). The scale runs from 100 ms to
        // 2100 ms, so it ends before navigation fires at 3000 ms.
        layout.animate()
                .scaleX(1.12f)
                .scaleY(1.12f)
                .setDuration(2000)
                .setStartDelay(100)
        ;
        // Animates to the same figure stored in AppConfig.loginState, so the shown and stored
        // values match.
        mRunTextView.animateNumber(AppConfig.loginState);

        navigateAfterDelay(3000);
    }


    /**
     * Assigns the Runnable to the navigation field as it is posted, so onDestroy can remove it if
     * the screen dies first.
     */
    private void navigateAfterDelay(long delay) {


        UiUtil.postDelayed(navigation = new Runnable() {
            @Override
            public void run() {

                // TextUtils.isEmpty is true for null as well as "", so both mean no gender has
                // been chosen yet.
                if (TextUtils.isEmpty(AppConfig.sex)) {
                    View dialogView = View.inflate(SplashActivity.this, R.layout.dialog_gender, null);
                    // cancelable(false) blocks back and outside touches, so only the two gender
                    // buttons can close the dialog.
                    genderDialog = new MaterialDialog.Builder(SplashActivity.this)
                            .customView(dialogView, true)
                            .cancelable(false)
                            .show();
                    dialogView.findViewById(R.id.dialog_gender_female).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(SplashActivity.this, R.string.choose_female, Toast.LENGTH_LONG).show();
                            // The choice goes both into memory and into preferences, together with
                            // the version code it was made under.
                            AppConfig.sex = "f";
                            PrefsUtil.putString(SplashActivity.this, "sex", "f");
                            PrefsUtil.putInt(SplashActivity.this, "version_code", versionCode);
                            // Dismissed before finish so the dialog window does not outlive the
                            // activity.
                            genderDialog.dismiss();
                            finish();
                        }
                    });
                    dialogView.findViewById(R.id.dialog_gender_male).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(SplashActivity.this, R.string.choose_male, Toast.LENGTH_LONG).show();
                            AppConfig.sex = "m";
                            PrefsUtil.putString(SplashActivity.this, "sex", "m");
                            PrefsUtil.putInt(SplashActivity.this, "version_code", versionCode);
                            genderDialog.dismiss();
                            finish();
                        }
                    });
                } else {
                    // A gender is already known, so the splash closes with no prompt.
                    finish();
                }
            }
        }, delay);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, a splash destroyed before the 3000 ms delay would still run the Runnable
        // and build a dialog on a dead activity.
        UiUtil.removeCallbacks(navigation);
        // Covers destruction while the gender prompt is still open.
        if (genderDialog != null && genderDialog.isShowing()) {
            genderDialog.cancel();
        }
    }
}
