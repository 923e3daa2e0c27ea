/*
 * Drives PrivateDiskActivity against the backend's "files" table, mostly for u1: paging with
 * pull-to-load, opening a file in WebViewActivity, deleting through the more dialog, and handing a
 * chosen file back to a chat caller. Some tests add or remove records in the live table before or
 * after opening the screen to shape the case. Expected names and positions rely on the seeded
 * files and on the list being ordered by time, newest first, ten rows a load; a u3 sign-in covers
 * the empty case.
 */
package com.nordelor.juzhen.android.personal;

import static com.nordelor.juzhen.android.personal.PersonalScreens.find;
import static com.nordelor.juzhen.android.personal.PersonalScreens.get;
import static com.nordelor.juzhen.android.personal.PersonalScreens.personal;
import static com.nordelor.juzhen.android.personal.PersonalScreens.rows;
import static com.nordelor.juzhen.android.personal.PersonalScreens.settle;
import static com.nordelor.juzhen.android.personal.PersonalScreens.started;
import static com.nordelor.juzhen.android.personal.PersonalScreens.text;
import static com.nordelor.juzhen.android.personal.PersonalScreens.waitRows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.PrivateDiskActivity;
import com.nordelor.juzhen.android.activity.WebViewActivity;
import com.nordelor.juzhen.android.view.CustomDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;
import java.util.List;

/** The private disk (PrivateDiskActivity): my files by page, open, delete, and picking a file for a chat. */
@RunWith(RobolectricTestRunner.class)
public class PrivateDiskTest {
    /**
     * Viewer prefix the screen puts before document links; the file's own URL follows it.
     */
    private static final String OFFICE = "https://view.officeapps.live.com/op/view.aspx?src=";
    private BackendServer server;
    private String token;

    @Before
    public void setUp() {
        server = TestBackend.start();
        token = TestBackend.signIn(server, "u1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private PrivateDiskActivity open() {
        return Robolectric.buildActivity(PrivateDiskActivity.class).setup().get();
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerview);
    }

    private static void loadMore(Activity a) {
        // false asks the refresh layout to load the next page; true, used later, reloads from the
        // first page.
        TestBackend.pull(a.findViewById(R.id.refreshLayout), false);
    }

    @Test
    public void myFilesComeTenAPageNewestFirstAndPullAgainAndAgain() throws Exception {
        for (int i = 1; i <= 9; i++) {
            // Nine copies of f1 with new ids, names and old times, so all of them sort after every
            // seeded file.
            JsonObject old = find(server, "files", "id", "f1").deepCopy();
            old.addProperty("id", "old" + i);
            old.addProperty("name", "旧文件" + i + ".txt");
            // The day digit is 10 - i, so old1 gets day 09 and old9 day 01; newest first puts old1
            // first and old9 last among them.
            old.addProperty("time", "2000-01-0" + (10 - i) + " 09:00");
            personal(server, "files").add(old);
        }
        PrivateDiskActivity a = open();
        List<View> rows = waitRows(list(a), 10);
        assertEquals("生产计划.docx", text(rows.get(0), R.id.tv_name));
        assertEquals(find(server, "files", "id", "f1").get("time").getAsString(), text(rows.get(0), R.id.tv_time));
        // The size text ends in a byte unit, whatever the number.
        assertTrue(text(rows.get(0), R.id.tv_size).endsWith("B"));
        assertEquals("项目资料.zip", text(rows.get(9), R.id.tv_name));
        // The empty placeholder stays hidden while there are files.
        assertEquals(View.GONE, a.findViewById(R.id.ll_no).getVisibility());

        loadMore(a);
        // The second load adds ten: rows 10 to 13 are the last seeded files, rows 14 to 19 old1 to
        // old6.
        rows = waitRows(list(a), 20);
        assertEquals("签到表.jpeg", text(rows.get(10), R.id.tv_name));
        assertEquals("说明.md", text(rows.get(13), R.id.tv_name));
        assertEquals("旧文件6.txt", text(rows.get(19), R.id.tv_name));

        loadMore(a);
        // The third load brings only the last three, old7 to old9, giving 23 rows.
        rows = waitRows(list(a), 23);
        assertEquals("旧文件9.txt", text(rows.get(22), R.id.tv_name));

        TestBackend.pull(a.findViewById(R.id.refreshLayout), true);
        // After a refresh the list is back at the newest file.
        assertEquals("生产计划.docx", text(waitRows(list(a), 10).get(0), R.id.tv_name));
    }

    @Test
    public void aFileOpensAsAWebPageWithItsLink() throws Exception {
        PrivateDiskActivity a = open();
        List<View> rows = waitRows(list(a), 10);
        // A plain click on ll_content opens the file in WebViewActivity with its "link" extra.
        rows.get(1).findViewById(R.id.ll_content).performClick();
        String link = started(a, WebViewActivity.class).getStringExtra("link");
        // the link is the file itself
        JsonObject f2 = find(server, "files", "id", "f2");
        // The link is fetched without a token and must return exactly f2's base64 content decoded.
        assertArrayEquals(Base64.getDecoder().decode(f2.get("base64").getAsString()), get(link, null));

        // a .doc goes through the online Office viewer
        rows.get(5).findViewById(R.id.ll_content).performClick();
        String doc = started(a, WebViewActivity.class).getStringExtra("link");
        // After the prefix comes the server's own /disk/f6/ address for the file.
        assertTrue(doc, doc.startsWith(OFFICE + System.getProperty("server.url") + "/disk/f6/"));
    }

    @Test
    public void deletedFileIsGone() {
        PrivateDiskActivity a = open();
        waitRows(list(a), 10).get(0).findViewById(R.id.image_more).performClick();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        // the name is filled from a worker thread
        TestBackend.waitFor(() -> ((TextView) dialog.getViews().get(2)).length() > 0);
        assertEquals("生产计划.docx", ((TextView) dialog.getViews().get(2)).getText().toString());
        // View 0 of the more dialog is the delete action.
        dialog.getViews().get(0).performClick();
        // Nine rows are left once the backend confirms.
        TestBackend.waitFor(() -> list(a).getAdapter().getItemCount() == 9);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(find(server, "files", "id", "f1"));
        // The next seeded file moves up to the top.
        assertEquals("仓库平面图.png", text(rows(list(a)).get(0), R.id.tv_name));
    }

    @Test
    public void chatPicksAFileAndGetsItsLinkAndName() {
        // The "chat" extra makes a click return the file to the caller instead of opening it.
        Intent intent = new Intent().putExtra("chat", "1");
        PrivateDiskActivity a = Robolectric.buildActivity(PrivateDiskActivity.class, intent).setup().get();
        // Row 4 is seeded file f5.
        waitRows(list(a), 10).get(4).findViewById(R.id.ll_content).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("质检报告.pdf", result.getStringExtra("name"));
        assertTrue(result.getStringExtra("url").startsWith(System.getProperty("server.url") + "/disk/f5/"));
        // In chat mode no viewer screen is started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void emptyDiskShowsThePlaceholder() {
        // u3 has no files, so the list comes back empty.
        TestBackend.signIn(server, "u3");
        PrivateDiskActivity a = open();
        // The list is hidden rather than left empty, and the placeholder shown.
        TestBackend.waitFor(() -> list(a).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no).getVisibility());
    }

    @Test
    public void typeIsTheLastPartOfADottedName() {
        // The name has two dots and the MIME type is generic, so the type must come from the text
        // after the last dot: "doc", not "2方案.doc".
        JsonObject f = new JsonObject();
        f.addProperty("id", "f99");
        f.addProperty("userId", "u1");
        f.addProperty("name", "v1.2方案.doc");
        f.addProperty("type", "application/octet-stream");
        // A far-future time puts this file at row 0.
        f.addProperty("time", "2999-01-01 00:00");
        f.addProperty("text", "方案");
        personal(server, "files").add(f);
        PrivateDiskActivity a = open();
        List<View> rows = waitRows(list(a), 10);
        assertEquals("v1.2方案.doc", text(rows.get(0), R.id.tv_name));
        rows.get(0).findViewById(R.id.ll_content).performClick();
        assertTrue(started(a, WebViewActivity.class).getStringExtra("link").startsWith(OFFICE));
        // the more dialog shows the same type's icon
        rows.get(0).findViewById(R.id.image_more).performClick();
        // View 1 of the more dialog is the icon.
        ImageView icon = (ImageView) ((CustomDialog) ShadowDialog.getLatestDialog()).getViews().get(1);
        // getCreatedFromResId tells which resource the drawable came from, here the doc icon.
        TestBackend.waitFor(() -> icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.private_doc);
    }

    @Test
    public void fileAlreadyGoneOnTheServerStaysListedWithTheError() {
        PrivateDiskActivity a = open();
        List<View> rows = waitRows(list(a), 10);
        // The table is changed only after settle, once the first page is on screen.
        settle();
        // Removing f1 behind the screen's back makes the delete request find nothing.
        personal(server, "files").remove(find(server, "files", "id", "f1"));
        rows.get(0).findViewById(R.id.image_more).performClick();
        // Idling shows the more dialog before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getViews().get(0).performClick();
        TestBackend.waitFor(() -> "文件不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Still ten rows: a failed delete leaves the list as it was.
        assertEquals(10, list(a).getAdapter().getItemCount());
    }
}
