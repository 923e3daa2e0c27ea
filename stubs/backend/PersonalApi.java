/*
 * Part of the backend stand-in (see BackendServer): the endpoints of one area of the app.
 * Personal: memos (list, one, add, edit, delete), the private disk (paged list, delete, file
 * links served here), attendance (a month's figures, worked out from the clock times and the
 * company's hours) and salary (months, details). State: seed section "personal" (relative
 * dates as in MainApi).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

import static backend.AccountApi.str;
import static backend.BackendServer.ApiError;
import static backend.BackendServer.data;

class PersonalApi {
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    static void register(BackendServer s) {
        JsonObject personal = s.state.getAsJsonObject("personal");
        MainApi.resolveDates(personal);

        // Memos: GET list (optional pageNum/pageSize), POST add, PATCH edit (NewMenoActivity);
        // GET /{id} one (Memitembean), DELETE /{id} or DELETE with {id} (removeMemorandum).
        s.route("/app/memo/memo", req -> {
            switch (req.method) {
                case "POST": {
                    JsonArray memos = personal.getAsJsonArray("memos");
                    JsonObject m = new JsonObject();
                    m.addProperty("id", AccountApi.nextId(memos, "m"));
                    m.addProperty("userId", req.userId());
                    fillMemo(m, req);
                    memos.add(m);
                    return data(memoView(m));
                }
                case "PATCH": {
                    JsonObject m = memo(s, req.userId(), req.need("id"));
                    fillMemo(m, req);
                    return data(memoView(m));
                }
                case "DELETE":
                    return deleteMemo(s, req.userId(), req.need("id"));
                default: {
                    List<JsonObject> mine = memos(s, req.userId());
                    mine.sort((a, b) -> str(b, "memoTime").compareTo(str(a, "memoTime")));
                    if (req.get("pageNum") != null) mine = MainApi.page(mine, req.getInt("pageNum", 1), req.getInt("pageSize", 10));
                    JsonArray out = new JsonArray();
                    for (JsonObject m : mine) out.add(memoView(m));
                    return data(out);
                }
            }
        });
        s.prefixRoute("/app/memo/memo/", req -> {
            if (req.method.equals("DELETE")) return deleteMemo(s, req.userId(), req.tail);
            return data(memoView(memo(s, req.userId(), req.tail)));
        });

        // PrivateDiskActivity.siren: {pageNum, pageSize} → data.records[]{id, name, url, size, time}, newest first.
        s.route("/app/file/list", req -> {
            int page = req.getInt("pageNum", 1);
            int size = req.getInt("pageSize", 10);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : personal.getAsJsonArray("files")) {
                if (req.userId().equals(str(e.getAsJsonObject(), "userId"))) mine.add(e.getAsJsonObject());
            }
            mine.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
            JsonArray records = new JsonArray();
            for (JsonObject f : MainApi.page(mine, page, size)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(f, "id"));
                row.addProperty("name", str(f, "name"));
                row.addProperty("url", s.url() + "/disk/" + str(f, "id") + "/" + URLEncoder.encode(str(f, "name"), StandardCharsets.UTF_8).replace("+", "%20"));
                row.addProperty("size", sizeText(MainApi.bytes(f).length));
                row.addProperty("time", str(f, "time"));
                records.add(row);
            }
            return data(MainApi.pageInfo(records, mine.size(), page, size));
        });
        // PrivateDiskActivity.del: DELETE /app/file/{id}, body {}.
        BackendServer.Handler delFile = req -> {
            JsonArray files = personal.getAsJsonArray("files");
            for (int i = 0; i < files.size(); i++) {
                JsonObject f = files.get(i).getAsJsonObject();
                if (str(f, "id").equals(req.tail) && req.userId().equals(str(f, "userId"))) {
                    files.remove(i);
                    return data(null);
                }
            }
            throw new ApiError(10030, "文件不存在");
        };
        s.prefixRoute("/app/file/", delFile);
        // The file links in the list: /disk/{id}/{name} → the file's bytes.
        s.openPrefixRoute("/disk/", req -> {
            String id = req.tail.split("/")[0];
            JsonObject f = AccountApi.find(personal.getAsJsonArray("files"), "id", id);
            if (f == null) throw new ApiError(404, "文件不存在");
            return MainApi.raw(str(f, "type"), MainApi.bytes(f));
        });

        // MyAttendanceActivity (Constants.attendance + month): /app/attendance/{yyyy-MM} → data = the 11
        // WorkAttendance figures of that month; no month = this month.
        s.prefixRoute("/app/attendance/", req -> {
            YearMonth month;
            try {
                month = req.tail.isEmpty() ? YearMonth.now() : YearMonth.parse(req.tail);
            } catch (DateTimeParseException e) {
                throw new ApiError(10031, "月份格式应为 yyyy-MM");
            }
            return data(attendanceSummary(s, req.userId(), month).get("summary"));
        });

        // Salary: months with a payslip (MoneyHistoryAdapter: strings, newest first) and one month's
        // lines (MoneyDtailsBean{name, value}) followed by the computed totals.
        s.route("/app/salary/history", req -> {
            List<String> months = new ArrayList<>();
            for (JsonElement e : personal.getAsJsonArray("salary")) {
                if (req.userId().equals(str(e.getAsJsonObject(), "userId"))) months.add(str(e.getAsJsonObject(), "month"));
            }
            months.sort((a, b) -> b.compareTo(a));
            JsonArray out = new JsonArray();
            months.forEach(out::add);
            return data(out);
        });
        s.prefixRoute("/app/salary/", req -> {
            JsonObject slip = null;
            for (JsonElement e : personal.getAsJsonArray("salary")) {
                JsonObject o = e.getAsJsonObject();
                if (req.userId().equals(str(o, "userId")) && req.tail.equals(str(o, "month"))) slip = o;
            }
            if (slip == null) throw new ApiError(10032, "该月没有工资单");
            JsonArray out = new JsonArray();
            double gross = 0, deduct = 0;
            for (JsonElement e : slip.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                double v = it.get("value").getAsDouble();
                if (v >= 0) gross += v;
                else deduct -= v;
                out.add(line(str(it, "name"), v));
            }
            out.add(line("应发合计", gross));
            out.add(line("扣款合计", deduct));
            out.add(line("实发工资", gross - deduct));
            return data(out);
        });
    }

    private static JsonObject line(String name, double value) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("value", String.format("%.2f", value));
        return row;
    }

    static List<JsonObject> memos(BackendServer s, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.state.getAsJsonObject("personal").getAsJsonArray("memos")) {
            if (userId.equals(str(e.getAsJsonObject(), "userId"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject memo(BackendServer s, String userId, String id) {
        for (JsonObject m : memos(s, userId)) {
            if (str(m, "id").equals(id)) return m;
        }
        throw new ApiError(10033, "备忘录不存在");
    }

    private static JsonObject deleteMemo(BackendServer s, String userId, String id) {
        JsonObject m = memo(s, userId, id);
        s.state.getAsJsonObject("personal").getAsJsonArray("memos").remove(m);
        return data(null);
    }

    private static void fillMemo(JsonObject m, BackendServer.Req req) {
        for (String k : new String[]{"memoTitle", "memoContent", "memoTime", "reminderTime"}) {
            if (req.get(k) != null) m.addProperty(k, req.get(k));
        }
        if (req.get("isReminder") != null) m.addProperty("isReminder", req.getInt("isReminder", 0));
        if (!m.has("isReminder")) m.addProperty("isReminder", 0);
    }

    /** Memitembean / MemoBean.DataBean: id, memoTitle, memoContent, memoTime, reminderTime, isReminder (int). */
    private static JsonObject memoView(JsonObject m) {
        JsonObject v = m.deepCopy();
        v.remove("userId");
        return v;
    }

    private static String sizeText(long n) {
        if (n < 1024) return n + "B";
        if (n < 1024 * 1024) return String.format("%.1fKB", n / 1024.0);
        return String.format("%.1fMB", n / 1024.0 / 1024.0);
    }

    /**
     * A user's attendance for a month, from their clock records and the company's hours
     * ("attendanceRules" per company: workStart, workEnd, restHours, overtimeAfterMinutes):
     * {summary{attendanceTimes, lateTimes, earlyTimes, notSignedTimes, absenteeismTimes, fieldWorkTimes,
     * overtimeTimes, overtimeHours, fieldWorkHours, monthlyWorkTimeout, monthlyWorkingHours}, days[]}.
     * Working days are Monday to Friday; a past working day with no record is absence, a past day
     * with only one clock time is a missed clock (today is not judged until it is over).
     */
    static JsonObject attendanceSummary(BackendServer s, String userId, YearMonth month) {
        JsonObject personal = s.state.getAsJsonObject("personal");
        JsonObject rules = personal.getAsJsonObject("attendanceRules");
        String companyId = AccountApi.companyId(s, userId);
        JsonObject rule = rules.has(companyId) ? rules.getAsJsonObject(companyId) : rules.getAsJsonObject("default");
        LocalTime start = LocalTime.parse(str(rule, "workStart"));
        LocalTime end = LocalTime.parse(str(rule, "workEnd"));
        double rest = rule.get("restHours").getAsDouble();
        long overtimeAfter = rule.get("overtimeAfterMinutes").getAsLong();
        double standard = Duration.between(start, end).toMinutes() / 60.0 - rest;

        int attendance = 0, late = 0, early = 0, notSigned = 0, absent = 0, field = 0, overtime = 0;
        double overtimeHours = 0, fieldHours = 0, timeout = 0, working = 0;
        LocalDate today = LocalDate.now();
        JsonArray days = new JsonArray();
        for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()) && !d.isAfter(today); d = d.plusDays(1)) {
            JsonObject rec = null;
            for (JsonElement e : personal.getAsJsonArray("attendance")) {
                JsonObject r = e.getAsJsonObject();
                if (userId.equals(str(r, "userId")) && d.toString().equals(str(r, "date"))) rec = r;
            }
            boolean workday = d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY;
            boolean over = d.isBefore(today);
            List<String> state = new ArrayList<>();
            String in = rec == null ? "" : str(rec, "signIn");
            String out = rec == null ? "" : str(rec, "signOut");
            if (rec == null || in.isEmpty() && out.isEmpty()) {
                if (!workday || !over) continue;
                absent++;
                state.add("旷工");
            } else {
                attendance++;
                if (!in.isEmpty() && LocalTime.parse(in).isAfter(start)) {
                    late++;
                    state.add("迟到");
                }
                if (!out.isEmpty() && LocalTime.parse(out).isBefore(end)) {
                    early++;
                    state.add("早退");
                }
                if ((in.isEmpty() || out.isEmpty()) && over) {
                    notSigned++;
                    state.add("缺卡");
                }
                if (!in.isEmpty() && !out.isEmpty()) {
                    double hours = Duration.between(LocalTime.parse(in), LocalTime.parse(out)).toMinutes() / 60.0 - rest;
                    working += hours;
                    if (hours > standard) timeout += hours - standard;
                    long after = Duration.between(end, LocalTime.parse(out)).toMinutes();
                    if (after >= overtimeAfter) {
                        overtime++;
                        overtimeHours += after / 60.0;
                        state.add("加班");
                    }
                    if ("field".equals(str(rec, "place"))) {
                        fieldHours += hours;
                    }
                }
                if ("field".equals(str(rec, "place"))) {
                    field++;
                    state.add("外勤");
                }
                if (state.isEmpty()) state.add("正常");
            }
            JsonObject day = new JsonObject();
            day.addProperty("date", d.toString());
            day.addProperty("week", WEEK[d.getDayOfWeek().getValue() - 1]);
            day.addProperty("signIn", in);
            day.addProperty("signOut", out);
            day.addProperty("place", rec == null ? "" : str(rec, "place"));
            day.addProperty("state", String.join("、", state));
            days.add(day);
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("attendanceTimes", attendance);
        summary.addProperty("lateTimes", late);
        summary.addProperty("earlyTimes", early);
        summary.addProperty("notSignedTimes", notSigned);
        summary.addProperty("absenteeismTimes", absent);
        summary.addProperty("fieldWorkTimes", field);
        summary.addProperty("overtimeTimes", overtime);
        summary.addProperty("overtimeHours", round1(overtimeHours));
        summary.addProperty("fieldWorkHours", round1(fieldHours));
        summary.addProperty("monthlyWorkTimeout", round1(timeout));
        summary.addProperty("monthlyWorkingHours", round1(working));
        JsonObject result = new JsonObject();
        result.addProperty("month", month.toString());
        result.add("summary", summary);
        result.add("days", days);
        return result;
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }
}
