/*
 * Hosts the demo "my" fragment without a backend. It checks that each row click shows its toast,
 * and that quit clears the stored token and starts login as a new, cleared task.
 */
package com.nordelor.juzhen.android.rest;

import static com.nordelor.juzhen.android.TestBackend.host;
import static com.nordelor.juzhen.android.TestBackend.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.activity.LoginActivity;
import com.nordelor.juzhen.android.fragment.MyFragment;
import com.nordelor.juzhen.android.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The demo "my" page: MyFragment, hosted on its own (nothing in the tree adds it). */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void theRowsAnswerAndQuitLogsOut() {
        // A non-empty token is stored first, so the empty value read after quit is a real change.
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", "t-1");
        MyFragment f = new MyFragment();
        FragmentActivity a = host(f);
        View v = f.getView();

        v.findViewById(R.id.more).performClick();
        assertEquals("这是更多", ShadowToast.getTextOfLatestToast());
        v.findViewById(R.id.change_head).performClick();
        assertEquals("更换头像", ShadowToast.getTextOfLatestToast());
        v.findViewById(R.id.change_pifu).performClick();
        assertEquals("更换皮肤", ShadowToast.getTextOfLatestToast());
        v.findViewById(R.id.clean).performClick();
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());

        v.findViewById(R.id.quit).performClick();
        Intent login = started(a, LoginActivity.class);
        // Only the two flags are masked out and compared, so the check ignores any other flags on
        // the intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // The default "x" would come back if the key were removed, so this asserts that an empty
        // string was stored.
        assertEquals("", SPUtils.get(RuntimeEnvironment.getApplication(), "token", "x"));
    }
}
