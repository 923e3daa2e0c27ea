/*
 * Part of the backend stand-in (see BackendServer): the endpoints of one area of the app.
 * Account: log-in (password or SMS code), SMS codes (kept per phone and purpose, written to
 * System.out in place of the SMS gateway), register, password reset, the user's companies
 * (list, switch, join by invite ticket) and user info. State: seed section "account".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

import static backend.BackendServer.ApiError;
import static backend.BackendServer.data;

class AccountApi {
    /** An SMS code stays valid this long. */
    static final long CODE_TTL_MS = 5 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer s) {
        JsonObject acc = s.state.getAsJsonObject("account");

        // LoginActivity.loginUser: phoneNumber holds the account name (or the phone), password.
        s.openRoute("/app/authentication/login/password", req -> {
            JsonObject u = byAccountOrPhone(acc, req.need("phoneNumber"));
            if (u == null) throw new ApiError(10001, "账号不存在");
            if (!req.need("password").equals(str(u, "password"))) throw new ApiError(10002, "账号或密码错误");
            return login(s, u);
        });
        // LoginActivity.loginPhone: phoneNumber, verificationCode.
        s.openRoute("/app/authentication/login/phone", req -> {
            String phone = req.need("phoneNumber");
            JsonObject u = byPhone(acc, phone);
            if (u == null) throw new ApiError(10001, "该手机号未注册");
            takeCode(acc, "login", phone, req.need("verificationCode"));
            return login(s, u);
        });
        s.openPrefixRoute("/app/authentication/login/phone/verificationCode/", req -> {
            if (byPhone(acc, req.tail) == null) throw new ApiError(10001, "该手机号未注册");
            return sendCode(acc, "login", req.tail);
        });

        // RegisterUserActivity: code, then {mobilePhone, password, verificationCode}.
        s.openPrefixRoute("/app/authentication/verificationCode/", req -> {
            if (byPhone(acc, req.tail) != null) throw new ApiError(10003, "该手机号已注册");
            return sendCode(acc, "register", req.tail);
        });
        s.openRoute("/app/authentication/register", req -> {
            String phone = req.need("mobilePhone");
            String password = req.need("password");
            if (byPhone(acc, phone) != null) throw new ApiError(10003, "该手机号已注册");
            takeCode(acc, "register", phone, req.need("verificationCode"));
            JsonArray users = acc.getAsJsonArray("users");
            JsonObject u = new JsonObject();
            u.addProperty("id", nextId(users, "u"));
            u.addProperty("account", phone);
            u.addProperty("phone", phone);
            u.addProperty("password", password);
            u.addProperty("name", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            u.addProperty("position", "");
            u.addProperty("icon", "");
            u.addProperty("departmentId", "");
            u.addProperty("jobTime", MainApi.today());
            u.add("companyIds", new JsonArray());
            users.add(u);
            return data(null);
        });

        // ForgetPasswordActivity: code, then {mobilePhone, newPassword, confirmNewPassword, verificationCode}.
        s.openPrefixRoute("/app/authentication/password/retrieve/verificationCode/", req -> {
            if (byPhone(acc, req.tail) == null) throw new ApiError(10001, "该手机号未注册");
            return sendCode(acc, "retrieve", req.tail);
        });
        s.openRoute("/app/authentication/password/retrieve", req -> {
            String phone = req.need("mobilePhone");
            String password = req.need("newPassword");
            JsonObject u = byPhone(acc, phone);
            if (u == null) throw new ApiError(10001, "该手机号未注册");
            if (!password.equals(req.get("confirmNewPassword"))) throw new ApiError(10004, "两次输入的密码不一致");
            takeCode(acc, "retrieve", phone, req.need("verificationCode"));
            u.addProperty("password", password);
            return data(null);
        });

        // ChoseCompanyActivity: the caller's companies → data[]{id, name, logo}.
        s.route("/app/authentication/business/list", req -> {
            JsonObject u = user(s, req.userId());
            JsonArray out = new JsonArray();
            for (JsonElement id : u.getAsJsonArray("companyIds")) {
                JsonObject c = company(s, id.getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("id", str(c, "id"));
                row.addProperty("name", str(c, "name"));
                row.addProperty("logo", str(c, "logo"));
                out.add(row);
            }
            return data(out);
        });
        // Switch company → data.domain (the app keeps it as SP "Domain").
        s.prefixRoute("/app/authentication/business/replace/", req -> {
            JsonObject u = user(s, req.userId());
            JsonObject c = company(s, req.tail);
            if (c == null || !contains(u.getAsJsonArray("companyIds"), req.tail)) throw new ApiError(10005, "您不是该企业的成员");
            u.addProperty("currentCompanyId", req.tail);
            JsonObject out = new JsonObject();
            out.addProperty("domain", str(c, "domain"));
            return data(out);
        });
        // Join a company by the invite ticket scanned from its QR code.
        s.prefixRoute("/app/authentication/userJoin/", req -> {
            JsonObject u = user(s, req.userId());
            JsonObject c = null;
            for (JsonElement e : acc.getAsJsonArray("companies")) {
                if (req.tail.equals(str(e.getAsJsonObject(), "inviteTicket"))) c = e.getAsJsonObject();
            }
            if (c == null) throw new ApiError(10006, "邀请码无效");
            JsonArray ids = u.getAsJsonArray("companyIds");
            if (contains(ids, str(c, "id"))) throw new ApiError(10007, "您已是该企业的成员");
            ids.add(str(c, "id"));
            JsonObject out = new JsonObject();
            out.addProperty("id", str(c, "id"));
            out.addProperty("name", str(c, "name"));
            out.addProperty("logo", str(c, "logo"));
            return data(out);
        });

        // PersonHomeActivity: my profile and a colleague's → data.characterInfo.
        s.route("/app/myself", req -> {
            JsonObject out = new JsonObject();
            out.add("characterInfo", characterInfo(s, user(s, req.userId())));
            return data(out);
        });
        s.prefixRoute("/app/other/", req -> {
            JsonObject u = user(s, req.tail);
            if (u == null) throw new ApiError(10008, "用户不存在");
            JsonObject out = new JsonObject();
            out.add("characterInfo", characterInfo(s, u));
            return data(out);
        });
        // Constants.getMe (no caller in the tree): the caller's profile, same fields plus account.
        s.route("/user/getMe", req -> {
            JsonObject u = user(s, req.userId());
            JsonObject out = characterInfo(s, u);
            out.addProperty("account", str(u, "account"));
            return data(out);
        });
        // HomeNewFragment.upHeadUrl: JSON {avatar, userCode}; the caller's avatar changes.
        s.route("/user/changeAvatar", req -> {
            user(s, req.userId()).addProperty("icon", req.need("avatar"));
            return data(null);
        });
    }

    private static JsonObject login(BackendServer s, JsonObject u) {
        JsonObject out = new JsonObject();
        out.addProperty("jzAppToken", s.newToken(str(u, "id")));
        return data(out);
    }

    /** Keeps a fresh code for this phone and purpose and "sends" it: the log stands in for the SMS gateway. */
    private static JsonObject sendCode(JsonObject acc, String purpose, String phone) {
        if (!phone.matches("\\d{11}")) throw new ApiError(10009, "手机号格式不正确");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject entry = new JsonObject();
        entry.addProperty("code", code);
        entry.addProperty("expires", System.currentTimeMillis() + CODE_TTL_MS);
        codes(acc).add(purpose + ":" + phone, entry);
        System.out.println("[SMS] to " + phone + " (" + purpose + "): 验证码 " + code + "，5分钟内有效");
        return data(null);
    }

    /** Checks the code for this phone and purpose; a right code is used up. */
    private static void takeCode(JsonObject acc, String purpose, String phone, String code) {
        JsonObject codes = codes(acc);
        String key = purpose + ":" + phone;
        JsonObject entry = codes.has(key) ? codes.getAsJsonObject(key) : null;
        if (entry == null || entry.get("expires").getAsLong() < System.currentTimeMillis()) {
            throw new ApiError(10010, "验证码已过期，请重新获取");
        }
        if (!code.equals(str(entry, "code"))) throw new ApiError(10011, "验证码错误");
        codes.remove(key);
    }

    private static JsonObject codes(JsonObject acc) {
        if (!acc.has("codes")) acc.add("codes", new JsonObject());
        return acc.getAsJsonObject("codes");
    }

    /** The profile fields PersonHomeActivity reads (MySelfBean.DataBean.CharacterInfoBean). */
    static JsonObject characterInfo(BackendServer s, JsonObject u) {
        JsonObject c = currentCompany(s, str(u, "id"));
        JsonObject d = department(s, str(u, "departmentId"));
        JsonObject out = new JsonObject();
        out.addProperty("userId", str(u, "id"));
        out.addProperty("name", str(u, "name"));
        out.addProperty("position", str(u, "position"));
        out.addProperty("department", d == null ? "" : str(d, "name"));
        out.addProperty("mobilePhone", str(u, "phone"));
        out.addProperty("company", c == null ? "" : str(c, "name"));
        out.addProperty("jobTime", str(u, "jobTime"));
        out.addProperty("icon", str(u, "icon"));
        return out;
    }

    static JsonObject user(BackendServer s, String id) {
        return find(s.state.getAsJsonObject("account").getAsJsonArray("users"), "id", id);
    }

    static JsonObject company(BackendServer s, String id) {
        return find(s.state.getAsJsonObject("account").getAsJsonArray("companies"), "id", id);
    }

    static JsonObject department(BackendServer s, String id) {
        return find(s.state.getAsJsonObject("account").getAsJsonArray("departments"), "id", id);
    }

    /** The company the user last switched to, else the first one they belong to; null when they have none. */
    static JsonObject currentCompany(BackendServer s, String userId) {
        JsonObject u = user(s, userId);
        if (u == null) return null;
        JsonArray ids = u.getAsJsonArray("companyIds");
        String cur = str(u, "currentCompanyId");
        if (!cur.isEmpty() && contains(ids, cur)) return company(s, cur);
        return ids.size() == 0 ? null : company(s, ids.get(0).getAsString());
    }

    /** The current company's id, "" when the user has none. */
    static String companyId(BackendServer s, String userId) {
        JsonObject c = currentCompany(s, userId);
        return c == null ? "" : str(c, "id");
    }

    private static JsonObject byPhone(JsonObject acc, String phone) {
        return find(acc.getAsJsonArray("users"), "phone", phone);
    }

    private static JsonObject byAccountOrPhone(JsonObject acc, String name) {
        JsonObject u = find(acc.getAsJsonArray("users"), "account", name);
        return u != null ? u : byPhone(acc, name);
    }

    static JsonObject find(JsonArray rows, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : rows) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    /** A string field, "" when absent or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The next id of the form prefix+number after the highest one in rows. */
    static String nextId(JsonArray rows, String prefix) {
        int max = 0;
        for (JsonElement e : rows) {
            String id = str(e.getAsJsonObject(), "id");
            if (id.startsWith(prefix) && id.substring(prefix.length()).matches("\\d+")) {
                max = Math.max(max, Integer.parseInt(id.substring(prefix.length())));
            }
        }
        return prefix + (max + 1);
    }
}
