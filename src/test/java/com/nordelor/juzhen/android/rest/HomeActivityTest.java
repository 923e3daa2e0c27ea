/*
 * Starts the home activity with u1 signed in and checks that its pager holds four pages and opens
 * on the first. It checks the types of the first two pages and that pages 0 and 2 are different
 * instances. Clicking each bottom tab must move the pager to that tab's index, and the selected
 * page must be on screen or resumed.
 */
package com.nordelor.juzhen.android.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.HomeActivity;
import com.nordelor.juzhen.android.fragment.TwoFragment;
import com.nordelor.juzhen.android.fragment.WorkHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** HomeActivity: four pages in a pager, switched by the four bottom tabs (nothing in the tree starts it). */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server, "u1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theFourTabsSwitchThePages() {
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.vp_home);
        // The adapter is cast to FragmentPagerAdapter so that getItem can be called on each
        // position directly.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(4, pages.getCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(pages.getItem(0) instanceof WorkHomeFragment);
        assertTrue(pages.getItem(1) instanceof TwoFragment);
        // assertNotSame fails if the adapter hands back one shared fragment for two positions.
        assertNotSame(pages.getItem(0), pages.getItem(2));

        a.findViewById(R.id.ll_two).performClick();
        assertEquals(1, pager.getCurrentItem());
        // After switching, the second page's header image must be shown, which means its view was
        // created and attached.
        assertTrue(pages.getItem(1).getView().findViewById(R.id.img_head).isShown());
        a.findViewById(R.id.ll_three).performClick();
        assertEquals(2, pager.getCurrentItem());
        a.findViewById(R.id.ll_four).performClick();
        assertEquals(3, pager.getCurrentItem());
        // The fourth page must be resumed once it becomes the current item.
        assertTrue(pages.getItem(3).isResumed());
        a.findViewById(R.id.ll_one).performClick();
        // Returning to the first tab brings the pager back to index 0, so the tabs also work in
        // reverse order.
        assertEquals(0, pager.getCurrentItem());
    }
}
