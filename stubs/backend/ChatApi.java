/*
 * Part of the backend stand-in (see BackendServer): the endpoints of one area of the app.
 * Chat and contacts: conversation list with unread counts, one-to-one and group chats (send, new
 * messages, history, withdraw, history search), group management, the department tree, colleague
 * search. Users, companies and departments are read from state.account; conversations
 * and messages live in state.chat ("singles" and "groups", each with its "messages" and a "read" mark
 * per user).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ChatApi {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Text a withdrawn message is turned into (shown after the sender's name, or after "你"). */
    static final String WITHDRAWN = "撤回了一条消息";

    static void register(BackendServer s) {
        // conversation list of the caller, unread counts per conversation
        s.route("/app/im/message/list", req -> BackendServer.data(conversations(s, req.userId())));
        // open (create) a one-to-one conversation with userId (query), so it shows in the list
        s.route("/app/im/messageList", req -> {
            single(s, req.userId(), req.need("userId"), true);
            return BackendServer.data(null);
        });

        // one-to-one chat
        s.route("/app/im/single", req -> {
            JsonObject conv = single(s, req.userId(), req.need("userId"), true);
            return BackendServer.data(send(s, conv, req));
        });
        s.route("/app/im/single/list", req ->
                BackendServer.data(history(s, single(s, req.userId(), req.need("userId"), true), req)));
        s.route("/app/im/single/new", req ->
                BackendServer.data(fresh(s, single(s, req.userId(), req.need("userId"), true), req.userId())));
        s.prefixRoute("/app/im/message/withdraw/single/", req -> BackendServer.data(withdraw(s, chat(s).getAsJsonArray("singles"), req)));

        // group chat
        s.route("/app/im/group/message", req -> BackendServer.data(send(s, memberGroup(s, req), req)));
        s.route("/app/im/group/list", req -> BackendServer.data(history(s, memberGroup(s, req), req)));
        s.route("/app/im/group/new", req -> BackendServer.data(fresh(s, memberGroup(s, req), req.userId())));
        s.prefixRoute("/app/im/message/withdraw/group/", req -> BackendServer.data(withdraw(s, chat(s).getAsJsonArray("groups"), req)));
        s.route("/app/im/findMessage", req -> BackendServer.data(findMessage(s, req)));

        // group management
        s.route("/app/im/group", req -> "DELETE".equals(req.method) ? dissolve(s, req) : createGroup(s, req));
        s.route("/app/im/group/member", req -> "DELETE".equals(req.method) ? quitGroup(s, req) : addMembers(s, req));
        s.route("/app/im/group/name", req -> {
            JsonObject g = memberGroup(s, req);
            g.addProperty("groupName", req.need("groupName"));
            return BackendServer.data(null);
        });
        s.route("/app/im/group/user/info", req -> {
            JsonArray out = new JsonArray();
            for (String id : ids(memberGroup(s, req).getAsJsonArray("userIds"))) {
                JsonObject u = user(s, id);
                JsonObject m = new JsonObject();
                m.addProperty("userId", id);
                m.addProperty("userName", str(u, "name"));
                m.addProperty("icon", str(u, "icon"));
                m.addProperty("position", str(u, "position"));
                out.add(m);
            }
            return BackendServer.data(out);
        });

        // contacts
        s.route("/app/department", req -> BackendServer.data(departmentRoot(s, req.userId())));
        s.route("/app/findDepartment", req -> {
            String name = req.need("name");
            String company = company(s, req.userId());
            JsonArray out = new JsonArray();
            for (JsonObject u : objects(account(s).getAsJsonArray("users"))) {
                if (inCompany(s, u, company) && str(u, "name").contains(name)) out.add(userView(s, u));
            }
            return BackendServer.data(out);
        });
    }

    /** Sum of the caller's unread counts, for other areas that show a total. */
    static int unreadTotal(BackendServer s, String me) {
        int n = 0;
        for (JsonElement e : conversations(s, me)) n += e.getAsJsonObject().get("unRead").getAsInt();
        return n;
    }

    // ---- conversations ----

    static JsonArray conversations(BackendServer s, String me) {
        List<JsonObject> rows = new ArrayList<>();
        Map<JsonObject, Long> seq = new IdentityHashMap<>();
        for (JsonObject c : objects(chat(s).getAsJsonArray("singles"))) {
            List<String> users = ids(c.getAsJsonArray("userIds"));
            if (!users.contains(me)) continue;
            String other = users.get(0).equals(me) ? users.get(1) : users.get(0);
            JsonObject u = user(s, other);
            JsonObject row = row(s, c, me, 1, seq);
            row.addProperty("chatName", str(u, "name"));
            row.addProperty("position", str(u, "position"));
            row.addProperty("chatId", other);
            row.addProperty("chatIcon", str(u, "icon"));
            rows.add(row);
        }
        for (JsonObject g : objects(chat(s).getAsJsonArray("groups"))) {
            if (!ids(g.getAsJsonArray("userIds")).contains(me)) continue;
            JsonObject row = row(s, g, me, 2, seq);
            row.addProperty("groupName", groupName(g));
            row.addProperty("groupId", str(g, "id"));
            JsonObject last = last(g);
            // a group row's chatName is the last sender, put before the preview
            if (last != null) row.addProperty("chatName", str(user(s, str(last, "userId")), "name"));
            rows.add(row);
        }
        rows.sort(newestFirst("contentUpdateTime", seq));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** A conversation's row of the list; its last message's seq goes into seq, to order rows of the same second. */
    private static JsonObject row(BackendServer s, JsonObject conv, String me, int type, Map<JsonObject, Long> seq) {
        JsonObject row = new JsonObject();
        row.addProperty("type", type);
        row.addProperty("unRead", unread(conv, me));
        JsonObject last = last(conv);
        row.addProperty("contentType", last == null ? 0 : last.get("type").getAsInt());
        row.addProperty("lastContent", last == null ? "" : str(last, "content"));
        row.addProperty("contentUpdateTime", last == null ? str(conv, "createTime") : str(last, "updateTime"));
        seq.put(row, seq(last));
        return row;
    }

    private static int unread(JsonObject conv, String me) {
        long mark = readMark(conv, me);
        int n = 0;
        for (JsonObject m : objects(conv.getAsJsonArray("messages"))) {
            if (!me.equals(str(m, "userId")) && m.get("seq").getAsLong() > mark && m.get("type").getAsInt() != 7) n++;
        }
        return n;
    }

    /** Newest first by a time field; within the same second, the later message (higher seq) first. */
    private static Comparator<JsonObject> newestFirst(String field, Map<JsonObject, Long> seq) {
        return Comparator.comparing((JsonObject o) -> str(o, field)).thenComparing(seq::get).reversed();
    }

    private static long seq(JsonObject message) {
        return message == null ? 0 : message.get("seq").getAsLong();
    }

    /** The latest changed message of a conversation (a withdrawal counts as a change), or null. */
    private static JsonObject last(JsonObject conv) {
        JsonObject last = null;
        for (JsonObject m : objects(conv.getAsJsonArray("messages"))) {
            if (last == null || m.get("seq").getAsLong() > last.get("seq").getAsLong()) last = m;
        }
        return last;
    }

    /** The one-to-one conversation of me and other; made when missing and {@code create}. */
    static JsonObject single(BackendServer s, String me, String other, boolean create) {
        if (user(s, other) == null) throw new BackendServer.ApiError(404, "用户不存在");
        if (other.equals(me)) throw new BackendServer.ApiError(400, "不能和自己聊天");
        JsonArray singles = chat(s).getAsJsonArray("singles");
        for (JsonObject c : objects(singles)) {
            List<String> users = ids(c.getAsJsonArray("userIds"));
            if (users.contains(me) && users.contains(other)) return c;
        }
        if (!create) return null;
        JsonObject c = new JsonObject();
        c.addProperty("id", "s" + nextId(s));
        JsonArray users = new JsonArray();
        users.add(me);
        users.add(other);
        c.add("userIds", users);
        c.addProperty("createTime", now());
        c.add("read", new JsonObject());
        c.add("messages", new JsonArray());
        singles.add(c);
        return c;
    }

    private static JsonObject group(BackendServer s, String groupId) {
        for (JsonObject g : objects(chat(s).getAsJsonArray("groups"))) {
            if (groupId.equals(str(g, "id"))) return g;
        }
        throw new BackendServer.ApiError(404, "群聊不存在");
    }

    /** The group named by param groupId, which the caller must be a member of. */
    private static JsonObject memberGroup(BackendServer s, BackendServer.Req req) {
        JsonObject g = group(s, req.need("groupId"));
        if (!ids(g.getAsJsonArray("userIds")).contains(req.userId())) throw new BackendServer.ApiError(403, "你已不在该群聊中");
        return g;
    }

    /** A group's name: the one given, else 群聊（member count). */
    static String groupName(JsonObject g) {
        String name = str(g, "groupName");
        return name.isEmpty() ? "群聊（" + g.getAsJsonArray("userIds").size() + ")" : name;
    }

    // ---- messages ----

    private static JsonObject send(BackendServer s, JsonObject conv, BackendServer.Req req) {
        int type = req.getInt("type", 0);
        if (type != 0 && type != 1 && type != 2 && type != 3 && type != 5) throw new BackendServer.ApiError(400, "不支持的消息类型");
        String content = req.need("content");
        JsonObject m = new JsonObject();
        m.addProperty("id", "m" + nextId(s));
        m.addProperty("userId", req.userId());
        m.addProperty("type", type);
        m.addProperty("content", content);
        m.addProperty("createTime", now());
        m.addProperty("updateTime", str(m, "createTime"));
        m.addProperty("seq", nextSeq(s));
        conv.getAsJsonArray("messages").add(m);
        return view(s, conv, m, req.userId());
    }

    /** One page of history, oldest first: page 1 is the latest pageSize messages. Marks all read. */
    private static JsonArray history(BackendServer s, JsonObject conv, BackendServer.Req req) {
        int pageNum = Math.max(1, req.getInt("pageNum", 1));
        int pageSize = Math.max(1, req.getInt("pageSize", 20));
        List<JsonObject> all = objects(conv.getAsJsonArray("messages"));
        int end = Math.max(0, all.size() - (pageNum - 1) * pageSize);
        int start = Math.max(0, end - pageSize);
        JsonArray out = new JsonArray();
        for (JsonObject m : all.subList(start, end)) out.add(view(s, conv, m, req.userId()));
        markRead(conv, req.userId());
        return out;
    }

    /** Others' messages the caller has not read yet (new ones and withdrawals), oldest change first. */
    private static JsonArray fresh(BackendServer s, JsonObject conv, String me) {
        long mark = readMark(conv, me);
        List<JsonObject> news = new ArrayList<>();
        for (JsonObject m : objects(conv.getAsJsonArray("messages"))) {
            if (!me.equals(str(m, "userId")) && m.get("seq").getAsLong() > mark) news.add(m);
        }
        news.sort((a, b) -> Long.compare(a.get("seq").getAsLong(), b.get("seq").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject m : news) out.add(view(s, conv, m, me));
        markRead(conv, me);
        return out;
    }

    /** Turns the caller's own message (id in the path) into a withdrawal notice. */
    private static JsonObject withdraw(BackendServer s, JsonArray convs, BackendServer.Req req) {
        String id = req.tail;
        for (JsonObject conv : objects(convs)) {
            for (JsonObject m : objects(conv.getAsJsonArray("messages"))) {
                if (!id.equals(str(m, "id"))) continue;
                if (!req.userId().equals(str(m, "userId"))) throw new BackendServer.ApiError(403, "只能撤回自己的消息");
                if (!ids(conv.getAsJsonArray("userIds")).contains(req.userId())) throw new BackendServer.ApiError(403, "你已不在该群聊中");
                if (m.get("type").getAsInt() == 7) throw new BackendServer.ApiError(400, "消息已撤回");
                m.addProperty("type", 7);
                m.addProperty("content", WITHDRAWN);
                m.addProperty("updateTime", now());
                m.addProperty("seq", nextSeq(s));
                return view(s, conv, m, req.userId());
            }
        }
        throw new BackendServer.ApiError(404, "消息不存在");
    }

    /** Text messages containing findContent (all of them when it is empty), newest first, in the group (groupId), the chat with userId, or all of the caller's chats. */
    private static JsonArray findMessage(BackendServer s, BackendServer.Req req) {
        String find = req.get("findContent", "");
        String me = req.userId();
        List<JsonObject> convs = new ArrayList<>();
        if (req.get("groupId", "").length() > 0) {
            convs.add(memberGroup(s, req));
        } else if (req.get("userId", "").length() > 0) {
            JsonObject c = single(s, me, req.get("userId"), false);
            if (c != null) convs.add(c);
        } else {
            for (JsonObject c : objects(chat(s).getAsJsonArray("singles"))) if (ids(c.getAsJsonArray("userIds")).contains(me)) convs.add(c);
            for (JsonObject g : objects(chat(s).getAsJsonArray("groups"))) if (ids(g.getAsJsonArray("userIds")).contains(me)) convs.add(g);
        }
        List<JsonObject> hits = new ArrayList<>();
        Map<JsonObject, Long> seq = new IdentityHashMap<>();
        for (JsonObject c : convs) {
            for (JsonObject m : objects(c.getAsJsonArray("messages"))) {
                if (m.get("type").getAsInt() == 0 && str(m, "content").contains(find)) {
                    JsonObject v = view(s, c, m, me);
                    v.addProperty("findContent", find);
                    seq.put(v, seq(m));
                    hits.add(v);
                }
            }
        }
        hits.sort(newestFirst("createTime", seq));
        JsonArray out = new JsonArray();
        hits.forEach(out::add);
        return out;
    }

    /** A message as the reader sees it. */
    private static JsonObject view(BackendServer s, JsonObject conv, JsonObject m, String me) {
        JsonObject u = user(s, str(m, "userId"));
        JsonObject v = new JsonObject();
        v.addProperty("id", str(m, "id"));
        v.addProperty("userId", str(m, "userId"));
        v.addProperty("realName", str(u, "name"));
        v.addProperty("icon", str(u, "icon"));
        v.addProperty("isMySelf", me.equals(str(m, "userId")) ? 1 : 0);
        v.addProperty("type", m.get("type").getAsInt());
        v.addProperty("content", str(m, "content"));
        v.addProperty("createTime", str(m, "createTime"));
        if (conv.has("groupName")) v.addProperty("groupId", str(conv, "id"));
        // the time header shows over the first message and after a gap of more than 3 minutes
        JsonObject prev = null;
        for (JsonObject o : objects(conv.getAsJsonArray("messages"))) {
            if (o == m) break;
            prev = o;
        }
        v.addProperty("haveTime", prev == null || seconds(str(m, "createTime")) - seconds(str(prev, "createTime")) > 180);
        v.addProperty("showTime", str(m, "createTime"));
        return v;
    }

    private static long readMark(JsonObject conv, String me) {
        JsonElement e = conv.getAsJsonObject("read").get(me);
        return e == null ? 0 : e.getAsLong();
    }

    private static void markRead(JsonObject conv, String me) {
        JsonObject last = last(conv);
        if (last != null) conv.getAsJsonObject("read").addProperty(me, Math.max(readMark(conv, me), last.get("seq").getAsLong()));
    }

    // ---- group management ----

    private static JsonObject createGroup(BackendServer s, BackendServer.Req req) {
        String me = req.userId();
        Set<String> members = new LinkedHashSet<>();
        members.add(me);
        members.addAll(userIds(s, req.get("userIds", "")));
        if (members.size() < 2) throw new BackendServer.ApiError(400, "请选择群成员");
        JsonObject g = new JsonObject();
        g.addProperty("id", "g" + nextId(s));
        g.addProperty("groupName", "");
        g.addProperty("ownerId", me);
        JsonArray users = new JsonArray();
        members.forEach(users::add);
        g.add("userIds", users);
        g.addProperty("createTime", now());
        g.add("read", new JsonObject());
        g.add("messages", new JsonArray());
        chat(s).getAsJsonArray("groups").add(g);
        return BackendServer.data(str(g, "id"));
    }

    private static JsonObject addMembers(BackendServer s, BackendServer.Req req) {
        JsonObject g = memberGroup(s, req);
        JsonArray users = g.getAsJsonArray("userIds");
        List<String> have = ids(users);
        int added = 0;
        for (String id : userIds(s, req.need("userIds"))) {
            if (!have.contains(id)) {
                users.add(id);
                have.add(id);
                added++;
            }
        }
        if (added == 0) throw new BackendServer.ApiError(400, "成员已在本群");
        JsonObject out = new JsonObject();
        out.addProperty("groupId", str(g, "id"));
        out.addProperty("groupName", groupName(g));
        return BackendServer.data(out);
    }

    private static JsonObject quitGroup(BackendServer s, BackendServer.Req req) {
        JsonObject g = memberGroup(s, req);
        JsonArray users = g.getAsJsonArray("userIds");
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getAsString().equals(req.userId())) {
                users.remove(i);
                break;
            }
        }
        g.getAsJsonObject("read").remove(req.userId());
        if (users.size() == 0) {
            chat(s).getAsJsonArray("groups").remove(g);
        } else if (req.userId().equals(str(g, "ownerId"))) {
            g.addProperty("ownerId", users.get(0).getAsString());
        }
        return BackendServer.data(null);
    }

    /** Dissolves the group (groupId); only its owner may. */
    private static JsonObject dissolve(BackendServer s, BackendServer.Req req) {
        JsonObject g = memberGroup(s, req);
        if (!req.userId().equals(str(g, "ownerId"))) throw new BackendServer.ApiError(403, "只有群主可以解散群聊");
        chat(s).getAsJsonArray("groups").remove(g);
        return BackendServer.data(null);
    }

    /** The ids of "a,b," that name known users. */
    private static List<String> userIds(BackendServer s, String joined) {
        List<String> out = new ArrayList<>();
        for (String id : joined.split(",")) {
            id = id.trim();
            if (id.isEmpty() || out.contains(id)) continue;
            if (user(s, id) == null) throw new BackendServer.ApiError(404, "用户不存在: " + id);
            out.add(id);
        }
        return out;
    }

    // ---- contacts ----

    /** The caller's company as a tree: users without a department there, and the top departments. */
    private static JsonObject departmentRoot(BackendServer s, String me) {
        String company = company(s, me);
        JsonObject root = new JsonObject();
        JsonArray userIdList = new JsonArray();
        JsonArray userListView = new JsonArray();
        JsonArray sons = new JsonArray();
        for (JsonObject u : objects(account(s).getAsJsonArray("users"))) {
            if (!inCompany(s, u, company)) continue;
            userIdList.add(str(u, "id"));
            JsonObject d = department(s, str(u, "departmentId"));
            if (d == null || !company.equals(str(d, "companyId"))) userListView.add(userView(s, u));
        }
        for (JsonObject d : objects(account(s).getAsJsonArray("departments"))) {
            if (!company.equals(str(d, "companyId"))) continue;
            JsonObject parent = department(s, str(d, "parentId"));
            if (parent == null || !company.equals(str(parent, "companyId"))) sons.add(departmentView(s, d));
        }
        root.add("userIdList", userIdList);
        root.add("userListView", userListView);
        root.add("sonDepartmentViews", sons);
        return root;
    }

    private static JsonObject departmentView(BackendServer s, JsonObject d) {
        String id = str(d, "id");
        JsonObject v = new JsonObject();
        v.addProperty("departmentId", id);
        v.addProperty("departmentName", str(d, "name"));
        JsonArray userListView = new JsonArray();
        for (JsonObject u : objects(account(s).getAsJsonArray("users"))) {
            if (id.equals(str(u, "departmentId"))) userListView.add(userView(s, u));
        }
        JsonArray sons = new JsonArray();
        for (JsonObject c : objects(account(s).getAsJsonArray("departments"))) {
            if (id.equals(str(c, "parentId"))) sons.add(departmentView(s, c));
        }
        // everyone in this department and below
        JsonArray userIdList = new JsonArray();
        for (JsonElement u : userListView) userIdList.add(u.getAsJsonObject().get("userId"));
        for (JsonElement c : sons) userIdList.addAll(c.getAsJsonObject().getAsJsonArray("userIdList"));
        v.addProperty("propleNum", userIdList.size());
        v.add("userIdList", userIdList);
        v.add("userListView", userListView);
        v.add("sonDepartmentViews", sons);
        v.addProperty("isSelect", 0);
        return v;
    }

    private static JsonObject userView(BackendServer s, JsonObject u) {
        JsonObject v = new JsonObject();
        v.addProperty("userId", str(u, "id"));
        v.addProperty("userName", str(u, "name"));
        v.addProperty("userPosition", str(u, "position"));
        v.addProperty("icon", str(u, "icon"));
        JsonObject d = department(s, str(u, "departmentId"));
        v.addProperty("isManager", d != null && str(u, "id").equals(str(d, "managerId")) ? 1 : 0);
        return v;
    }

    // ---- state.account ----

    static JsonObject account(BackendServer s) {
        return s.state.getAsJsonObject("account");
    }

    static JsonObject chat(BackendServer s) {
        JsonObject c = s.state.getAsJsonObject("chat");
        if (!c.has("singles")) c.add("singles", new JsonArray());
        if (!c.has("groups")) c.add("groups", new JsonArray());
        return c;
    }

    static JsonObject user(BackendServer s, String id) {
        return AccountApi.user(s, id);
    }

    private static JsonObject department(BackendServer s, String id) {
        return AccountApi.department(s, id);
    }

    /** The caller's current company (kept by the account area). */
    private static String company(BackendServer s, String userId) {
        return AccountApi.companyId(s, userId);
    }

    private static boolean inCompany(BackendServer s, JsonObject u, String company) {
        JsonArray ids = u.getAsJsonArray("companyIds");
        return ids != null && ids(ids).contains(company);
    }

    // ---- helpers ----

    private static long nextId(BackendServer s) {
        JsonObject c = chat(s);
        long id = c.has("nextId") ? c.get("nextId").getAsLong() : 1;
        c.addProperty("nextId", id + 1);
        return id;
    }

    private static long nextSeq(BackendServer s) {
        JsonObject c = chat(s);
        long seq = (c.has("seq") ? c.get("seq").getAsLong() : 0) + 1;
        c.addProperty("seq", seq);
        return seq;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static long seconds(String time) {
        return LocalDateTime.parse(time, TIME).toEpochSecond(java.time.ZoneOffset.UTC);
    }

    static String str(JsonObject o, String name) {
        if (o == null) return "";
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<String> ids(JsonArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }
}
