/*
 * Covers three parts of the knowledge feature. The first test parses an entry list from a JSON
 * literal and binds it with KnowAdapter in a bare RecyclerView. It checks each group row and its
 * tags, then taps a tag and builds the detail activity from the captured intent. The second test
 * hosts the page and checks that its first child shows the page's string resource. The third test,
 * with its own backend, checks that removing the knowledge page leaves another fragment's pending
 * request to complete.
 */
package com.nordelor.juzhen.android.rest;

import static com.nordelor.juzhen.android.TestBackend.host;
import static com.nordelor.juzhen.android.TestBackend.rows;
import static com.nordelor.juzhen.android.TestBackend.started;
import static com.nordelor.juzhen.android.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.TagDetailActivity;
import com.nordelor.juzhen.android.adapter.KnowAdapter;
import com.nordelor.juzhen.android.bean.KnowBean;
import com.nordelor.juzhen.android.fragment.KnowedgeFragment;
import com.nordelor.juzhen.android.fragment.MyCenterFragment;
import com.nordelor.juzhen.android.utils.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The knowledge page (KnowedgeFragment), its entry list (KnowAdapter) and an entry's page (TagDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {

    @Test
    public void entriesShowAsGroupsOfTagsAndATagOpensItsPage() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The data has two groups: one with two tags (ids 11 and 12), and one with an empty
        // children array to cover the case of no tags.
        KnowBean bean = GsonUtil.GsonToBean("{\"data\":[{\"name\":\"仓储\",\"children\":[{\"id\":11,\"name\":\"入库规范\"},"
                + "{\"id\":12,\"name\":\"盘点流程\"}]},{\"name\":\"设备\",\"children\":[]}]}", KnowBean.class);
        RecyclerView list = new RecyclerView(a);
        // A RecyclerView lays out no rows without a layout manager, so one is set before the
        // adapter.
        list.setLayoutManager(new LinearLayoutManager(a));
        list.setAdapter(new KnowAdapter(R.layout.item_know, bean.getData()));
        a.setContentView(list);

        List<View> rows = rows(list);
        assertEquals("仓储", text(rows.get(0), R.id.tv_item_know));
        ViewGroup tags = rows.get(0).findViewById(R.id.tfl);
        assertEquals(2, tags.getChildCount());
        assertEquals("盘点流程", ((TextView) tags.getChildAt(1)).getText().toString());
        assertEquals("设备", text(rows.get(1), R.id.tv_item_know));
        // The empty group still gets a row, and its tag layout has no children.
        assertEquals(0, ((ViewGroup) rows.get(1).findViewById(R.id.tfl)).getChildCount());

        tags.getChildAt(1).performClick();
        Intent intent = started(a, TagDetailActivity.class);
        // The detail activity is built from the very intent the tap produced, so the title it
        // shows is what the tag passed along.
        TagDetailActivity detail = Robolectric.buildActivity(TagDetailActivity.class, intent).setup().get();
        assertEquals("盘点流程", text(detail.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void thePageShowsItsLayout() {
        KnowedgeFragment f = new KnowedgeFragment();
        host(f);
        assertTrue(f.getView().isShown());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_fragment_knowedge),
                ((TextView) ((ViewGroup) f.getView()).getChildAt(0)).getText().toString());
    }

    @Test
    public void closingThePageLeavesOtherScreensRequestsRunning() {
        // Only this test needs the backend, so the test starts the backend itself and stops it in
        // the finally block.
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server, "u1");
        try {
            KnowedgeFragment f = new KnowedgeFragment();
            FragmentActivity a = host(f);
            MyCenterFragment my = new MyCenterFragment();
            // the profile's request waits at the server while the knowledge page closes
            synchronized (server) {
                host(my);
                a.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
            }
            // The profile name appearing shows that the request survived the removal of the other
            // page.
            TestBackend.waitFor(() -> "张三".equals(text(my.getView(), R.id.tv_name)));
        } finally {
            server.stop();
        }
    }
}
