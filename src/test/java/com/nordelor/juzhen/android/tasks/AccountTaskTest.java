/*
 * Drives AccountTaskActivity under Robolectric against a backend signed in as u1, in two modes
 * chosen by the title extra. With a title it lists devices; scanning one loads its check items,
 * which are marked and sent as a checkMachine task with a stored batch. Without one it is a
 * four-row handover form sent as an entrust task. Both flows pick a handler through
 * SearchUserActivity and then check what the backend stored, and the refusal tests make sure an
 * incomplete screen shows a toast and starts no task.
 */
package com.nordelor.juzhen.android.tasks;

import static com.nordelor.juzhen.android.tasks.TaskScreens.rows;
import static com.nordelor.juzhen.android.tasks.TaskScreens.text;
import static com.nordelor.juzhen.android.tasks.TaskScreens.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.AccountTaskActivity;
import com.nordelor.juzhen.android.activity.SearchUserActivity;
import com.nordelor.juzhen.android.adapter.TypeAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** AccountTaskActivity: starting a handover, and the device spot check ("title" given). */
@RunWith(RobolectricTestRunner.class)
public class AccountTaskTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so each test sees the backend's starting
     * data.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server, "u1");
        // Granted up front so the photo steps do not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A null title leaves the extra out, which opens the handover form; setup runs the screen
     * through create, start and resume.
     */
    private static AccountTaskActivity open(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountTaskActivity.class);
        if (title != null) intent.putExtra("title", title);
        return Robolectric.buildActivity(AccountTaskActivity.class, intent).setup().get();
    }

    /** Picks the handler through SearchUserActivity as the user does; the caller is not offered. */
    private static void chooseHandler(AccountTaskActivity a, int row, String name) {
        a.findViewById(R.id.ll_chose).performClick();
        // The click must start the picker for a result with request code 1202; that same intent
        // and code are handed back below so the screen routes the answer to its handler.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SearchUserActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1202, pick.requestCode);
        // The picker is built from the very intent the screen sent, so its extras reach it.
        SearchUserActivity s = Robolectric.buildActivity(SearchUserActivity.class, pick.intent).setup().get();
        // Exactly two users are offered, in a fixed order; the signed-in caller is not among them.
        List<View> users = waitRows(s.findViewById(R.id.recyclerview), 2);
        assertEquals("李四", text(users.get(0), R.id.text));
        assertEquals("王五", text(users.get(1), R.id.text));
        // Tapping a row finishes the picker with RESULT_OK and the chosen name under showName.
        users.get(row).findViewById(R.id.item).performClick();
        assertTrue(s.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        assertEquals(name, shadowOf(s).getResultIntent().getStringExtra("showName"));
        // The result is passed back by hand, since the two activities were built separately and
        // Robolectric does not route results between them.
        shadowOf(a).receiveResult(pick.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertEquals(name, ((TextView) a.findViewById(R.id.chose_name)).getText().toString());
    }

    @Test
    public void deviceSpotCheckMarkedAndSubmitted() {
        AccountTaskActivity a = open("设备点检");
        assertEquals("设备点检", ((TextView) a.findViewById(R.id.title)).getText().toString());
        // One device row; the select-all bar is visible in this mode.
        List<View> rows = waitRows(a.findViewById(R.id.recyclerview), 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_chose_all).getVisibility());

        // the scan button loads the device's items into a new batch
        rows.get(0).findViewById(R.id.scan).performClick();
        // After a scan, the check list replaces the device list, which goes GONE.
        RecyclerView checks = a.findViewById(R.id.recyclerview_check);
        List<View> items = waitRows(checks, 3);
        assertEquals(View.GONE, a.findViewById(R.id.recyclerview).getVisibility());
        assertEquals("液压系统", text(items.get(0), R.id.tv_checkPosition));
        assertEquals("冷却水管无渗漏", text(items.get(1), R.id.tv_checkContent));

        // items 1 and 3 pass as shown; item 2 is switched off to fail, with a remark
        assertTrue(((Switch) items.get(0).findViewById(R.id.sw)).isChecked());
        // Items start switched on as passed; this click switches the second one off, marking it
        // failed.
        items.get(1).findViewById(R.id.sw).performClick();
        ((EditText) items.get(1).findViewById(R.id.ed)).setText("进水接头滴水 ");
        // Lets pending work run so the switch change and remark are in place before the handler is
        // picked.
        TaskScreens.settle();

        chooseHandler(a, 0, "李四");
        a.findViewById(R.id.bt_check).performClick();
        // The screen finishing is the sign that the submit went through.
        TestBackend.waitFor(a::isFinishing);
        TaskScreens.settle();

        JsonObject t = TaskScreens.lastTask(server);
        assertEquals("checkMachine", t.get("module").getAsString());
        // The first user offered is u2 in the backend's data.
        assertEquals("u2", t.get("assignee").getAsString());
        // The device value is two parts joined by a comma: the batch code, then the device's id.
        String[] device = t.getAsJsonObject("values").get("device").getAsString().split(",");
        assertEquals("0550C8F542145D021CE82AABD6EC6657", device[1]);
        // The batch holds one record per check item, keyed by item code.
        JsonObject records = batch(device[0]).getAsJsonObject("records");
        assertEquals(1, records.getAsJsonObject("CK01").get("adopt").getAsInt());
        assertEquals(0, records.getAsJsonObject("CK02").get("adopt").getAsInt());
        // The remark was typed with a trailing space and is stored trimmed.
        assertEquals("进水接头滴水", records.getAsJsonObject("CK02").get("remarks").getAsString());
        assertEquals(1, records.getAsJsonObject("CK03").get("adopt").getAsInt());
    }

    @Test
    public void handoverFilledInAndStarted() throws Exception {
        AccountTaskActivity a = open(null);
        assertEquals("发起交待", ((TextView) a.findViewById(R.id.title)).getText().toString());
        RecyclerView form = a.findViewById(R.id.recyclerview);
        // Four form rows: text, urgency, deadline and photo.
        List<View> rows = waitRows(form, 4);

        ((EditText) rows.get(0).findViewById(R.id.edit)).setText("清点B区成品");
        // urgency: pick "紧急" in the dialog
        rows.get(1).findViewById(R.id.chose_select).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The second option is the urgent one; it takes effect only once the dialog is confirmed.
        rows(dialog.findViewById(R.id.recyclerview)).get(1).findViewById(R.id.item).performClick();
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("紧急", text(rows.get(1), R.id.chose_select));
        // The row shows the option's label, while the form data keeps its code, "2".
        assertEquals("2", ((TypeAdapter) form.getAdapter()).getData().get(1).getContent());
        // deadline: the date, then the time
        rows.get(2).findViewById(R.id.ll_time).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 5 is June and the date is 2024-06-20.
        date.updateDate(2024, 5, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the date button posted, which opens the time picker read next.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(17, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Date and time are joined as "2024-06-20 17:30".
        assertEquals("2024-06-20 17:30", text(rows.get(2), R.id.chose_time));
        // a photo
        rows.get(3).findViewById(R.id.image).performClick();
        TaskFormTest.takePhoto(a);
        // Waits until the photo is uploaded and stored as the backend's only file.
        TestBackend.waitFor(() -> server.state.getAsJsonObject("tasks").getAsJsonObject("files").size() == 1);
        TaskScreens.settle();

        // The second user offered, u3 in the backend's data.
        chooseHandler(a, 1, "王五");
        a.findViewById(R.id.bt).performClick();
        TestBackend.waitFor(a::isFinishing);

        JsonObject t = TaskScreens.lastTask(server);
        assertEquals("entrust", t.get("module").getAsString());
        assertEquals("u1", t.get("creator").getAsString());
        assertEquals("u3", t.get("assignee").getAsString());
        JsonObject values = t.getAsJsonObject("values");
        assertEquals("清点B区成品", values.get("title").getAsString());
        assertEquals("2", values.get("urgency").getAsString());
        assertEquals("2024-06-20 17:30", values.get("deadline").getAsString());
        // The photo field holds the uploaded file's address on the backend.
        assertTrue(values.get("photo").getAsString().startsWith(server.url() + "/file/"));
    }

    /** The button shows 有未填项 and the screen stays, with no task started. */
    private void assertRefusedBeforeSending(AccountTaskActivity a, int button) {
        // The task count before the click, compared after it to prove nothing was sent.
        int tasks = server.state.getAsJsonObject("tasks").getAsJsonArray("tasks").size();
        a.findViewById(button).performClick();
        assertEquals("有未填项", ShadowToast.getTextOfLatestToast());
        // Lets any pending work run so a late finish or request would still show up below.
        TaskScreens.settle();
        assertFalse(a.isFinishing());
        assertEquals(tasks, server.state.getAsJsonObject("tasks").getAsJsonArray("tasks").size());
    }

    @Test
    public void aCheckWithNoDeviceScannedIsRefusedBeforeSending() {
        AccountTaskActivity a = open("设备点检");
        waitRows(a.findViewById(R.id.recyclerview), 1);
        // No device was scanned, so there is nothing to submit.
        assertRefusedBeforeSending(a, R.id.bt_check);
    }

    @Test
    public void anEmptyTextFieldIsRefusedBeforeSending() {
        AccountTaskActivity a = open(null);
        waitRows(a.findViewById(R.id.recyclerview), 4);
        // Nothing is filled in at all.
        assertRefusedBeforeSending(a, R.id.bt);
    }

    @Test
    public void noHandlerChosenIsRefusedBeforeSending() throws Exception {
        AccountTaskActivity a = open(null);
        List<View> rows = waitRows(a.findViewById(R.id.recyclerview), 4);
        ((EditText) rows.get(0).findViewById(R.id.edit)).setText("清点B区成品");
        rows.get(2).findViewById(R.id.ll_time).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rows.get(3).findViewById(R.id.image).performClick();
        TaskFormTest.takePhoto(a);
        TestBackend.waitFor(() -> server.state.getAsJsonObject("tasks").getAsJsonObject("files").size() == 1);
        TaskScreens.settle();
        // Every field is filled; only the handler is missing.
        assertRefusedBeforeSending(a, R.id.bt);

        // the form keeps what was filled in, also where a row is reused for another field
        RecyclerView form = a.findViewById(R.id.recyclerview);
        rows(form);
        RecyclerView.ViewHolder reused = form.findViewHolderForAdapterPosition(3);
        // The photo row's holder is rebound to position 0, the text row; it must show the typed
        // text, which therefore comes from the form data and not from what the view last held.
        form.getAdapter().bindViewHolder(reused, 0);
        assertEquals("清点B区成品", text(reused.itemView, R.id.edit));
        reused = form.findViewHolderForAdapterPosition(1);
        // The urgency row's holder rebound to the deadline position must show the stored deadline.
        form.getAdapter().bindViewHolder(reused, 2);
        assertEquals(((TypeAdapter) form.getAdapter()).getData().get(2).getContent(), text(reused.itemView, R.id.chose_time));
    }

    /**
     * Scans the backend's batches for the one with this code and fails the test if there is none.
     */
    private JsonObject batch(String code) {
        for (com.google.gson.JsonElement e : server.state.getAsJsonObject("tasks").getAsJsonArray("batches")) {
            if (code.equals(e.getAsJsonObject().get("batchCode").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no batch " + code);
    }
}
