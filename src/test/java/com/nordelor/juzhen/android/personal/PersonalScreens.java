/*
 * Helpers the personal-tools tests share, built on TestBackend: reading a TextView's text,
 * answering the picker that shows a date dialog then a time dialog, following an activity another
 * one started, and reading or searching the backend's in-memory "personal" tables. get and getJson
 * make plain HTTP GETs, getJson against the base URL in the server.url system property, adding the
 * app's token header only when a token is given. personal hands back the server's own JsonArray,
 * so tests can add, edit or remove records in place to set up a case.
 */
package com.nordelor.juzhen.android.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordelor.juzhen.android.TestBackend;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** What the personal-tools tests do on the screens: rows, texts, the time picker, next screens, the stand-in's state. */
class PersonalScreens extends TestBackend {
    static String text(Activity a, int id) {
        // Casts to TextView, so the id must name a TextView or a subclass; MemoTest reads EditText
        // fields this way.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Answers the time picker (a date dialog, then a time dialog) with the given moment. */
    static void pick(Calendar c) {
        // Assumes the click that opened the picker has just shown a DatePickerDialog as the latest
        // dialog; Calendar.MONTH is zero-based, as updateDate expects.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the positive-button handler, which shows the time dialog
        // before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling again lets the chosen moment reach the screen before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // started supplies the intent that from launched, so the new activity gets the same
        // extras.
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    static JsonArray personal(BackendServer server, String table) {
        // Gson returns the array held in server.state itself, not a copy; an unknown table name
        // yields null.
        return server.state.getAsJsonObject("personal").getAsJsonArray(table);
    }

    static JsonObject find(BackendServer server, String table, String field, String value) {
        for (JsonElement e : personal(server, table)) {
            JsonObject o = e.getAsJsonObject();
            // Records lacking the field are skipped and values are compared as strings; the first
            // match is returned, null if there is none.
            if (o.has(field) && value.equals(o.get(field).getAsString())) return o;
        }
        return null;
    }

    /** GET on the stand-in as the signed-in app does it. */
    static byte[] get(String url, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // With a null token no header is sent, as PrivateDiskTest does when fetching a file link.
        if (token != null) c.setRequestProperty("jzAppToken", token);
        // HttpURLConnection throws on a 4xx or 5xx status here, so an error reply fails the test
        // instead of returning a body.
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    static JsonObject getJson(String path, String token) throws Exception {
        // The body is decoded as UTF-8 and must be a JSON object at the top level.
        String body = new String(get(System.getProperty("server.url") + path, token), StandardCharsets.UTF_8);
        return JsonParser.parseString(body).getAsJsonObject();
    }
}
