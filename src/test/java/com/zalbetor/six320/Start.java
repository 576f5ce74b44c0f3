/*
 * MainActivity is set up from a launcher intent, and the splash it starts for a result is taken
 * from its shadow and built here. After the splash's delays and an optional dialog, the splash's
 * result code is handed back to MainActivity. Once the server's data fills the tabs and the list,
 * the visible texts are printed by a depth-first walk of the window, and the whole decor view is
 * drawn into a bitmap.
 */
package com.zalbetor.six320;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbetor.six320.act.MainActivity;
import com.zalbetor.six320.act.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: does the host's part (Robolectric creates App from the manifest and launches the
 * launcher activity) against the stub server, answers the first-run gender dialog (-Dgender=male
 * or female, the default), then prints the texts the home screen shows (on a tall screen, so that products show) and writes
 * target/start.png. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
public class Start {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Robolectric records the started activity rather than running it, so its intent has to be
        // taken and built by hand.
        ShadowActivity.IntentForResult splashRequest = shadowOf(main.get()).getNextStartedActivityForResult();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, splashRequest.intent).setup();
        // Moves the main looper's clock 3.1 s ahead, so posts delayed within that span, as the
        // splash's are, run.
        TestSupport.idleFor(3100);
        Dialog gender = ShadowDialog.getLatestDialog();
        // With a gender already stored no dialog shows, and nothing is clicked.
        if (gender != null && gender.isShowing()) {
            // Any value but male, unset included, picks female.
            boolean male = "male".equals(System.getProperty("gender"));
            gender.findViewById(male ? R.id.dialog_gender_male : R.id.dialog_gender_female).performClick();
        }
        shadowOf(main.get()).receiveResult(splashRequest.intent, shadowOf(splash.get()).getResultCode(), null);
        // More than one tab and at least one laid-out row mean the server's answers have arrived.
        TestSupport.waitFor(() -> {
            TabLayout tabs = main.get().findViewById(R.id.fragment_new_tablayout);
            RecyclerView list = main.get().findViewById(R.id.fragment_first_recycler);
            return tabs != null && tabs.getTabCount() > 1 && list != null && list.getChildCount() > 0;
        });
        View screen = main.get().getWindow().getDecorView();
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target/start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    private static void print(View view) {
        // Hidden views and views with no part on screen are skipped along with their children, so
        // rows beyond the screen are not printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
