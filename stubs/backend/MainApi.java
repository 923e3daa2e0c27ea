/*
 * Part of the backend stand-in (see BackendServer): the endpoints of one area of the app.
 * Main screen: version check and the apk/image downloads, launcher badge, home headline and
 * banner, company notices (paged, mark read, unread count), memo line, task / meeting /
 * attendance figures, "my" centre, BPM portal link and session. State: seed section "main"
 * (dates written "@-2d 09:30" or "@-1m" in the seed are days/months from today, filled in when
 * the server starts). App-centre menus, hot apps and task notices belong to TaskApi, the
 * conversation list to ChatApi.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.AccountApi.str;
import static backend.BackendServer.ApiError;
import static backend.BackendServer.data;

class MainApi {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern RELATIVE = Pattern.compile("@([+-]?\\d+)([dm])(.*)");

    static void register(BackendServer s) {
        JsonObject main = s.state.getAsJsonObject("main");
        resolveDates(main);

        // MainActivity.getVersion → VersionBean.data; the apk is served under /download/.
        s.openRoute("/app/version", req -> {
            JsonObject v = main.getAsJsonObject("version").deepCopy();
            v.addProperty("apkUrl", s.url() + "/download/" + str(v, "apk"));
            v.remove("apk");
            return data(v);
        });
        s.openPrefixRoute("/download/", req -> {
            JsonObject f = AccountApi.find(main.getAsJsonArray("downloads"), "name", req.tail);
            if (f == null) throw new ApiError(404, "文件不存在");
            return raw(str(f, "type"), bytes(f));
        });

        // MainActivity.getBadgeNum → data: the launcher badge as a numeric string: unread notices
        // (company and task notices) plus unread chat messages (ChatApi).
        s.route("/app/home/getBadgeNum", req ->
                data(String.valueOf(unread(s, req.userId()) + ChatApi.unreadTotal(s, req.userId()))));
        // NewHomeFragment.getUnRead → data: int, the unread notices behind the bell (MessageActivity):
        // company notices (notice/...) and task notices (TaskApi, bpmTaskNotice/...).
        s.route("/app/home/unReadNum", req -> data(unread(s, req.userId())));

        // NewHomeFragment headline: the newest article of the caller's company.
        s.route("/app/home/firstArticleTitle", req -> {
            List<JsonObject> list = articles(s, req.userId());
            return data(list.isEmpty() ? "暂无公告" : str(list.get(0), "title"));
        });
        // Old home (HomeArticle): banner articles and the latest notices.
        s.route("/app/home/article", req -> {
            JsonArray articleViews = new JsonArray();
            for (JsonObject a : articles(s, req.userId())) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(a, "id"));
                row.addProperty("title", str(a, "title"));
                row.addProperty("cover", s.url() + "/download/" + str(a, "cover"));
                row.addProperty("createTime", str(a, "time"));
                articleViews.add(row);
            }
            JsonArray notifyViews = new JsonArray();
            List<JsonObject> notices = notices(s, req.userId());
            for (int i = 0; i < notices.size() && i < 5; i++) notifyViews.add(noticeView(s, req.userId(), notices.get(i)));
            JsonObject out = new JsonObject();
            out.add("articleViews", articleViews);
            out.add("notifyViews", notifyViews);
            return data(out);
        });

        // MessageSysFragment: notice/{page}/{size} → data.records as groups per day;
        // notice/status/{id} marks one read for the caller.
        s.prefixRoute("/app/home/notice/", req -> {
            String[] p = req.tail.split("/");
            if (p[0].equals("status")) {
                JsonObject n = null;
                for (JsonObject o : notices(s, req.userId())) {
                    if (p.length > 1 && str(o, "id").equals(p[1])) n = o;
                }
                if (n == null) throw new ApiError(10020, "通知不存在");
                JsonArray readBy = n.getAsJsonArray("readBy");
                if (!AccountApi.contains(readBy, req.userId())) readBy.add(req.userId());
                return data(null);
            }
            int page = Integer.parseInt(p[0]);
            int size = p.length > 1 ? Integer.parseInt(p[1]) : 10;
            List<JsonObject> all = notices(s, req.userId());
            JsonArray groups = new JsonArray();
            JsonArray group = null;
            String day = null;
            for (JsonObject n : page(all, page, size)) {
                String d = str(n, "notifyTime").substring(0, 10);
                if (!d.equals(day)) {
                    group = new JsonArray();
                    groups.add(group);
                    day = d;
                }
                group.add(noticeView(s, req.userId(), n));
            }
            return data(pageInfo(groups, all.size(), page, size));
        });

        // NewHomeFragment memo line: the caller's next memo from now on, else the latest one.
        s.route("/app/home/memorandum", req -> {
            JsonObject next = null;
            JsonObject last = null;
            LocalDateTime now = LocalDateTime.now();
            for (JsonObject m : PersonalApi.memos(s, req.userId())) {
                LocalDateTime t = time(str(m, "memoTime"));
                if (!t.isBefore(now) && (next == null || t.isBefore(time(str(next, "memoTime"))))) next = m;
                if (last == null || t.isAfter(time(str(last, "memoTime")))) last = m;
            }
            JsonObject m = next != null ? next : last;
            return data(m == null ? "暂无备忘录" : str(m, "memoTime") + " " + str(m, "memoTitle"));
        });

        // NewHomeFragment task chart: 1 this week, 2 this month, 3 last month. The caller's tasks of the
        // task area (TaskApi) in their current company: those waiting for them and those they handled,
        // placed in the period by their deadline (values.deadline, else the creation time); a handled
        // task is late when its finishTime (else last update) is after the deadline; an open one is
        // overdue after it.
        s.prefixRoute("/app/home/statistics/task/", req -> {
            LocalDate[] range = range(req.tail, "week", "month", "lastMonth");
            String me = req.userId();
            String companyId = AccountApi.companyId(s, me);
            int complete = 0, overTimeComplete = 0, incomplete = 0, overtimeIncomplete = 0;
            LocalDateTime now = LocalDateTime.now();
            for (JsonElement e : TaskApi.tasks(s).getAsJsonArray("tasks")) {
                JsonObject t = e.getAsJsonObject();
                boolean open = TaskApi.isTodo(t, me);
                if (!open && !TaskApi.has(t, "handlers", me)) continue;
                if (t.has("companyId") && !companyId.equals(str(t, "companyId"))) continue;
                String due = str(t.getAsJsonObject("values"), "deadline");
                LocalDateTime deadline = due.isEmpty() ? null : time(due);
                if (!in((deadline != null ? deadline : time(str(t, "createTime"))).toLocalDate(), range)) continue;
                if (!open) {
                    String finish = str(t, "finishTime").isEmpty() ? str(t, "updateTime") : str(t, "finishTime");
                    if (deadline != null && time(finish).isAfter(deadline)) overTimeComplete++;
                    else complete++;
                } else if (deadline != null && now.isAfter(deadline)) {
                    overtimeIncomplete++;
                } else {
                    incomplete++;
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("complete", complete);
            out.addProperty("incomplete", incomplete);
            out.addProperty("overTimeComplete", overTimeComplete);
            out.addProperty("overtimeIncomplete", overtimeIncomplete);
            out.addProperty("totalTasks", complete + incomplete + overTimeComplete + overtimeIncomplete);
            return data(out);
        });
        // NewHomeFragment meeting figures: 1 this week, 2 this month, 3 last week.
        s.prefixRoute("/app/home/statistics/meeting/", req -> {
            LocalDate[] range = range(req.tail, "week", "month", "lastWeek");
            String me = req.userId();
            String companyId = AccountApi.companyId(s, me);
            int publishTimes = 0, acceptedTimes = 0, declined = 0;
            for (JsonElement e : main.getAsJsonArray("meetings")) {
                JsonObject m = e.getAsJsonObject();
                if (!companyId.equals(str(m, "companyId")) || !in(time(str(m, "time")).toLocalDate(), range)) continue;
                if (me.equals(str(m, "publisherId"))) publishTimes++;
                String answer = str(m.getAsJsonObject("invitees"), me);
                if (answer.equals("accepted")) acceptedTimes++;
                if (answer.equals("declined")) declined++;
            }
            JsonObject out = new JsonObject();
            out.addProperty("publishTimes", publishTimes);
            out.addProperty("acceptedTimes", acceptedTimes);
            out.addProperty("declined", declined);
            return data(out);
        });
        // NewHomeFragment attendance figures: the caller's current month (see PersonalApi).
        s.route("/app/home/statistics/workAttendance", req ->
                data(PersonalApi.attendanceSummary(s, req.userId(), YearMonth.now()).get("summary")));

        // MyCenterFragment → data{icon, name, position, myTaskNum (the to-dos of MyTaskActivity, TaskApi)}.
        s.route("/app/personCenter", req -> {
            JsonObject u = AccountApi.user(s, req.userId());
            JsonObject out = new JsonObject();
            out.addProperty("icon", str(u, "icon"));
            out.addProperty("name", str(u, "name"));
            out.addProperty("position", str(u, "position"));
            out.addProperty("myTaskNum", TaskApi.list(s, req.userId(), TaskApi.TODO).size());
            return data(out);
        });

        // Constants.getBpmGiveTaskUrl / getBpmCookie (SP "BpmGiveTaskUrl", "cookie"): the new-task page
        // of the company's BPM portal and the caller's portal session (one per user and company).
        s.route("/app/home/getBpmGiveTaskUrl", req -> {
            JsonObject c = AccountApi.currentCompany(s, req.userId());
            return data(c == null ? "" : str(c, "domain") + str(main, "bpmGiveTaskPath"));
        });
        BackendServer.Handler cookie = req -> {
            if (!main.has("bpmSessions")) main.add("bpmSessions", new JsonObject());
            JsonObject sessions = main.getAsJsonObject("bpmSessions");
            String key = req.userId() + "@" + AccountApi.companyId(s, req.userId());
            if (!sessions.has(key)) sessions.addProperty(key, UUID.randomUUID().toString().replace("-", ""));
            return data(sessions.get(key).getAsString());
        };
        s.route("/app/home/getBpmCookie", cookie);
    }

    /** The caller's company's notices, newest first. */
    static List<JsonObject> notices(BackendServer s, String userId) {
        String companyId = AccountApi.companyId(s, userId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.state.getAsJsonObject("main").getAsJsonArray("notices")) {
            if (companyId.equals(str(e.getAsJsonObject(), "companyId"))) out.add(e.getAsJsonObject());
        }
        out.sort((a, b) -> str(b, "notifyTime").compareTo(str(a, "notifyTime")));
        return out;
    }

    /** Unread company notices plus unread task notices of the caller. */
    static int unread(BackendServer s, String userId) {
        int n = TaskApi.unread(s, userId);
        for (JsonObject o : notices(s, userId)) {
            if (!AccountApi.contains(o.getAsJsonArray("readBy"), userId)) n++;
        }
        return n;
    }

    /** NoticBean.RecordsBean: id, targetId (the notice page on the company's domain), notifyTime, title, content. */
    private static JsonObject noticeView(BackendServer s, String userId, JsonObject n) {
        JsonObject c = AccountApi.currentCompany(s, userId);
        JsonObject row = new JsonObject();
        row.addProperty("id", str(n, "id"));
        row.addProperty("targetId", (c == null ? "" : str(c, "domain")) + "notice/" + str(n, "id"));
        row.addProperty("notifyTime", str(n, "notifyTime"));
        row.addProperty("title", str(n, "title"));
        row.addProperty("content", str(n, "content"));
        return row;
    }

    private static List<JsonObject> articles(BackendServer s, String userId) {
        String companyId = AccountApi.companyId(s, userId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.state.getAsJsonObject("main").getAsJsonArray("articles")) {
            if (companyId.equals(str(e.getAsJsonObject(), "companyId"))) out.add(e.getAsJsonObject());
        }
        out.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
        return out;
    }

    /** [first day, day after the last] of the period the code in the path names (codes 1, 2, 3). */
    private static LocalDate[] range(String code, String... kinds) {
        int i;
        try {
            i = Integer.parseInt(code) - 1;
        } catch (NumberFormatException e) {
            i = -1;
        }
        if (i < 0 || i >= kinds.length) throw new ApiError(10021, "统计类型错误");
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        LocalDate first = today.withDayOfMonth(1);
        switch (kinds[i]) {
            case "week":
                return new LocalDate[]{monday, monday.plusWeeks(1)};
            case "lastWeek":
                return new LocalDate[]{monday.minusWeeks(1), monday};
            case "month":
                return new LocalDate[]{first, first.plusMonths(1)};
            default:
                return new LocalDate[]{first.minusMonths(1), first};
        }
    }

    private static boolean in(LocalDate d, LocalDate[] range) {
        return !d.isBefore(range[0]) && d.isBefore(range[1]);
    }

    /** Rows of page {@code page} (from 1) of {@code size}. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** The paged answer: records, total, size, current, pages. */
    static JsonObject pageInfo(JsonArray records, int total, int page, int size) {
        JsonObject out = new JsonObject();
        out.add("records", records);
        out.addProperty("total", total);
        out.addProperty("size", size);
        out.addProperty("current", page);
        out.addProperty("pages", size <= 0 ? 0 : (total + size - 1) / size);
        return out;
    }

    static String today() {
        return LocalDate.now().format(DAY);
    }

    /** "yyyy-MM-dd", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss". */
    static LocalDateTime time(String v) {
        if (v.length() <= 10) return LocalDate.parse(v, DAY).atStartOfDay();
        return LocalDateTime.parse(v, v.length() <= 16 ? MINUTE : SECOND);
    }

    /** Replaces every seed string "@<n>d<rest>" by the date n days from today (+rest), "@<n>m" by the month. */
    static void resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    en.setValue(new JsonPrimitive(resolve(v.getAsString())));
                } else {
                    resolveDates(v);
                }
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                JsonElement v = a.get(i);
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) a.set(i, new JsonPrimitive(resolve(v.getAsString())));
                else resolveDates(v);
            }
        }
    }

    private static String resolve(String v) {
        Matcher m = RELATIVE.matcher(v);
        if (!m.matches()) return v;
        int n = Integer.parseInt(m.group(1));
        if (m.group(2).equals("m")) return YearMonth.now().plusMonths(n) + m.group(3);
        return LocalDate.now().plusDays(n).format(DAY) + m.group(3);
    }

    /** A file's bytes from its seed row: "base64" or "text". */
    static byte[] bytes(JsonObject f) {
        return f.has("base64") ? Base64.getDecoder().decode(str(f, "base64")) : str(f, "text").getBytes(StandardCharsets.UTF_8);
    }

    /**
     * A file answer: the body bytes (base64) under "__raw__" and the content type under "__type__";
     * BackendServer.serve writes those bytes instead of the JSON.
     */
    static JsonObject raw(String type, byte[] body) {
        JsonObject o = BackendServer.envelope(10000, "success");
        o.addProperty("__type__", type);
        o.addProperty("__raw__", Base64.getEncoder().encodeToString(body));
        return o;
    }
}
