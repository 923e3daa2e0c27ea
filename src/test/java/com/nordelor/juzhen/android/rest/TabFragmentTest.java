/*
 * Checks that the project-item fragment can be added with an item passed to its constructor and
 * that it then has no view. It also checks that the fragment manager can rebuild the fragment by
 * tag after the activity is recreated.
 */
package com.nordelor.juzhen.android.rest;

import static com.nordelor.juzhen.android.TestBackend.host;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.nordelor.juzhen.android.bean.ProjectBean;
import com.nordelor.juzhen.android.fragment.TabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** TabFragment: a page holding one project item, given through its constructor; it makes no view. */
@RunWith(RobolectricTestRunner.class)
public class TabFragmentTest {

    @Test
    public void itIsAddedWithItsItemAndShowsNothing() {
        TabFragment f = new TabFragment(new ProjectBean.DataBean());
        host(f);
        assertTrue(f.isAdded());
        // getView stays null after hosting, so onCreateView returns no view.
        assertNull(f.getView());
    }

    @Test
    public void theSystemRecreatesItAfterARotation() {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TabFragment(new ProjectBean.DataBean()), "tab").commitNow();
        // Recreation makes the framework instantiate the fragment again through its no-argument
        // constructor, so this step fails if that constructor cannot be used.
        c.recreate();
        assertTrue(c.get().getSupportFragmentManager().findFragmentByTag("tab") instanceof TabFragment);
    }
}
