/*
 * Drives the task details screen against a local test backend signed in as u1, opening it for a
 * task code and a tab id, then checking both what it shows and what it writes back. Each test
 * reads the server's JSON state through TaskScreens, and two tests change that state before the
 * screen opens so it loads the changed form or check records. The main flow picks a choice in a
 * dialog, types text and answers the camera with a file through takePhoto. It then waits for the
 * upload, submits, and checks that the task moved from the to-do tab to the handled tab. Other
 * tests cover a refused submit, a read-only related task, and recycled rows keeping their values.
 */
package com.nordelor.juzhen.android.tasks;

import static com.nordelor.juzhen.android.tasks.TaskScreens.host;
import static com.nordelor.juzhen.android.tasks.TaskScreens.rows;
import static com.nordelor.juzhen.android.tasks.TaskScreens.text;
import static com.nordelor.juzhen.android.tasks.TaskScreens.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.TaskDetailsActivity;
import com.nordelor.juzhen.android.adapter.TypeDealAdapter;
import com.nordelor.juzhen.android.fragment.TaskTabFragment;
import com.vondear.rxtool.RxPhotoTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** TaskDetailsActivity: a task's form, filled in and submitted, and its device check list. */
@RunWith(RobolectricTestRunner.class)
public class TaskFormTest {
    /**
     * Started fresh for each test in setUp and stopped in tearDown, so state changes made by one
     * test never reach the next.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server, "u1");
        // Granted on the application's shadow before any screen opens, since the photo row opens
        // the camera and a file is written for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The screen reads the task code and tab id as extras. setup() takes the activity through
     * create, start and resume, so its form has already been requested when this returns.
     */
    private static TaskDetailsActivity open(String code, String aid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailsActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("aid", aid);
        return Robolectric.buildActivity(TaskDetailsActivity.class, intent).setup().get();
    }

    /** Answers the camera the screen opened with a small JPEG at the place it asked for. */
    static void takePhoto(Activity a) throws Exception {
        // The photo row must have started exactly this capture request, and receiveResult below
        // answers that same intent.
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The screen keeps its target URI in this static field of the photo tool, so the file has
        // to be written at that path for the screen to find it.
        File photo = new File(RxPhotoTool.imageUriFromCamera.getPath());
        // The parent folder may not exist in the test's file system, and FileOutputStream fails
        // without it.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xff, (byte) 0xd9});
        }
        // The result data is null, so the screen has to read the picture from the stored URI
        // rather than from the result intent. The stream is already closed here, so the file is
        // complete.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void fillAndSubmitMovesTheTaskFromToDoToHandled() throws Exception {
        TaskDetailsActivity a = open("T1002", "1");
        RecyclerView form = a.findViewById(R.id.recyclerview);
        // This seed's form has seven rows, and the first three come from the starter and are
        // read-only.
        List<View> rows = waitRows(form, 7);
        // the starter's fields are shown read-only
        assertEquals("更换叉车电池", text(rows.get(0), R.id.text));
        assertEquals("一般", text(rows.get(1), R.id.chose_select));
        assertEquals("2024-05-09 12:00", text(rows.get(2), R.id.chose_time));

        // a choice: the dialog lists the options, a tap picks one
        rows.get(4).findViewById(R.id.chose_select).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> options = rows(dialog.findViewById(R.id.recyclerview));
        assertEquals("无法完成", text(options.get(1), R.id.text));
        options.get(1).findViewById(R.id.item).performClick();
        // Choosing an item does not close the dialog on its own. The confirm button closes it, and
        // only then is the row expected to show the choice.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("无法完成", text(rows.get(4), R.id.chose_select));

        // text
        ((EditText) rows.get(5).findViewById(R.id.edit)).setText("电池缺货，已下采购单");

        // a photo from the camera, uploaded
        rows.get(6).findViewById(R.id.image).performClick();
        takePhoto(a);
        TypeDealAdapter adapter = (TypeDealAdapter) form.getAdapter();
        // The upload is asynchronous. The row's content becomes a backend file URL only after the
        // server has stored the photo, and that URL is what submit must send.
        TestBackend.waitFor(() -> adapter.getData().get(6).getContent() != null
                && adapter.getData().get(6).getContent().startsWith(server.url() + "/file/"));
        // This is kept to compare with what submit sends. The rows are then read again to check
        // that the typed text survived the trip to the camera and back through rebinding.
        String url = adapter.getData().get(6).getContent();
        // the rows shown again keep the typed text
        assertEquals("电池缺货，已下采购单", text(rows(form).get(5), R.id.edit));

        // The screen finishes once the server accepts the form, so the test waits on isFinishing
        // before reading the backend's state.
        a.findViewById(R.id.bt).performClick();
        TestBackend.waitFor(a::isFinishing);
        JsonObject t = TaskScreens.task(server, "T1002");
        assertEquals("done", t.get("status").getAsString());
        JsonObject values = t.getAsJsonObject("values");
        // Picking the option at list index 1 is expected to be saved as "2", the value behind that
        // option, not its index or its label.
        assertEquals("2", values.get("result").getAsString());
        assertEquals("电池缺货，已下采购单", values.get("remark").getAsString());
        assertEquals(url, values.get("resultPhoto").getAsString());

        // it has left u1's to-dos and is among the tasks u1 handled
        TaskTabFragment todo = TaskTabFragment.newInstance("1");
        // Tab id "1" lists u1's to-dos, where only the device check is left. Tab id "3" lists
        // handled tasks, where the submitted task now appears.
        host(todo);
        rows = waitRows(todo.getView().findViewById(R.id.recyclerview), 1);
        assertEquals("设备点检", text(rows.get(0), R.id.tv_title));
        TaskTabFragment handled = TaskTabFragment.newInstance("3");
        host(handled);
        rows = waitRows(handled.getView().findViewById(R.id.recyclerview), 1);
        assertEquals("工作交待：更换叉车电池", text(rows.get(0), R.id.tv_title));
    }

    @Test
    public void aRequiredFieldLeftEmptyIsRefusedAndTheFormStays() {
        // the step here also asks for a time
        server.state.getAsJsonObject("tasks").getAsJsonObject("modules").getAsJsonObject("entrust").getAsJsonArray("stepItems")
                .add(JsonParser.parseString("{\"fieldEName\": \"recheck\", \"fieldCName\": \"复查时间\", \"model\": \"TIME\"}"));
        // With the added TIME step item the form has eight rows, and the new, empty one is last.
        TaskDetailsActivity a = open("T1002", "1");
        RecyclerView form = a.findViewById(R.id.recyclerview);
        waitRows(form, 8);
        a.findViewById(R.id.bt).performClick();
        // A refused submit changes no row count, so the test lets pending work settle instead of
        // waiting for a condition.
        TaskScreens.settle();
        assertFalse(a.isFinishing());
        assertEquals("running", TaskScreens.task(server, "T1002").get("status").getAsString());

        // the row that showed the deadline, reused for the time to pick, shows none picked
        RecyclerView.ViewHolder reused = form.findViewHolderForAdapterPosition(2);
        // The holder that showed the deadline at position 2 is bound to the new item at position
        // 7, which checks that binding clears the old time text. A leftover value would show a
        // time nobody picked.
        form.getAdapter().bindViewHolder(reused, 7);
        assertEquals("", text(reused.itemView, R.id.chose_time));
    }

    @Test
    public void aRelatedTaskIsShownReadOnly() {
        // T1003, started by u1 and done by u3
        TaskDetailsActivity a = open("T1003", "2");
        // Tab id "2" is the started-by-me list, and the same seven-row form opens with the
        // handler's answers filled in.
        List<View> rows = waitRows(a.findViewById(R.id.recyclerview), 7);
        assertEquals("已完成", text(rows.get(4), R.id.chose_select));
        assertEquals("已更换密封圈", text(rows.get(5), R.id.text));
        // The remark is shown as plain text and its edit box is hidden, so the field cannot be
        // changed.
        assertEquals(View.GONE, rows.get(5).findViewById(R.id.edit).getVisibility());
    }

    @Test
    public void aDeviceCheckTaskShowsTheCheckedItems() {
        // T1004: the spot check of batch B1005 waits for u1's review; item 2 has an after photo
        server.state.getAsJsonObject("tasks").getAsJsonArray("batches").get(0).getAsJsonObject().getAsJsonObject("records")
                .getAsJsonObject("CK02").getAsJsonArray("afterPics").add(server.url() + "/file/F1");
        // The after photo added to record CK02 belongs to the second check item, and the first
        // item has none.
        TaskDetailsActivity a = open("T1004", "1");
        RecyclerView checks = a.findViewById(R.id.recyclerview_check);
        List<View> rows = waitRows(checks, 3);
        assertEquals(View.VISIBLE, checks.getVisibility());
        assertEquals("油位", text(rows.get(0), R.id.tv_checkItem));
        // The first item's sw switch is on and the second's is off; the second item, which is off,
        // shows its remark.
        assertTrue(((Switch) rows.get(0).findViewById(R.id.sw)).isChecked());
        assertFalse(((Switch) rows.get(1).findViewById(R.id.sw)).isChecked());
        assertEquals("进水接头滴水", text(rows.get(1), R.id.ed));

        // the pass switch of item 1 is flipped; a row reused for item 1 shows it as flipped
        Switch pass = rows.get(0).findViewById(R.id.sw_pass);
        pass.performClick();
        boolean passed = pass.isChecked();
        RecyclerView.ViewHolder row = checks.findViewHolderForAdapterPosition(1);
        // Rebinding the holder of position 1 to item 0 shows the flipped value only if the adapter
        // stored the flip in item 0's data. The image_after check below relies on performClick
        // returning false when no click listener is set.
        checks.getAdapter().bindViewHolder(row, 0);
        assertEquals(passed, ((Switch) row.itemView.findViewById(R.id.sw_pass)).isChecked());
        // item 1 has no after photo to open
        assertFalse(row.itemView.findViewById(R.id.image_after).performClick());

        // the review's choice keeps the chosen value
        RecyclerView form = a.findViewById(R.id.recyclerview);
        // This task's review form has three fields, and the second is a choice.
        List<View> fields = waitRows(form, 3);
        fields.get(1).findViewById(R.id.chose_select).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        rows(dialog.findViewById(R.id.recyclerview)).get(0).findViewById(R.id.item).performClick();
        // Picking the first option stores "1" as the field's content, read straight from the
        // adapter's data.
        assertEquals("1", ((TypeDealAdapter) form.getAdapter()).getData().get(1).getContent());
    }
}
