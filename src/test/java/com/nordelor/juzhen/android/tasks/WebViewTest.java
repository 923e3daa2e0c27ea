/*
 * Opens the web page screen with a link and a session value as extras, then checks three things.
 * The web view loaded that link, the cookie manager holds a cookie for it carrying the session
 * value, and pressing back finishes the screen.
 */
package com.nordelor.juzhen.android.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page screen: the page of the link, with the cookie set for it; back leaves. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    @Test
    public void aPageOpensWithItsCookieAndBackLeaves() {
        String link = "https://c1.corp.example/bpm/task/view?code=T1002";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("link", link);
        intent.putExtra("cookie", "u1session");
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        // The web view is found as the first child of the layout_web container, not by its own id.
        WebView web = (WebView) ((LinearLayout) a.findViewById(R.id.layout_web)).getChildAt(0);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        // The cookie name is fixed by the screen; only its value comes from the "cookie" extra.
        assertTrue(CookieManager.getInstance().getCookie(link).contains("Q0xGbG93U2Vzc2lvbklk=u1session"));

        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
