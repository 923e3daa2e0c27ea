package com.nordelor.juzhen.android.tasks;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nordelor.juzhen.android.TestBackend;

/** What the task tests look up in the backend's state. */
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
