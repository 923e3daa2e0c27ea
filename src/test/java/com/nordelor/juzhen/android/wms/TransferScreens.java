package com.nordelor.juzhen.android.wms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.view.CustomDialog;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the transfer, stock-take and stock-query tests do on the screens: rows, dialogs, next screens. */
class TransferScreens extends TestBackend {
    static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    static void click(View row, int id) {
        row.findViewById(id).performClick();
    }

    /** The confirm dialog last shown; getViews() follows the screen's id array. */
    static CustomDialog dialog() {
        return (CustomDialog) ShadowDialog.getLatestDialog();
    }

    static String dialogText(int index) {
        return ((TextView) dialog().getViews().get(index)).getText().toString();
    }

    /** Opens the screen the activity started last, with the extras it was given. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** A row of the warehouse section of the stand-in's state. */
    static JsonObject row(BackendServer server, String table, String id) {
        for (JsonElement e : server.state.getAsJsonObject("warehouse").getAsJsonArray(table)) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no " + table + " row " + id);
    }

    static double quantity(BackendServer server, String stockId) {
        return row(server, "stock", stockId).get("quantity").getAsDouble();
    }

    /** The stock row of a product batch at a location, or null. */
    static JsonObject stockAt(BackendServer server, String productId, String batchNo, String locationId) {
        for (JsonElement e : server.state.getAsJsonObject("warehouse").getAsJsonArray("stock")) {
            JsonObject st = e.getAsJsonObject();
            if (productId.equals(st.get("productId").getAsString()) && batchNo.equals(st.get("batchNo").getAsString())
                    && locationId.equals(st.get("locationId").getAsString())) return st;
        }
        return null;
    }
}
