/*
 * Helpers shared by the chat tests, built on TestBackend. They open activities and wait for their
 * first answers, read the data behind BaseQuickAdapter lists, drive text fields the way a keyboard
 * would, and pass activity results from child screens back to their parents through Robolectric
 * shadows. The last group reads the backend's chat state (groups and one-to-one conversations held
 * as JSON), so a test can compare what the server stored with what the screen shows.
 */
package com.nordelor.juzhen.android.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** What the chat tests do: open screens, read and tap rows, type and send, follow to the next screen. */
class ChatScreens extends TestBackend {

    /** Opens the screen and lets its first requests answer, so later answers can't overtake them. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // settle waits until OkHttp has no running or queued call, then idles the main looper so
        // the answer callbacks have run before the caller continues.
        settle();
        return activity;
    }

    /**
     * Returns the controller rather than the activity, so a test can pause and resume the screen
     * itself.
     */
    static <T extends Activity> ActivityController<T> controller(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup();
    }

    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> data(RecyclerView list) {
        // Unchecked cast: it holds only when the adapter is a BaseQuickAdapter over items of type
        // T, and otherwise fails with a ClassCastException where the result is used.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Types the text and presses the enter key, as the search boxes expect. */
    static void typeAndEnter(Activity a, int id, String text) {
        EditText ed = a.findViewById(id);
        ed.setText(text);
        // Only a key-down event is sent, with no key-up after it.
        ed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Types the message and presses the keyboard's send key. */
    static void send(Activity chat, String text) {
        EditText ed = chat.findViewById(R.id.chat_ed);
        ed.setText(text);
        // onEditorAction runs the field's editor-action handling as the send key would, without
        // any key event.
        ed.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    static ShadowActivity.IntentForResult startedForResult(Activity a, Class<?> cls) {
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        // Fails unless the next activity started for a result is cls; the returned record is what
        // returnResult needs later.
        assertEquals(cls.getName(), next.intent.getComponent().getClassName());
        return next;
    }

    /** Hands the result the finished screen set to the screen that started it. */
    static void returnResult(Activity parent, ShadowActivity.IntentForResult request, Activity child) {
        // The code and data are whatever the child set before finishing, for example RESULT_OK
        // with name and url extras from the disk picker.
        shadowOf(parent).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    // ---- backend state ----

    static JsonObject group(BackendServer server, String id) {
        // Linear search by id, returning null when no group matches.
        for (JsonElement e : server.state.getAsJsonObject("chat").getAsJsonArray("groups")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    static List<String> members(JsonObject group) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : group.getAsJsonArray("userIds")) out.add(e.getAsString());
        return out;
    }

    /**
     * A conversation matches when its userIds contain both a and b in either order; returns its
     * messages array as stored, or null when the two have no conversation.
     */
    static JsonArray singleMessages(BackendServer server, String a, String b) {
        for (JsonElement e : server.state.getAsJsonObject("chat").getAsJsonArray("singles")) {
            List<String> users = members(e.getAsJsonObject());
            if (users.contains(a) && users.contains(b)) return e.getAsJsonObject().getAsJsonArray("messages");
        }
        return null;
    }
}
