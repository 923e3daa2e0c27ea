package com.nordelor.juzhen.android.tasks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.nordelor.juzhen.android.TestBackend;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** What the task tests do: read rows, pull lists, follow to the next screen, look into the backend's state. */
class TaskScreens extends TestBackend {
    /** A task of the backend's state by code. */
    static JsonObject task(BackendServer server, String code) {
        for (JsonElement e : server.state.getAsJsonObject("tasks").getAsJsonArray("tasks")) {
            if (code.equals(e.getAsJsonObject().get("code").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no task " + code);
    }

    /** The newest task of the backend's state. */
    static JsonObject lastTask(BackendServer server) {
        com.google.gson.JsonArray all = server.state.getAsJsonObject("tasks").getAsJsonArray("tasks");
        return all.get(all.size() - 1).getAsJsonObject();
    }
}
