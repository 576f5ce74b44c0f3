/*
 * GuideActivity needs no server. It shows its toolbar title, loads index.html from the app's
 * assets into a WebView, and finishes on the navigation button. Reading one byte from the asset
 * checks that the file is actually bundled.
 */
package com.zalbetor.six320.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalbetor.six320.R;
import com.zalbetor.six320.act.GuideActivity;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The coupon guide, as the category tab's guide entry starts it. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void guideShowsTheBundledPageAndCloses() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)).setup().get();
        assertEquals("如何找优惠券", ((TextView) guide.findViewById(R.id.toolbar_title)).getText().toString());
        // Robolectric's WebView shadow records the last URL it was asked to load instead of
        // rendering it, so the asset URL can be compared as a string.
        assertEquals("file:///android_asset/index.html", shadowOf((WebView) guide.findViewById(R.id.guide_web)).getLastLoadedUrl());
        try (InputStream page = guide.getAssets().open("index.html")) {
            assertTrue(page.read() != -1);
        }
        guide.findViewById(R.id.toolbar_navigation).performClick();
        assertTrue(guide.isFinishing());
    }
}
