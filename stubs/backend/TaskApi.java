/*
 * Part of the backend stand-in (see BackendServer): the endpoints of one area of the app.
 * Tasks and processes: my task lists (MyTaskActivity), the BPM tabs (TaskTabFragment), the
 * fixed-process forms (AccountTaskActivity, TaskDetailsActivity), device spot checks, user search
 * for appointing, file upload and serving, task notices, the process menus and hot entries of the
 * app centre, and the chart dashboard (DataFragment).
 * Everything is read from and written to the "tasks" section of the state; users and companies
 * come from state.account (AccountApi). Tasks, devices and notices belong to a company, and each
 * caller sees those of their current company.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TaskApi {
    static final String TODO = "todo", STARTED = "started", HANDLED = "handled", COPIED = "copied";

    static void register(BackendServer s) {
        // My tasks (MyTaskActivity): .../{pageNum}/{pageSize}, payload under data.
        s.prefixRoute("/app/home/iSendTask/", req -> BackendServer.data(taskBeans(s, page(list(s, req.userId(), STARTED), req.tail))));
        s.prefixRoute("/app/home/handleTask/", req -> BackendServer.data(taskBeans(s, page(list(s, req.userId(), HANDLED), req.tail))));
        s.prefixRoute("/app/home/giveTask/", req -> BackendServer.data(taskBeans(s, page(list(s, req.userId(), COPIED), req.tail))));
        s.prefixRoute("/app/home/toDOTask/", req -> {
            List<JsonObject> all = list(s, req.userId(), TODO);
            JsonObject d = new JsonObject();
            d.addProperty("taskNum", all.size());
            d.add("taskListViews", taskBeans(s, page(all, req.tail)));
            return BackendServer.data(d);
        });

        // Process tabs (TaskTabFragment): the same lists, payload under object.
        s.route("/bpm/getBacklogJob", req -> BackendServer.object(bpmBeans(s, list(s, req.userId(), TODO))));
        s.route("/bpm/getInitiatorJob", req -> BackendServer.object(bpmBeans(s, list(s, req.userId(), STARTED))));
        s.route("/bpm/getHandlerJob", req -> BackendServer.object(bpmBeans(s, list(s, req.userId(), HANDLED))));
        s.route("/bpm/getCopyJob", req -> BackendServer.object(bpmBeans(s, list(s, req.userId(), COPIED))));
        s.route("/process/fixedProcess/getMyJob", req -> BackendServer.object(bpmBeans(s, list(s, req.userId(), TODO))));
        s.route("/process/fixedProcess/getMyRelevantJob", req -> BackendServer.object(bpmBeans(s, relevant(s, req.userId()))));
        s.route("/phoneApp/getNewTaskNum", req -> {
            String uid = req.userId();
            List<JsonObject> handled = list(s, uid, HANDLED);
            int onTime = 0;
            for (JsonObject t : handled) {
                String deadline = str(t.getAsJsonObject("values"), "deadline");
                if (deadline == null || deadline.isEmpty() || str(t, "finishTime").substring(0, 16).compareTo(deadline) <= 0) onTime++;
            }
            // strings: they go straight into setText; quality is the share handled by the deadline
            JsonObject o = new JsonObject();
            o.addProperty("toDoTask", String.valueOf(list(s, uid, TODO).size()));
            o.addProperty("finishTask", String.valueOf(handled.size()));
            o.addProperty("taskQuality", handled.isEmpty() ? "0%" : onTime * 100 / handled.size() + "%");
            return BackendServer.object(o);
        });

        // Forms of the fixed processes.
        s.route("/process/fixedProcess/getEntrustModule", req -> BackendServer.object(moduleForm(s, "entrust")));
        s.route("/process/fixedProcess/getCheckMachineModule", req -> BackendServer.object(moduleForm(s, "checkMachine")));
        s.route("/process/fixedProcess/startEntrustModule", req -> BackendServer.object(start(s, req, "entrust")));
        s.route("/process/fixedProcess/startCheckMachine", req -> BackendServer.object(start(s, req, "checkMachine")));
        s.route("/process/fixedProcess/checkMyJob", req -> {
            JsonObject t = task(s, req.userId(), req.need("code"));
            if (!isTodo(t, req.userId())) throw new BackendServer.ApiError(403, "该任务不在您的待办中");
            return BackendServer.object(details(s, t, true));
        });
        s.route("/process/fixedProcess/checkMyRelevantJob", req -> {
            JsonObject t = task(s, req.userId(), req.need("code"));
            if (!isTodo(t, req.userId()) && !isRelevant(t, req.userId())) throw new BackendServer.ApiError(403, "无权查看该任务");
            return BackendServer.object(details(s, t, false));
        });
        s.route("/process/fixedProcess/doMyJob", req -> BackendServer.object(doJob(s, req)));
        s.route("/process/candy/appoint/user/search", req -> BackendServer.object(searchUsers(s, req)));

        // Device spot check.
        s.route("/phoneApp/getDeviceAndCheck", req -> BackendServer.object(deviceCheck(s, req)));
        s.route("/phoneApp/addAdopt", req -> BackendServer.object(record(s, req, true)));
        s.route("/phoneApp/addDeviceRecord", req -> BackendServer.object(record(s, req, false)));

        // Upload (Constants.UPfile): multipart part "file"; answers the URL the bytes are kept under.
        s.route("/file", req -> {
            byte[] bytes = req.files.get("file");
            if (bytes == null) throw new BackendServer.ApiError(400, "缺少文件 file");
            String id = nextId(s, "F");
            tasks(s).getAsJsonObject("files").addProperty(id, Base64.getEncoder().encodeToString(bytes));
            return BackendServer.data(s.url() + "/file/" + id);
        });
        // The uploaded bytes at that URL (image loaders send no token); MainApi.raw answers a file.
        s.openPrefixRoute("/file/", req -> {
            JsonElement e = tasks(s).getAsJsonObject("files").get(req.tail);
            if (e == null) throw new BackendServer.ApiError(404, "文件不存在");
            byte[] bytes = Base64.getDecoder().decode(e.getAsString());
            return MainApi.raw(type(bytes), bytes);
        });

        // Task notices (MessageActivity, HomeNewFragment bell); payload under object.
        s.route("/bpmTaskNotice/getMsgList", req -> {
            List<JsonObject> mine = notices(s, req.userId());
            int size = req.getInt("recordSize", Math.max(1, mine.size()));
            List<JsonObject> pageOf = slice(mine, req.getInt("pageNumber", 1), size);
            JsonArray groups = new JsonArray();
            for (List<JsonObject> g : byDay(pageOf)) {
                JsonArray a = new JsonArray();
                for (JsonObject n : g) a.add(msgBean(n));
                groups.add(a);
            }
            JsonObject o = new JsonObject();
            o.add("obj", groups);
            return BackendServer.object(o);
        });
        s.route("/bpmTaskNotice/getNotRead", req -> BackendServer.object(unread(s, req.userId())));
        s.route("/bpmTaskNotice/changeStatus", req -> {
            markRead(s, req.userId(), req.need("id"));
            return BackendServer.object(unread(s, req.userId()));
        });

        // Process menus (AppCentener, BpmMenusActivity, the app-centre page) and the hot entries
        // of the app-centre page; their pages are on the caller's company's BPM portal.
        s.route("/phoneApp/getBpmMenus", req -> {
            String domain = str(AccountApi.company(s, AccountApi.companyId(s, req.userId())), "domain");
            JsonArray out = new JsonArray();
            for (JsonElement e : tasks(s).getAsJsonArray("menus")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("name", str(g, "name"));
                o.addProperty("icon", str(g, "icon"));
                o.add("bpmFlowls", pages(g.getAsJsonArray("bpmFlowls"), domain));
                o.add("bpmBoards", pages(g.getAsJsonArray("bpmBoards"), domain));
                out.add(o);
            }
            return BackendServer.object(out);
        });
        s.route("/phoneApp/getHomePageList", req -> BackendServer.object(pages(tasks(s).getAsJsonArray("hotApps"),
                str(AccountApi.company(s, AccountApi.companyId(s, req.userId())), "domain"))));
        // The process board (BpmLichengFragemnt): the boards of every menu group, payload under object.
        s.route("/phoneApp/getBpmBoard", req -> {
            String domain = str(AccountApi.company(s, AccountApi.companyId(s, req.userId())), "domain");
            JsonArray out = new JsonArray();
            for (JsonElement e : tasks(s).getAsJsonArray("menus")) out.addAll(pages(e.getAsJsonObject().getAsJsonArray("bpmBoards"), domain));
            return BackendServer.object(out);
        });

        // Chart dashboard (DataFragment): cards computed from the tasks, paged.
        s.route("/phoneApp/getAdvanced", req -> {
            List<JsonObject> cards = charts(s, req.userId());
            JsonArray obj = new JsonArray();
            for (JsonObject c : slice(cards, req.getInt("pageNumber", 1), req.getInt("recordSize", 10))) obj.add(c);
            JsonObject o = new JsonObject();
            o.add("obj", obj);
            return BackendServer.object(o);
        });
    }

    // ---- state helpers ----

    static JsonObject tasks(BackendServer s) {
        return s.state.getAsJsonObject("tasks");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String nextId(BackendServer s, String prefix) {
        int n = tasks(s).get("seq").getAsInt() + 1;
        tasks(s).addProperty("seq", n);
        return prefix + n;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String userName(BackendServer s, String id) {
        JsonObject u = AccountApi.user(s, id);
        return u == null ? id : str(u, "name");
    }

    /** Users of the caller's current company, the caller first. */
    static List<JsonObject> colleagues(BackendServer s, String uid) {
        String companyId = AccountApi.companyId(s, uid);
        List<JsonObject> out = new ArrayList<>();
        out.add(AccountApi.user(s, uid));
        for (JsonElement e : s.state.getAsJsonObject("account").getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!str(u, "id").equals(uid) && has(u, "companyIds", companyId)) out.add(u);
        }
        return out;
    }

    static boolean has(JsonObject o, String key, String value) {
        JsonArray a = o.getAsJsonArray(key);
        if (a == null) return false;
        for (JsonElement e : a) if (e.getAsString().equals(value)) return true;
        return false;
    }

    static JsonObject module(BackendServer s, String key) {
        return tasks(s).getAsJsonObject("modules").getAsJsonObject(key);
    }

    /** The tasks of the caller's current company. */
    static List<JsonObject> companyTasks(BackendServer s, String uid) {
        String companyId = AccountApi.companyId(s, uid);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : tasks(s).getAsJsonArray("tasks")) {
            if (companyId.equals(str(e.getAsJsonObject(), "companyId"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonObject task(BackendServer s, String uid, String code) {
        for (JsonObject t : companyTasks(s, uid)) {
            if (code.equals(str(t, "code"))) return t;
        }
        throw new BackendServer.ApiError(404, "任务不存在");
    }

    static boolean isTodo(JsonObject t, String uid) {
        return "running".equals(str(t, "status")) && uid.equals(str(t, "assignee"));
    }

    static boolean isRelevant(JsonObject t, String uid) {
        return uid.equals(str(t, "creator")) || has(t, "handlers", uid) || has(t, "copyTo", uid);
    }

    /** The tasks of one list for the user, newest first. */
    static List<JsonObject> list(BackendServer s, String uid, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : companyTasks(s, uid)) {
            boolean in;
            switch (kind) {
                case TODO: in = isTodo(t, uid); break;
                case STARTED: in = uid.equals(str(t, "creator")); break;
                case HANDLED: in = has(t, "handlers", uid); break;
                default: in = has(t, "copyTo", uid); break;
            }
            if (in) out.add(t);
        }
        out.sort((a, b) -> str(b, "updateTime").compareTo(str(a, "updateTime")));
        return out;
    }

    /** Tasks I started, handled or was copied on (the "related" jobs). */
    static List<JsonObject> relevant(BackendServer s, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : companyTasks(s, uid)) {
            if (isRelevant(t, uid)) out.add(t);
        }
        out.sort((a, b) -> str(b, "updateTime").compareTo(str(a, "updateTime")));
        return out;
    }

    /** One page for a path tail "{pageNum}/{pageSize}". */
    static List<JsonObject> page(List<JsonObject> all, String tail) {
        String[] p = tail.split("/");
        try {
            return slice(all, Integer.parseInt(p[0]), Integer.parseInt(p[1]));
        } catch (RuntimeException e) {
            throw new BackendServer.ApiError(400, "分页参数错误");
        }
    }

    static List<JsonObject> slice(List<JsonObject> all, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        if (pageSize <= 0 || from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** Menu entries {name, icon, url}: a path becomes a URL on the portal. */
    static JsonArray pages(JsonArray entries, String domain) {
        JsonArray out = new JsonArray();
        for (JsonElement e : entries) {
            JsonObject p = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("name", str(p, "name"));
            if (p.has("icon")) o.addProperty("icon", str(p, "icon"));
            o.addProperty("url", str(p, "path").isEmpty() ? "" : domain + str(p, "path"));
            out.add(o);
        }
        return out;
    }

    // ---- task views ----

    /** The task's page on its company's BPM portal. */
    static String taskUrl(BackendServer s, JsonObject t) {
        return str(AccountApi.company(s, str(t, "companyId")), "domain") + "bpm/task/view?code=" + str(t, "code");
    }

    static String taskName(BackendServer s, JsonObject t) {
        JsonObject m = module(s, str(t, "module"));
        String titleField = str(m, "titleField");
        String title = titleField == null ? null : str(t.getAsJsonObject("values"), titleField);
        return title == null || title.isEmpty() ? str(m, "name") : str(m, "name") + "：" + title;
    }

    /** TaskBean.DataBean / TodoTaskBean.TaskListViewsBean. */
    static JsonArray taskBeans(BackendServer s, List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject t : list) {
            JsonObject m = module(s, str(t, "module"));
            JsonObject b = new JsonObject();
            b.addProperty("routePath", taskUrl(s, t));
            b.addProperty("taskName", taskName(s, t));
            b.addProperty("creator", userName(s, str(t, "creator")));
            b.addProperty("createTD", str(t, "createTime"));
            String levelField = str(m, "levelField");
            b.addProperty("level", levelField == null ? null : str(t.getAsJsonObject("values"), levelField));
            b.addProperty("code", str(t, "code"));
            a.add(b);
        }
        return a;
    }

    /** BpmTaskBean.ObjectBean, plus the task code that opens TaskDetailsActivity. */
    static JsonArray bpmBeans(BackendServer s, List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject t : list) {
            boolean done = "done".equals(str(t, "status"));
            JsonObject b = new JsonObject();
            b.addProperty("code", str(t, "code"));
            b.addProperty("url", taskUrl(s, t));
            b.addProperty("flowName", taskName(s, t));
            b.addProperty("updateDt", str(t, "updateTime"));
            b.addProperty("createName", userName(s, str(t, "creator")));
            b.addProperty("stepName", done ? "结束" : str(module(s, str(t, "module")), "stepName") + "（" + userName(s, str(t, "assignee")) + "）");
            b.addProperty("flowStatus", done ? "已完成" : "进行中");
            a.add(b);
        }
        return a;
    }

    /** One form field as the beans read it; readOnly fields carry the stored value. */
    static JsonObject field(JsonObject def, String value, boolean readOnly, boolean detail) {
        JsonObject f = new JsonObject();
        f.addProperty("model", str(def, "model"));
        f.addProperty("fieldEName", str(def, "fieldEName"));
        f.addProperty("fieldCName", str(def, "fieldCName"));
        f.addProperty("content", readOnly ? value : "");
        if (detail) {
            f.addProperty("value", value == null ? "" : value);
            f.addProperty("showNoInput", readOnly);
        }
        JsonArray enums = new JsonArray();
        if (def.has("enumList")) {
            for (JsonElement e : def.getAsJsonArray("enumList")) {
                JsonObject en = e.getAsJsonObject().deepCopy();
                if (value != null) en.addProperty("isDef", value.equals(str(en, "value")) ? 1 : 2);
                enums.add(en);
            }
        }
        f.add("enumList", enums);
        return f;
    }

    /** EntrustModuleBean.object: the start form of a module. */
    static JsonObject moduleForm(BackendServer s, String key) {
        JsonObject m = module(s, key);
        JsonArray items = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("startItems")) items.add(field(e.getAsJsonObject(), null, false, false));
        JsonObject node = new JsonObject();
        node.addProperty("nextDoType", m.get("nextDoType").getAsInt());
        node.add("fixedModuleItemList", items);
        JsonObject o = new JsonObject();
        o.add("fixedProcessModuleNode", node);
        return o;
    }

    /** TaskDetailsBean.object: start fields read-only, then the step fields (editable when handling). */
    static JsonObject details(BackendServer s, JsonObject t, boolean handling) {
        JsonObject m = module(s, str(t, "module"));
        JsonObject values = t.getAsJsonObject("values");
        JsonArray items = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("startItems")) {
            items.add(field(e.getAsJsonObject(), str(values, str(e.getAsJsonObject(), "fieldEName")), true, true));
        }
        boolean done = "done".equals(str(t, "status"));
        if (handling || done) {
            for (JsonElement e : m.getAsJsonArray("stepItems")) {
                JsonObject def = e.getAsJsonObject();
                items.add(handling ? field(def, null, false, true) : field(def, str(values, str(def, "fieldEName")), true, true));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", str(t, "code"));
        o.addProperty("flowName", taskName(s, t));
        o.add("fixedModuleItemList", items);
        return o;
    }

    /**
     * Reads and checks the form fields from the request: TEXT, TIME, IMAGE and SCANDEVICE must be
     * filled, a SELECT takes one of its values (its default when none is sent).
     */
    static Map<String, String> readFields(BackendServer s, BackendServer.Req req, JsonArray defs) {
        Map<String, String> out = new LinkedHashMap<>();
        for (JsonElement e : defs) {
            JsonObject def = e.getAsJsonObject();
            String name = str(def, "fieldEName");
            String v = req.get(name);
            if ("SELECT".equals(str(def, "model"))) {
                String chosen = null;
                for (JsonElement en : def.getAsJsonArray("enumList")) {
                    JsonObject o = en.getAsJsonObject();
                    if (v == null || v.isEmpty() ? o.get("isDef").getAsInt() == 1 : v.equals(str(o, "value"))) chosen = str(o, "value");
                }
                if (chosen == null) throw new BackendServer.ApiError(400, "有未填项：" + str(def, "fieldCName"));
                out.put(name, chosen);
            } else {
                if (v == null || v.isEmpty()) throw new BackendServer.ApiError(400, "有未填项：" + str(def, "fieldCName"));
                if ("SCANDEVICE".equals(str(def, "model"))) {
                    String[] batchAndDevice = v.split(",");
                    JsonObject batch = batchAndDevice.length == 2 ? batch(s, batchAndDevice[0]) : null;
                    if (batch == null || !batchAndDevice[1].equals(str(batch, "deviceCode")) || device(s, req.userId(), batchAndDevice[1]) == null) throw new BackendServer.ApiError(400, "请先扫描设备完成点检");
                }
                out.put(name, v);
            }
        }
        return out;
    }

    /** startEntrustModule / startCheckMachine: a new running task for the chosen handler. */
    static JsonObject start(BackendServer s, BackendServer.Req req, String key) {
        JsonObject m = module(s, key);
        Map<String, String> values = readFields(s, req, m.getAsJsonArray("startItems"));
        String uid = req.userId();
        String assignee = m.get("nextDoType").getAsInt() == 2 ? req.get("selectUser") : str(m, "assignee");
        if (assignee == null || assignee.isEmpty()) throw new BackendServer.ApiError(400, "请选择处理人");
        if (!colleagues(s, uid).contains(AccountApi.user(s, assignee))) throw new BackendServer.ApiError(400, "处理人不存在");
        JsonObject t = new JsonObject();
        t.addProperty("code", nextId(s, "T"));
        t.addProperty("companyId", AccountApi.companyId(s, uid));
        t.addProperty("module", key);
        t.addProperty("creator", uid);
        t.addProperty("createTime", now());
        t.addProperty("updateTime", str(t, "createTime"));
        t.addProperty("status", "running");
        t.addProperty("assignee", assignee);
        t.add("handlers", new JsonArray());
        JsonArray copyTo = new JsonArray();
        if (m.has("copyTo")) {
            for (JsonElement c : m.getAsJsonArray("copyTo")) {
                if (!c.getAsString().equals(uid) && !c.getAsString().equals(assignee)) copyTo.add(c);
            }
        }
        t.add("copyTo", copyTo);
        JsonObject v = new JsonObject();
        for (Map.Entry<String, String> e : values.entrySet()) v.addProperty(e.getKey(), e.getValue());
        t.add("values", v);
        tasks(s).getAsJsonArray("tasks").add(t);
        notice(s, assignee, t, "您有一条新的待办");
        for (JsonElement c : copyTo) notice(s, c.getAsString(), t, "抄送给您的任务");
        JsonObject o = new JsonObject();
        o.addProperty("code", str(t, "code"));
        return o;
    }

    /** doMyJob: the handler's step fields are stored and the task is done. */
    static JsonObject doJob(BackendServer s, BackendServer.Req req) {
        JsonObject t = task(s, req.userId(), req.need("code"));
        String uid = req.userId();
        if (!isTodo(t, uid)) throw new BackendServer.ApiError(403, "该任务不在您的待办中");
        Map<String, String> values = readFields(s, req, module(s, str(t, "module")).getAsJsonArray("stepItems"));
        JsonObject v = t.getAsJsonObject("values");
        for (Map.Entry<String, String> e : values.entrySet()) v.addProperty(e.getKey(), e.getValue());
        t.addProperty("status", "done");
        t.addProperty("updateTime", now());
        t.addProperty("finishTime", str(t, "updateTime"));
        t.getAsJsonArray("handlers").add(uid);
        notice(s, str(t, "creator"), t, userName(s, uid) + "已处理您发起的任务");
        JsonObject o = new JsonObject();
        o.addProperty("code", str(t, "code"));
        return o;
    }

    /** UserSelectBean.object: the caller first, then the colleagues; optional filter "name". */
    static JsonArray searchUsers(BackendServer s, BackendServer.Req req) {
        String name = req.get("name", "");
        JsonArray a = new JsonArray();
        for (JsonObject u : colleagues(s, req.userId())) {
            if (!name.isEmpty() && !(str(u, "name") + " " + str(u, "account") + " " + str(u, "phone")).contains(name)) continue;
            JsonObject b = new JsonObject();
            b.addProperty("userCode", str(u, "id"));
            b.addProperty("showName", str(u, "name"));
            b.addProperty("position", str(u, "position"));
            b.addProperty("ifSelect", false);
            a.add(b);
        }
        return a;
    }

    // ---- device spot check ----

    /** A device of the caller's current company, or null. */
    static JsonObject device(BackendServer s, String uid, String code) {
        String companyId = AccountApi.companyId(s, uid);
        for (JsonElement e : tasks(s).getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject();
            if (code.equals(str(d, "deviceCode")) && companyId.equals(str(d, "companyCode"))) return d;
        }
        return null;
    }

    static JsonObject batch(BackendServer s, String code) {
        for (JsonElement e : tasks(s).getAsJsonArray("batches")) {
            if (e.getAsJsonObject().get("batchCode").getAsString().equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * DevCheckBean.object. Without batchCode a new check batch is opened for the device; with it,
     * the batch's records come back on each item.
     */
    static JsonObject deviceCheck(BackendServer s, BackendServer.Req req) {
        JsonObject dev = device(s, req.userId(), req.need("deviceCode"));
        if (dev == null) throw new BackendServer.ApiError(404, "设备不存在");
        String batchCode = req.get("batchCode");
        JsonObject batch;
        if (batchCode == null || batchCode.isEmpty()) {
            batch = new JsonObject();
            batch.addProperty("batchCode", nextId(s, "B"));
            batch.addProperty("deviceCode", str(dev, "deviceCode"));
            batch.addProperty("user", req.userId());
            batch.addProperty("time", System.currentTimeMillis());
            batch.add("records", new JsonObject());
            tasks(s).getAsJsonArray("batches").add(batch);
        } else {
            batch = batch(s, batchCode);
            if (batch == null || !str(dev, "deviceCode").equals(str(batch, "deviceCode"))) throw new BackendServer.ApiError(404, "点检批次不存在");
        }
        JsonObject info = new JsonObject();
        for (String k : new String[]{"companyCode", "deviceCode", "deviceName", "enterCode", "typeCode"}) info.addProperty(k, str(dev, k));
        JsonArray list = new JsonArray();
        for (JsonElement e : dev.getAsJsonArray("checkItems")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("batchCode", str(batch, "batchCode"));
            item.addProperty("companyCode", str(dev, "companyCode"));
            item.addProperty("imagBefore", str(item, "checkPic"));
            JsonObject rec = batch.getAsJsonObject("records").getAsJsonObject(str(item, "code"));
            if (rec == null) {
                // not checked yet in this batch
                rec = new JsonObject();
                rec.addProperty("batchCode", str(batch, "batchCode"));
                rec.addProperty("checkCode", str(item, "code"));
                rec.addProperty("spotCheckName", str(item, "checkType"));
                rec.addProperty("adopt", 0);
                rec.addProperty("pass", "0");
                rec.addProperty("remarks", "");
                rec.add("afterPics", new JsonArray());
            } else {
                item.addProperty("reamrk", str(rec, "remarks"));
                item.addProperty("imagAfter", str(rec, "afterPic"));
                item.addProperty("time", rec.get("time").getAsLong());
                item.addProperty("stringTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(rec.get("time").getAsLong())));
            }
            item.add("spotCheckRecord", rec);
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("batchCode", str(batch, "batchCode"));
        o.add("deviceInfromation", info);
        o.add("deviceSpotCheckList", list);
        return o;
    }

    /** addAdopt (pass/fail and remarks) or addDeviceRecord (after photo) for one item of a batch. */
    static JsonObject record(BackendServer s, BackendServer.Req req, boolean adopt) {
        JsonObject batch = batch(s, req.need("batchCode"));
        JsonObject dev = batch == null ? null : device(s, req.userId(), str(batch, "deviceCode"));
        if (dev == null) throw new BackendServer.ApiError(404, "点检批次不存在");
        String checkCode = req.need("checkCode");
        boolean known = false;
        for (JsonElement e : dev.getAsJsonArray("checkItems")) {
            if (checkCode.equals(str(e.getAsJsonObject(), "code"))) known = true;
        }
        if (!known) throw new BackendServer.ApiError(404, "点检项不存在");
        String a = adopt ? req.need("adopt") : null;
        if (adopt && !a.equals("1") && !a.equals("0")) throw new BackendServer.ApiError(400, "adopt 只能是 1 或 0");
        JsonObject records = batch.getAsJsonObject("records");
        JsonObject rec = records.getAsJsonObject(checkCode);
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("batchCode", str(batch, "batchCode"));
            rec.addProperty("checkCode", checkCode);
            rec.addProperty("adopt", 0);
            rec.addProperty("pass", "0");
            rec.addProperty("remarks", "");
            rec.add("afterPics", new JsonArray());
            records.add(checkCode, rec);
        }
        if (req.get("spotCheckName") != null) rec.addProperty("spotCheckName", req.get("spotCheckName"));
        rec.addProperty("time", System.currentTimeMillis());
        if (adopt) {
            rec.addProperty("adopt", Integer.parseInt(a));
            rec.addProperty("pass", a);
            if (req.get("remarks") != null) rec.addProperty("remarks", req.get("remarks"));
        } else {
            String pic = req.get("afterPic");
            if (pic != null && !pic.isEmpty()) {
                rec.addProperty("afterPic", pic);
                rec.getAsJsonArray("afterPics").add(pic);
            }
        }
        return rec;
    }

    /** The content type of uploaded bytes, from their first bytes (the upload carries no name). */
    static String type(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        if (b.length > 3 && b[0] == '%' && b[1] == 'P' && b[2] == 'D' && b[3] == 'F') return "application/pdf";
        return "application/octet-stream";
    }

    // ---- notices ----

    static void notice(BackendServer s, String uid, JsonObject t, String message) {
        JsonObject n = new JsonObject();
        n.addProperty("id", nextId(s, "N"));
        n.addProperty("user", uid);
        n.addProperty("companyId", str(t, "companyId"));
        n.addProperty("name", taskName(s, t));
        n.addProperty("message", message);
        n.addProperty("url", taskUrl(s, t));
        n.addProperty("createTime", now());
        n.addProperty("status", 0);
        tasks(s).getAsJsonArray("notices").add(n);
    }

    /** The caller's notices in their current company, newest first. */
    static List<JsonObject> notices(BackendServer s, String uid) {
        String companyId = AccountApi.companyId(s, uid);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : tasks(s).getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (uid.equals(str(n, "user")) && companyId.equals(str(n, "companyId"))) out.add(n);
        }
        out.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        return out;
    }

    static int unread(BackendServer s, String uid) {
        int n = 0;
        for (JsonObject o : notices(s, uid)) if (o.get("status").getAsInt() == 0) n++;
        return n;
    }

    static void markRead(BackendServer s, String uid, String id) {
        for (JsonObject o : notices(s, uid)) {
            if (id.equals(str(o, "id"))) {
                o.addProperty("status", 1);
                return;
            }
        }
        throw new BackendServer.ApiError(404, "通知不存在");
    }

    /** Consecutive notices of the same day form one group (the list is newest first). */
    static List<List<JsonObject>> byDay(List<JsonObject> list) {
        List<List<JsonObject>> groups = new ArrayList<>();
        for (JsonObject n : list) {
            List<JsonObject> last = groups.isEmpty() ? null : groups.get(groups.size() - 1);
            if (last == null || !str(last.get(0), "createTime").substring(0, 10).equals(str(n, "createTime").substring(0, 10))) {
                last = new ArrayList<>();
                groups.add(last);
            }
            last.add(n);
        }
        return groups;
    }

    /** MessageBean.ObjectBean.ObjBean. */
    static JsonObject msgBean(JsonObject n) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"id", "name", "message", "url", "createTime"}) b.addProperty(k, str(n, k));
        b.addProperty("status", n.get("status").getAsInt());
        return b;
    }

    // ---- charts ----

    static JsonObject chart(String model, String name, JsonObject data) {
        JsonObject c = new JsonObject();
        c.addProperty("model", model);
        c.addProperty("name", name);
        c.add("data", data);
        return c;
    }

    static JsonObject row(String explain, String code, int value) {
        JsonObject r = new JsonObject();
        r.addProperty("explain", explain);
        r.addProperty("code", code);
        r.addProperty("value", value);
        return r;
    }

    /** ChartBean.ObjectBean.ObjBean cards over the company's tasks, plus the caller's to-do count. */
    static List<JsonObject> charts(BackendServer s, String uid) {
        List<JsonObject> all = companyTasks(s, uid);
        int done = 0;
        Map<String, Integer> perModule = new LinkedHashMap<>();
        Map<String, Integer> perCreator = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> m : tasks(s).getAsJsonObject("modules").entrySet()) perModule.put(m.getKey(), 0);
        for (JsonObject u : colleagues(s, uid)) perCreator.put(str(u, "id"), 0);
        for (JsonObject t : all) {
            if ("done".equals(str(t, "status"))) done++;
            perModule.merge(str(t, "module"), 1, Integer::sum);
            perCreator.merge(str(t, "creator"), 1, Integer::sum);
        }
        List<JsonObject> cards = new ArrayList<>();

        JsonObject table = new JsonObject();
        JsonObject header = new JsonObject();
        header.addProperty("explain", "流程");
        header.addProperty("code", "编号");
        header.addProperty("value", "任务数");
        table.add("tableHeader", header);
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, Integer> e : perModule.entrySet()) rows.add(row(str(module(s, e.getKey()), "name"), e.getKey(), e.getValue()));
        table.add("resultSetList", rows);
        cards.add(chart("table", "流程任务统计", table));

        JsonObject progress = new JsonObject();
        progress.addProperty("value", all.size() == 0 ? 0 : done * 100 / all.size());
        cards.add(chart("progressBar", "任务完成率", progress));

        JsonObject pie = new JsonObject();
        JsonArray parts = new JsonArray();
        parts.add(row("进行中", "running", all.size() - done));
        parts.add(row("已完成", "done", done));
        pie.add("resultSetList", parts);
        cards.add(chart("pie", "任务状态分布", pie));

        JsonObject piece = new JsonObject();
        piece.addProperty("info", String.valueOf(list(s, uid, TODO).size()));
        piece.addProperty("explain", "条待办");
        cards.add(chart("smallPiece", "我的待办", piece));

        JsonObject column = new JsonObject();
        JsonArray explains = new JsonArray();
        JsonArray values = new JsonArray();
        int max = 0;
        for (Map.Entry<String, Integer> e : perCreator.entrySet()) {
            explains.add(userName(s, e.getKey()));
            values.add(e.getValue());
            max = Math.max(max, e.getValue());
        }
        column.add("explainList", explains);
        column.add("valueList", values);
        column.addProperty("max", max);
        cards.add(chart("column", "发起任务数", column));
        return cards;
    }
}
