/*
 * Robolectric tests of the splash screen's start flow. On a first run the consent panel shows;
 * agreeing stores the ifFirst flag and opens login, and refusing closes the screen without storing
 * anything. A later start with a stored token goes straight to the main screen.
 */
package com.nordelor.juzhen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.nordelor.juzhen.android.activity.LoginActivity;
import com.nordelor.juzhen.android.activity.SplashActivity;
import com.nordelor.juzhen.android.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstStartAsksConsentThenOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_consent).getVisibility());
        // Nothing is started while the consent panel is waiting for an answer.
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.findViewById(R.id.tv_agree).performClick();

        // "1" records that consent was given; the default "0", returned when nothing is stored,
        // means the user has not agreed yet.
        assertEquals("1", SPUtils.get(splash, "ifFirst", "0"));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingConsentLeavesWithoutStoringIt() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_disagree).performClick();
        assertEquals("0", SPUtils.get(splash, "ifFirst", "0"));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartWithStoredTokenGoesToMain() {
        // The preferences are written before the activity is built, because the test expects the
        // main screen to be started as soon as setup ends.
        SPUtils.put(RuntimeEnvironment.getApplication(), "ifFirst", "1");
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", "stored-token");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, splash.findViewById(R.id.ll_consent).getVisibility());
    }
}
