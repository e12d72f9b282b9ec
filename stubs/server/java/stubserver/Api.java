/*
 * Stand-in for the xunta app's HTTP API server: the API endpoints (shared/notes/api.md), one method each,
 * registered in a table keyed by "controller/action" (both lower-cased). Every answer has code and message;
 * data is shaped as the app parses it (arrays for lists, strings for Res<String>, objects where screens read one).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import stubserver.ApiServer.Fail;
import stubserver.ApiServer.Reply;
import stubserver.ApiServer.Req;
import stubserver.Store.Box;
import stubserver.Store.Cert;
import stubserver.Store.Charge;
import stubserver.Store.Event;
import stubserver.Store.Region;
import stubserver.Store.Relation;
import stubserver.Store.User;
import stubserver.Store.Withdrawal;

final class Api {
    interface Endpoint {
        Reply call(Req r);
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] EDUCATION = {"小学", "初中", "高中", "专科", "本科", "硕士", "博士"};

    private final Store s;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Set<String> lists = new HashSet<>();

    Api(Store store) {
        this.s = store;
        // account
        on("common", "check_phone", this::checkPhone);
        on("common", "reg", this::reg);
        on("common", "login", this::login);
        on("common", "resetPass", this::resetPass);
        on("common", "getToken", this::getToken);
        on("user", "getUserStatus", this::getUserStatus);
        on("user", "changeState", this::changeState);
        on("common", "logout", this::logout);
        on("user", "applyDeleteUser", this::applyDeleteUser);
        on("common", "islogin", this::isLogin);
        // home lists, search, zones
        list("user", "pageIndex", this::pageIndex);
        list("user", "pageAll", this::pageAll);
        list("user", "pageU", this::pageU);
        on("user", "applyU", this::applyU);
        list("user", "vipSelect", r -> select(r, true));
        list("user", "commonSelect", r -> select(r, false));
        list("user", "idSelect", this::idSelect);
        list("user", "getUserclass", this::getUserclass);
        list("user", "getZQlist", this::getZQlist);
        // profile
        on("user", "getUserInfo", this::getUserInfo);
        on("user", "setUserInfo", this::setUserInfo);
        on("user", "setUserBase", this::setUserBase);
        list("common", "getSonCityById", this::getSonCityById);
        on("common", "uploadimg", this::uploadImg);
        on("index", "testupload", this::uploadImg);
        list("user", "getIdentityInfo", this::getIdentityInfo);
        on("user", "getlinkerInfo", this::getLinkerInfo);
        on("user", "setlinkerInfo", this::setLinkerInfo);
        // tags and interests
        list("user", "getUserTagclass", r -> ok("", s.tagTable));
        list("user", "getUserTags", this::getUserTags);
        on("user", "setUserTags", this::setUserTags);
        on("user", "addListInt", this::addListInt);
        // certification, VIP, payment, wallet
        on("user", "setUserauth", this::setUserAuth);
        list("user", "getUserauth", this::getUserAuth);
        on("user", "uploadUserImg", this::uploadUserImg);
        on("user", "is_auth", this::isAuth);
        list("user", "sysprice", r -> ok("", s.prices.getAsJsonArray("sysprice")));
        on("user", "isvip", this::isVip);
        list("user", "getvipprice", this::getVipPrice);
        on("user", "joinvip", this::joinVip);
        on("user", "joinAssistant", this::joinAssistant);
        on("user", "vip_price", this::vipPrice);
        on("common", "getCharge", this::getCharge);
        on("user", "change_static", r -> ok("", String.valueOf(++s.paymentHooks)));
        on("user", "getUserPayNum", r -> ok("", Store.yuan(s.balance(me(r)))));
        on("user", "applycashP", this::applyCashP);
        on("user", "applycash", this::applyCash);
        on("user", "setUserPayID", this::setUserPayId);
        list("user", "listUserCash", this::listUserCash);
        // rooms, invitations, applications, likes, chat
        list("user", "boxlist", this::boxList);
        on("user", "dealBox", this::dealBox);
        on("user", "applyVideo", this::applyVideo);
        list("user", "getBoxList", this::getBoxList);
        on("user", "addinviteUser", this::addInviteUser);
        on("user", "replayVideo", r -> reply(r, true));
        on("user", "replayVideoEx", r -> reply(r, false));
        on("user", "openVideoEx", this::openVideoEx);
        on("user", "addLinker", this::addLinker);
        on("user", "cancelLinker", this::cancelLinker);
        on("user", "chat_logs", this::chatLogs);
        // help, feedback, report, events
        list("user", "getHelps", this::getHelps);
        on("user", "setUserMsg", this::setUserMsg);
        on("user", "submitCpt", this::submitCpt);
        on("user", "joinActivity", this::joinActivity);
        // not called by the app: the stand-in's review desk and a push outbox a JPush stand-in may poll
        on("admin", "review", this::review);
        on("admin", "endVip", this::endVip);
        list("push", "pull", this::pullPushes);
    }

    private void on(String c, String a, Endpoint e) {
        routes.put(c.toLowerCase() + "/" + a.toLowerCase(), e);
    }

    private void list(String c, String a, Endpoint e) {
        on(c, a, e);
        lists.add(c.toLowerCase() + "/" + a.toLowerCase());
    }

    JsonObject call(String c, String a, Req r) {
        String key = c.toLowerCase() + "/" + a.toLowerCase();
        Endpoint e = routes.get(key);
        Reply reply;
        if (e == null) {
            reply = new Reply(404, "未知接口：c=" + c + "&a=" + a, null);
        } else {
            synchronized (s) {
                try {
                    reply = e.call(r);
                } catch (Fail f) {
                    reply = new Reply(f.code, f.getMessage(), null);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", reply.code);
        out.addProperty("message", reply.message);
        Object data = reply.data == null && lists.contains(key) ? new JsonArray() : reply.data;
        if (data != null) {
            out.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private static Reply ok(String message, Object data) {
        return new Reply(200, message, data);
    }

    private static Fail fail(int code, String message) {
        return new Fail(code, message);
    }

    private static String need(Req r, String key, String message) {
        String v = r.get(key);
        if (v.isEmpty()) {
            throw fail(400, message);
        }
        return v;
    }

    /** The member named by a field (default "userid"); deleted accounts answer 405. */
    private User user(Req r, String key) {
        String id = r.get(key);
        if (id.isEmpty()) {
            throw fail(400, "缺少参数" + key);
        }
        User u = s.users.get(id);
        if (u == null) {
            throw fail(404, "用户不存在");
        }
        if (u.deleted) {
            throw fail(405, "该账号已注销");
        }
        return u;
    }

    private User me(Req r) {
        return user(r, "userid");
    }

    private static int num(String v, int dflt) {
        try {
            return v == null || v.trim().isEmpty() ? dflt : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** The leading number of a label like "170", "155以下" or "45以上"; -1 if none. */
    private static int leadingInt(String v) {
        String d = v.replaceAll("^\\D*(\\d+).*$", "$1");
        return d.matches("\\d+") ? Integer.parseInt(d) : -1;
    }

    private static <T> List<T> page(List<T> all, Req r) {
        int size = Math.max(1, Math.min(num(r.get("size"), 10), 200));
        int page = Math.max(1, num(r.get("page"), 1));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Members `viewer` may see in a list (listed, not the viewer, no block either way), VIP first, newest first. */
    private List<User> visible(User viewer, Predicate<User> filter) {
        List<User> out = new ArrayList<>();
        for (User u : s.users.values()) {
            if (s.listed(u) && u != viewer && !s.blockedBetween(viewer, u) && filter.test(u)) {
                out.add(u);
            }
        }
        long now = System.currentTimeMillis();
        Collections.sort(out, Comparator.comparing((User u) -> !u.isVip(now)).thenComparingLong(u -> -u.created)
                .thenComparingLong(u -> -Long.parseLong(u.id)));
        return out;
    }

    private List<Map<String, Object>> cards(List<User> users, User viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (User u : users) {
            out.add(s.card(u, viewer));
        }
        return out;
    }

    private void push(User to, String type, User from, Box box) {
        Map<String, Object> m = s.card(from, to);
        m.put("pushType", type);
        m.put("inviterid", from.id);
        m.put("boxid", box == null ? "" : box.id);
        m.put("timerange", box == null ? "" : box.timerange);
        to.pushes.add(m);
    }

    // ---------------------------------------------------------------- account

    private Reply checkPhone(Req r) {
        User u = s.byPhone(need(r, "phone", "请输入手机号"));
        if (u != null) {
            throw fail(201, u.deleted ? "该手机号已注销" : "该手机号已注册");
        }
        return ok("手机号可以注册", r.get("phone"));
    }

    private Reply reg(Req r) {
        String phone = need(r, "phone", "请输入手机号");
        String pass = need(r, "pass", "请输入密码");
        if (s.byPhone(phone) != null) {
            throw fail(201, "该手机号已注册");
        }
        return ok("注册成功", s.addUser(phone, pass).id);
    }

    private Reply login(Req r) {
        User u = s.byPhone(need(r, "phone", "请输入手机号"));
        if (u == null) {
            throw fail(404, "账号不存在");
        }
        if (u.deleted) {
            throw fail(405, "该账号已注销");
        }
        if (!u.pass.equals(r.get("pass"))) {
            throw fail(401, "账号或密码错误");
        }
        if (!r.get("sign").isEmpty()) {
            s.sessions.put(r.get("sign"), u.id);
        }
        return ok("登录成功", u.id);
    }

    private Reply resetPass(Req r) {
        User u = s.byPhone(need(r, "phone", "请输入手机号"));
        if (u == null || u.deleted) {
            throw fail(404, "该手机号未注册");
        }
        u.pass = need(r, "newpass", "请输入新密码");
        return ok("密码重置成功", u.id);
    }

    private Reply getToken(Req r) {
        User u = me(r);
        // The RongIM stand-in has no token service: it takes the token itself as the connected user's id.
        return ok("", u.id);
    }

    private Reply getUserStatus(Req r) {
        User u = me(r);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("isauth", "1".equals(s.certStatus(u, "0")) ? "1" : "0");
        m.put("authstatus", s.certStatus(u, "0"));
        m.put("isPay", u.paidAuth ? "1" : "0");
        return ok("", m);
    }

    private Reply changeState(Req r) {
        User u = me(r);
        String type = r.get("type");
        if (!type.equals("1") && !type.equals("2")) {
            throw fail(400, "type无效");
        }
        u.online = type.equals("1");
        return ok("", type);
    }

    private void endSessions(User u) {
        u.online = false;
        s.sessions.values().removeIf(u.id::equals);
    }

    private Reply logout(Req r) {
        User u = me(r);
        endSessions(u);
        return ok("退出成功", u.id);
    }

    private Reply applyDeleteUser(Req r) {
        User u = me(r);
        u.deleted = true;
        u.deleteRemark = r.get("remark");
        endSessions(u);
        return ok("注销成功", u.id);
    }

    private Reply isLogin(Req r) {
        String id = s.sessions.get(r.get("sign"));
        return id == null ? new Reply(401, "未登录", "") : ok("", id);
    }

    // ---------------------------------------------------------------- lists

    private Reply pageIndex(Req r) {
        User me = me(r);
        String mySex = me.p("sex");
        return ok("", cards(page(visible(me, u -> mySex.isEmpty() || !mySex.equals(u.p("sex"))), r), me));
    }

    private Reply pageAll(Req r) {
        String sex = r.get("sex");
        String want = sex.equals("1") ? "男" : sex.equals("2") ? "女" : sex.equals("男") || sex.equals("女") ? sex : "";
        return ok("", cards(page(visible(null, u -> want.isEmpty() || want.equals(u.p("sex"))), r), null));
    }

    private Reply pageU(Req r) {
        User me = me(r);
        List<User> all = visible(me, u -> u.uxuan);
        if (me.uxuan && s.listed(me)) {
            all.add(0, me); // a U选 member's own card leads the list (the cards' chat refuses it)
        }
        return ok("", cards(page(all, r), me));
    }

    private Reply applyU(Req r) {
        User u = me(r);
        if (u.uxuan) {
            throw fail(400, "您已加入U选");
        }
        if (u.p("nickname").isEmpty() || u.p("sex").isEmpty() || u.p("headpic").isEmpty()) {
            throw fail(400, "请先完善基本资料和头像");
        }
        u.uxuan = true;
        return ok("申请成功", "1");
    }

    private Reply select(Req r, boolean vip) {
        User me = me(r);
        if (vip && !me.isVip(System.currentTimeMillis())) {
            throw fail(403, "开通VIP会员后才能使用高级筛选");
        }
        List<Predicate<User>> tests = new ArrayList<>();
        range(tests, r, "p1", "p2", u -> leadingInt(u.p("height")));
        range(tests, r, "p3", "p4", u -> leadingInt(Store.age(u)));
        if (!r.get("p5").isEmpty()) {
            String income = r.get("p5").replace("以内", "以下");
            tests.add(u -> income.equals(u.p("yearmoney").replace("以内", "以下")));
        }
        if (!r.get("p10").isEmpty()) {
            tests.add(u -> s.inRegion(u.p("areaid"), r.get("p10")));
        }
        if (vip) {
            if (!r.get("p11").isEmpty()) {
                String home = r.get("p11").replace("-", "");
                tests.add(u -> {
                    String h = u.p("household").replace("-", "");
                    return !h.isEmpty() && (h.contains(home) || home.contains(h));
                });
            }
            int edu = num(r.get("p12"), -1);
            if (edu >= 0 && edu < EDUCATION.length) {
                tests.add(u -> s.education(u).startsWith(EDUCATION[edu]));
            }
            for (String[] f : new String[][]{{"p13", "constellation"}, {"p14", "meanimal"}, {"p15", "marryhistory"}}) {
                String want = r.get(f[0]);
                if (!want.isEmpty()) {
                    tests.add(u -> want.equals(u.p(f[1])));
                }
            }
        }
        String mySex = me.p("sex");
        tests.add(u -> mySex.isEmpty() || !mySex.equals(u.p("sex")));
        return ok("", cards(page(visible(me, u -> tests.stream().allMatch(t -> t.test(u))), r), me));
    }

    private static void range(List<Predicate<User>> tests, Req r, String lo, String hi,
                              java.util.function.ToIntFunction<User> value) {
        int min = num(r.get(lo), Integer.MIN_VALUE), max = num(r.get(hi), Integer.MAX_VALUE);
        if (r.get(lo).isEmpty() && r.get(hi).isEmpty()) {
            return;
        }
        tests.add(u -> {
            int v = value.applyAsInt(u);
            return v >= 0 && v >= min && v <= max;
        });
    }

    private Reply idSelect(Req r) {
        User me = me(r);
        String q = r.get("searchid");
        if (q.isEmpty()) {
            return ok("", new ArrayList<>());
        }
        return ok("", cards(page(visible(me, u -> u.id.equals(q) || u.phone.equals(q) || u.p("nickname").contains(q)), r), me));
    }

    private Reply getUserclass(Req r) {
        me(r);
        JsonArray out = new JsonArray();
        for (JsonElement e : s.zones) {
            JsonObject z = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String k : new String[]{"classid", "classname", "remark", "classpic"}) {
                o.addProperty(k, Store.str(z, k));
            }
            int n = 0;
            for (User u : s.users.values()) {
                n += s.listed(u) && s.inZone(u, z) ? 1 : 0;
            }
            o.addProperty("num", String.valueOf(n));
            out.add(o);
        }
        return ok("", out);
    }

    private Reply getZQlist(Req r) {
        User me = me(r);
        for (JsonElement e : s.zones) {
            JsonObject z = e.getAsJsonObject();
            if (Store.str(z, "classid").equals(r.get("classid"))) {
                // a zone lists its members, the viewer too when she belongs (the app's zone cards refuse a chat with oneself)
                return ok("", cards(page(visible(null, u -> s.inZone(u, z) && !s.blockedBetween(me, u)), r), me));
            }
        }
        throw fail(404, "专区不存在");
    }

    // ---------------------------------------------------------------- profile

    private Reply getUserInfo(Req r) {
        User u = me(r);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userid", u.id);
        for (String k : Store.PROFILE) {
            m.put(k, u.p(k));
        }
        long now = System.currentTimeMillis();
        m.put("age", Store.age(u));
        m.put("isvip", u.isVip(now));
        m.put("vipend", u.vipUntil > 0 ? Store.date(u.vipUntil) : "");
        m.put("userauth", s.authLabel(u));
        m.put("isPay", u.paidAuth ? "1" : "0");
        m.put("uxuan", u.uxuan ? "1" : "0");
        m.put("isonline", u.online ? "1" : "0");
        return ok("", m);
    }

    private Reply setUserInfo(Req r) {
        User u = me(r);
        int n = 0;
        for (String k : Store.PROFILE) {
            if (!r.has(k)) {
                continue;
            }
            boolean derived = (k.equals("areaname") && s.regions.containsKey(r.get("areaid")))
                    || ((k.equals("constellation") || k.equals("meanimal")) && Store.ymd(r.get("birthdate")) != null);
            if (derived && r.get(k).isEmpty()) {
                continue;
            }
            s.setProfile(u, k, r.get(k));
            n++;
        }
        if (n == 0) {
            throw fail(400, "没有要修改的资料");
        }
        return ok("修改成功", u.id);
    }

    private Reply setUserBase(Req r) {
        User u = me(r);
        String nick = need(r, "p1", "请输入昵称");
        String sex = r.get("p2");
        if (!sex.equals("男") && !sex.equals("女")) {
            throw fail(400, "请选择性别");
        }
        String marry = need(r, "p3", "请选择期望结婚时间");
        String income = need(r, "p4", "请选择年收入");
        String area = r.get("p5");
        if (!s.regions.containsKey(area)) {
            throw fail(400, "请选择居住地");
        }
        String birth = r.get("p6");
        if (Store.ymd(birth) == null) {
            throw fail(400, "请选择出生日期");
        }
        String height = need(r, "p7", "请选择身高");
        s.setProfile(u, "nickname", nick);
        s.setProfile(u, "sex", sex);
        s.setProfile(u, "marrytime", marry);
        s.setProfile(u, "yearmoney", income);
        s.setProfile(u, "areaid", area);
        s.setProfile(u, "birthdate", birth);
        s.setProfile(u, "height", height);
        if (!r.get("username").isEmpty()) {
            s.setProfile(u, "username", r.get("username"));
        }
        return ok("基本资料保存成功", u.id);
    }

    private Reply getSonCityById(Req r) {
        String id = r.get("areaid").isEmpty() ? "0" : r.get("areaid");
        List<Map<String, String>> out = new ArrayList<>();
        for (Region c : s.children(id)) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("name", c.name);
            out.add(m);
        }
        if (out.isEmpty()) {
            throw fail(201, s.regions.containsKey(id) ? "没有下级地区" : "地区不存在");
        }
        return ok("", out);
    }

    private Reply uploadImg(Req r) {
        ApiServer.Upload f = r.files.get("uploadimg");
        if (f == null && !r.files.isEmpty()) {
            f = r.files.values().iterator().next();
        }
        if (f == null || f.bytes.length == 0) {
            throw fail(400, "没有上传文件");
        }
        return ok("上传成功", s.putUpload(f.fileName, f.contentType, f.bytes));
    }

    private Reply getIdentityInfo(Req r) {
        User u = me(r);
        String[][] items = {
                {"phone", "1"},
                {"idcard", s.certStatus(u, "0").isEmpty() ? "0" : "1"},
                {"house", s.certStatus(u, "1")},
                {"car", s.certStatus(u, "2")},
                {"education", s.certStatus(u, "3")},
                {"vip", u.isVip(System.currentTimeMillis()) ? "1" : "0"},
                {"auth", "1".equals(s.certStatus(u, "0")) ? "1" : "0"}};
        List<Map<String, String>> out = new ArrayList<>();
        for (String[] it : items) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("id", it[0]);
            m.put("name", it[1].isEmpty() ? "0" : it[1]);
            out.add(m);
        }
        return ok("", out);
    }

    private Reply getLinkerInfo(Req r) {
        User u = me(r);
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : Store.CRITERIA) {
            String v = u.criteria.get(k);
            m.put(k, v == null ? "" : v);
        }
        m.put("areaname", s.areaPath(m.get("areaid")));
        return ok("", Store.json(m)); // a JSON string: the presenter hands data.toString() to the view
    }

    private Reply setLinkerInfo(Req r) {
        User u = me(r);
        for (String k : Store.CRITERIA) {
            if (r.has(k)) {
                u.criteria.put(k, r.get(k));
            }
        }
        return ok("设置成功", u.id);
    }

    // ---------------------------------------------------------------- tags and interests

    private Reply getUserTags(Req r) {
        List<Map<String, String>> out = new ArrayList<>();
        for (String id : me(r).tags) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("name", s.tagNames.get(id));
            out.add(m);
        }
        return ok("", out);
    }

    private Reply setUserTags(Req r) {
        User u = me(r);
        List<String> ids = new ArrayList<>();
        for (String id : r.get("ids").split(",")) {
            id = id.trim();
            if (id.isEmpty() || ids.contains(id)) {
                continue;
            }
            if (!s.tagNames.containsKey(id)) {
                throw fail(400, "标签不存在：" + id);
            }
            ids.add(id);
        }
        u.tags.clear();
        u.tags.addAll(ids);
        return ok("设置成功", String.join(",", ids));
    }

    private Reply addListInt(Req r) {
        User u = me(r);
        boolean write = false;
        for (int i = 0; i < Store.INTERESTS.length; i++) {
            String key = "p" + (i + 1);
            if (r.has(key)) {
                write = true;
                List<String> items = new ArrayList<>();
                for (String it : r.get(key).split("[,，、]")) {
                    if (!it.trim().isEmpty()) {
                        items.add(it.trim());
                    }
                }
                u.interests.put(Store.INTERESTS[i], String.join("、", items));
            }
        }
        if (write) {
            return ok("保存成功", u.id);
        }
        return ok("", Store.json(u.interests)); // a JSON string: the presenter hands data.toString() to the view
    }

    // ---------------------------------------------------------------- certification

    private Reply setUserAuth(Req r) {
        User u = me(r);
        String cat = r.get("cat");
        if (!cat.matches("[123]")) {
            throw fail(400, "认证类型无效");
        }
        Cert c = new Cert();
        c.p1 = need(r, "p1", "请选择认证信息");
        c.p2 = r.get("p2");
        c.p3 = need(r, "p3", "请上传证明照片");
        c.p4 = r.get("p4");
        c.time = System.currentTimeMillis();
        u.certs.put(cat, c); // one per kind: a later submission replaces the earlier one
        return ok("上传成功，请等待审核", cat);
    }

    private Reply getUserAuth(Req r) {
        User u = me(r);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("name", s.authLabel(u));
        String[] keys = {"shenfen", "fangchan", "cheliang", "xueli"};
        for (int i = 0; i < keys.length; i++) {
            Cert c = u.certs.get(String.valueOf(i));
            m.put(keys[i] + "_is", c != null && c.status.equals("1") ? "1" : "0");
            m.put(keys[i] + "_status", c == null ? "" : c.status);
            m.put(keys[i] + "_leixing", c == null ? "" : i == 0 ? "身份证" : c.p1);
        }
        m.put("remark", u.paidAuth ? "认证费已支付" : "认证费未支付");
        List<Object> out = new ArrayList<>();
        out.add(m);
        for (int i = 1; i < keys.length; i++) { // then {id: cat, name: state} per submitted kind: the Me tab reads these
            String st = s.certStatus(u, String.valueOf(i));
            if (!st.isEmpty()) {
                Map<String, Object> k = new LinkedHashMap<>();
                k.put("id", String.valueOf(i));
                k.put("name", st.equals("1") ? "已通过" : st.equals("0") ? "审核中" : "未通过");
                out.add(k);
            }
        }
        return ok("", out);
    }

    private Reply uploadUserImg(Req r) {
        User u = me(r);
        Cert c = new Cert();
        c.p1 = r.get("p1");
        c.p2 = need(r, "p2", "请上传身份证照片");
        c.p3 = r.get("p3");
        c.time = System.currentTimeMillis();
        u.certs.put("0", c);
        return ok("提交成功，请等待审核", u.id);
    }

    private Reply isAuth(Req r) {
        User u = me(r);
        if (u.paidAuth) {
            return ok("认证费已支付", "1");
        }
        Charge c = s.settle(u, Store.cents(s.sysPrice("RZF_PRICE")), "认证费用");
        if (c == null) {
            throw fail(400, "没有找到认证费的支付记录");
        }
        u.paidAuth = true;
        s.commission(u, c.cents);
        return ok("认证费支付成功", "1");
    }

    private Reply review(Req r) {
        User u = me(r);
        Cert c = u.certs.get(r.get("cat"));
        if (c == null) {
            throw fail(404, "没有该认证申请");
        }
        if (!r.get("status").matches("[012]")) {
            throw fail(400, "status无效");
        }
        c.status = r.get("status");
        return ok("审核完成", c); // the application it decided
    }

    /** The review desk ends a member's VIP term now, as its end date passing would. */
    private Reply endVip(Req r) {
        User u = me(r);
        long now = System.currentTimeMillis();
        if (!u.isVip(now)) {
            throw fail(400, "该会员不是VIP");
        }
        u.vipUntil = now - 1;
        return ok("会员已到期", Store.date(u.vipUntil));
    }

    // ---------------------------------------------------------------- VIP and payment

    private Reply isVip(Req r) {
        User u = me(r);
        if (u.isVip(System.currentTimeMillis())) {
            return ok("VIP会员有效期至" + Store.date(u.vipUntil), Store.date(u.vipUntil));
        }
        if (u.vipUntil > 0) {
            return new Reply(201, "会员已过期", Store.date(u.vipUntil));
        }
        return new Reply(0, "您还不是VIP会员", "");
    }

    private Reply getVipPrice(Req r) {
        me(r);
        JsonArray out = new JsonArray();
        for (JsonElement e : s.priceList(r.get("type"))) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                o.add(f.getKey(), f.getValue());
            }
            o.addProperty("title", Store.str(o, "name"));
            out.add(o);
        }
        if (out.size() == 0) {
            throw fail(404, "没有该类服务的价格");
        }
        return ok("", out);
    }

    private static int days(Req r) {
        int days = num(r.get("p1"), 0);
        if (days <= 0) {
            throw fail(400, "开通天数无效");
        }
        return days;
    }

    private static long extend(long until, int days) {
        return Math.max(until, System.currentTimeMillis()) + days * Store.DAY;
    }

    private Reply joinVip(Req r) {
        User u = me(r);
        int days = days(r);
        Charge paid = null;
        for (String type : new String[]{"1", "2", "3"}) {
            long price = s.priceFor(type, String.valueOf(days));
            if (paid == null && price > 0) {
                paid = s.settle(u, price, null);
            }
        }
        if (paid != null) {
            s.commission(u, paid.cents);
        } else if (days == s.limit("shareGiftDays") && !u.shareGiftTaken) {
            u.shareGiftTaken = true; // the one-time gift for the first share
        } else {
            throw fail(400, u.shareGiftTaken && days == s.limit("shareGiftDays") ? "您已领取过分享赠送的会员" : "没有找到对应的支付记录");
        }
        u.vipUntil = extend(u.vipUntil, days);
        return ok("开通成功，VIP会员有效期至" + Store.date(u.vipUntil), Store.date(u.vipUntil));
    }

    private Reply joinAssistant(Req r) {
        User u = me(r);
        int days = days(r);
        String kind = r.get("p2");
        if (!kind.equals("1") && !kind.equals("2")) {
            throw fail(400, "服务类型无效");
        }
        String name = kind.equals("1") ? "私人婚恋助理" : "贵宾婚恋助理";
        long price = s.priceFor(kind.equals("1") ? "2" : "3", String.valueOf(days));
        Charge paid = price > 0 ? s.settle(u, price, null) : null;
        if (paid == null) {
            throw fail(400, "没有找到" + name + "的支付记录");
        }
        s.commission(u, paid.cents);
        Long until = u.assistantUntil.get(kind);
        u.assistantUntil.put(kind, extend(until == null ? 0 : until, days));
        return ok("开通成功，" + name + "服务有效期至" + Store.date(u.assistantUntil.get(kind)),
                Store.date(u.assistantUntil.get(kind)));
    }

    private Reply vipPrice(Req r) {
        BigDecimal best = null;
        for (JsonElement e : s.priceList("1")) {
            JsonObject o = e.getAsJsonObject();
            BigDecimal perDay = new BigDecimal(Store.str(o, "price"))
                    .divide(new BigDecimal(Store.str(o, "days")), 2, RoundingMode.HALF_UP);
            best = best == null || perDay.compareTo(best) < 0 ? perDay : best;
        }
        if (best == null) {
            throw fail(404, "暂无会员价格");
        }
        return ok("", best.stripTrailingZeros().toPlainString());
    }

    private Reply getCharge(Req r) {
        User u = me(r);
        String channel = need(r, "channel", "请选择支付方式");
        long cents = Store.cents(r.get("amount"));
        if (cents <= 0) {
            throw fail(400, "支付金额无效");
        }
        String subject = r.get("subject").isEmpty() ? "寻TA" : r.get("subject");
        String body = r.get("body").isEmpty() ? subject : r.get("body");
        return ok("", s.newCharge(u.id, channel, cents, subject, body, r.clientIp).json);
    }

    // ---------------------------------------------------------------- wallet

    private Reply applyCashP(Req r) {
        User u = me(r);
        String account = need(r, "account", "请输入提现账号");
        long cents = Store.cents(r.get("price"));
        if (cents <= 0) {
            throw fail(400, "提现金额无效");
        }
        if (cents > s.balance(u)) {
            throw fail(400, "可提现余额不足");
        }
        u.payType = r.get("type").isEmpty() ? "1" : r.get("type");
        u.payAccount = account;
        return withdraw(u, cents);
    }

    private Reply applyCash(Req r) {
        User u = me(r);
        if (u.payAccount.isEmpty()) {
            throw fail(202, "请先绑定提现账号");
        }
        long cents = s.balance(u);
        if (cents <= 0) {
            throw fail(400, "没有可提现的余额");
        }
        return withdraw(u, cents);
    }

    private Reply withdraw(User u, long cents) {
        Withdrawal w = new Withdrawal();
        w.userId = u.id;
        w.type = u.payType;
        w.account = u.payAccount;
        w.amount = Store.yuan(cents);
        w.time = System.currentTimeMillis();
        s.withdrawals.add(w);
        return ok("申请提现成功，请等待审核", w.amount);
    }

    private Reply setUserPayId(Req r) {
        User u = me(r);
        u.payAccount = need(r, "p2", "请输入提现账号");
        u.payType = r.get("p1").isEmpty() ? "1" : r.get("p1");
        return ok("绑定成功", u.payAccount);
    }

    private Reply listUserCash(Req r) {
        User u = me(r);
        List<Map<String, String>> out = new ArrayList<>();
        for (int i = s.wallet.size() - 1; i >= 0; i--) {
            if (s.wallet.get(i).get("userid").equals(u.id)) {
                out.add(s.wallet.get(i));
            }
        }
        return ok("", out);
    }

    // ---------------------------------------------------------------- rooms

    private Map<String, Object> boxRow(Box b, User viewer) {
        User o = s.users.get(b.ownerId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("boxid", b.id);
        m.put("boxname", b.name);
        m.put("timerange", b.timerange);
        m.put("userid", o.id);
        m.put("username", o.p("username"));
        m.put("nickname", o.p("nickname"));
        m.put("headpic", o.p("headpic"));
        m.put("areaname", o.p("areaname"));
        m.put("isvip", o.isVip(System.currentTimeMillis()));
        m.put("renzheng", s.authLabel(o));
        m.put("isonline", o.online ? "1" : "0");
        return m;
    }

    private Reply boxList(Req r) {
        User me = me(r);
        List<Box> all = new ArrayList<>();
        for (Box b : s.boxes.values()) {
            User o = s.users.get(b.ownerId);
            if (o != me && s.listed(o) && !s.blockedBetween(me, o)) {
                all.add(b);
            }
        }
        Collections.sort(all, Comparator.comparing((Box b) -> !s.users.get(b.ownerId).online)
                .thenComparingLong(b -> -Long.parseLong(b.id)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Box b : page(all, r)) {
            out.add(boxRow(b, me));
        }
        return ok("", out);
    }

    private Reply dealBox(Req r) {
        User me = me(r);
        Box b = s.boxOf(me);
        if (r.has("p1") || r.has("p3")) {
            String name = need(r, "p1", "请输入包厢名称");
            String range = r.get("p3");
            if (!range.isEmpty() && !range.matches("\\d{1,2}:\\d{2}(-\\d{1,2}:\\d{2})?")) {
                throw fail(400, "时间格式不正确");
            }
            b.name = name;
            b.timerange = range;
            b.leaveTime = r.get("p2").isEmpty() ? "0" : r.get("p2");
            return ok("包厢设置成功", b.id);
        }
        Map<String, Object> m = boxRow(b, me);
        m.put("leavetime", b.leaveTime);
        return ok("", m);
    }

    private Reply applyVideo(Req r) {
        User me = me(r);
        Box b = s.boxes.get(need(r, "boxid", "缺少包厢id"));
        User owner = b == null ? null : s.users.get(b.ownerId);
        if (owner == null || owner.deleted) {
            throw fail(404, "包厢不存在");
        }
        if (owner == me) {
            throw fail(400, "不能申请自己的包厢");
        }
        if (!me.isVip(System.currentTimeMillis())) {
            throw fail(403, "开通会员即可进行视频聊天");
        }
        if (s.blockedBetween(me, owner)) {
            throw fail(403, "无法向对方申请视频约会");
        }
        Relation rel = s.relation(false, b, me.id);
        if (rel != null && !rel.isreply.equals("2")) {
            throw fail(201, "已经申请，请耐心等待");
        }
        if (rel == null) {
            s.relations.add(new Relation(false, b, me.id, System.currentTimeMillis()));
        } else {
            rel.isreply = "0";
            rel.time = System.currentTimeMillis();
        }
        push(owner, "1", me, b);
        return ok("申请成功，请耐心等待", b.id);
    }

    private Reply getBoxList(Req r) {
        User me = me(r);
        String flag = r.get("flag");
        if (!flag.matches("[1-4]")) {
            throw fail(400, "flag无效");
        }
        boolean invite = flag.equals("1") || flag.equals("2");
        boolean mine = flag.equals("1") || flag.equals("4"); // rows in my own box
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = s.relations.size() - 1; i >= 0; i--) {
            Relation rel = s.relations.get(i);
            if (rel.invite != invite || !(mine ? rel.box.ownerId.equals(me.id) : rel.otherId.equals(me.id))) {
                continue;
            }
            User other = s.users.get(mine ? rel.otherId : rel.box.ownerId);
            if (other == null || other.deleted) {
                continue;
            }
            Map<String, Object> m = s.card(other, me);
            m.put("renzheng", s.authLabel(other));
            m.put("certify", s.authLabel(other));
            m.put("marryHope", other.p("marrytime"));
            m.put("ownerid", rel.box.ownerId);
            m.put("boxid", rel.box.id);
            m.put("timerange", rel.box.timerange);
            m.put("backtype", flag);
            m.put("isreply", rel.isreply);
            m.put("starttime", Store.time(rel.time));
            out.add(m);
        }
        return ok("", out);
    }

    private Reply addInviteUser(Req r) {
        User me = me(r);
        String flag = r.get("flag");
        if (flag.equals("1")) {
            Box b = s.boxOf(me);
            int n = 0;
            for (String id : r.get("inviteuserid").split(",")) {
                User o = s.users.get(id.trim());
                if (o == null || o.deleted || o == me || s.blockedBetween(me, o)) {
                    continue;
                }
                Relation rel = s.relation(true, b, o.id);
                if (rel == null) {
                    s.relations.add(new Relation(true, b, o.id, System.currentTimeMillis()));
                } else if (rel.isreply.equals("2")) {
                    rel.isreply = "0";
                    rel.time = System.currentTimeMillis();
                }
                push(o, "4", me, b);
                n++;
            }
            if (n == 0) {
                throw fail(400, "请选择要邀请的人");
            }
            return ok("已邀请" + n + "人", String.valueOf(n));
        }
        if (flag.equals("0")) {
            String other = need(r, "inviteuserid", "缺少对方id");
            boolean removed = false;
            for (Iterator<Relation> it = s.relations.iterator(); it.hasNext(); ) {
                Relation rel = it.next();
                if ((rel.box.ownerId.equals(me.id) && rel.otherId.equals(other))
                        || (rel.box.ownerId.equals(other) && rel.otherId.equals(me.id))) {
                    it.remove();
                    removed = true;
                }
            }
            if (!removed) {
                throw fail(404, "记录不存在");
            }
            return ok("删除成功", other);
        }
        throw fail(400, "flag无效");
    }

    /** replayVideo (answer an invitation to the box `boxid`) / replayVideoEx (answer `applyuserid`'s application). */
    private Reply reply(Req r, boolean invitation) {
        User me = me(r);
        String answer = r.get("replay");
        if (!answer.equals("1") && !answer.equals("2")) {
            throw fail(400, "replay无效");
        }
        Relation rel;
        User other;
        if (invitation) {
            Box b = s.boxes.get(r.get("boxid"));
            rel = b == null ? null : s.relation(true, b, me.id);
            other = b == null ? null : s.users.get(b.ownerId);
        } else {
            other = user(r, "applyuserid");
            rel = me.box == null ? null : s.relation(false, me.box, other.id);
        }
        if (rel == null || other == null) {
            throw fail(404, invitation ? "邀请不存在" : "申请不存在");
        }
        if (!rel.isreply.equals("0")) {
            throw fail(400, "已经处理过了");
        }
        rel.isreply = answer;
        push(other, invitation ? (answer.equals("1") ? "5" : "6") : (answer.equals("1") ? "2" : "3"), me, rel.box);
        return ok(answer.equals("1") ? "已同意" : "已拒绝", answer);
    }

    private Reply openVideoEx(Req r) {
        User me = me(r);
        User owner = user(r, "otherUserid");
        if (!me.isVip(System.currentTimeMillis())) {
            throw fail(403, "开通会员即可进行视频聊天");
        }
        for (Relation rel : s.relations) {
            if (rel.isreply.equals("1") && rel.box.ownerId.equals(owner.id)
                    && (rel.otherId.equals(me.id) || owner == me)) {
                return ok("可以开始视频", rel.box.id);
            }
        }
        throw fail(403, "对方尚未同意，暂时不能视频");
    }

    // ---------------------------------------------------------------- likes and chat

    private Reply addLinker(Req r) {
        User me = me(r);
        User o = user(r, "uid");
        if (o == me) {
            throw fail(400, "不能对自己心动");
        }
        if (me.likes.contains(o.id)) {
            return ok("已经心动过了", o.id);
        }
        Set<String> today = me.likesByDay.computeIfAbsent(Store.today(), k -> new HashSet<>());
        int limit = s.limit("likePerDay");
        if (!me.isVip(System.currentTimeMillis()) && today.size() >= limit) {
            throw fail(1024, "普通会员每日只能心动" + limit + "人");
        }
        today.add(o.id);
        me.likes.add(o.id);
        return ok("心动成功", o.id);
    }

    private Reply cancelLinker(Req r) {
        User me = me(r);
        String uid = need(r, "uid", "缺少对方id");
        me.likes.remove(uid);
        return ok("已取消心动", uid);
    }

    private Reply chatLogs(Req r) {
        User me = me(r);
        User o = user(r, "other_id");
        if (o == me) {
            throw fail(400, "不能和自己聊天");
        }
        if (s.blockedBetween(me, o)) {
            throw fail(403, "无法和对方聊天");
        }
        Set<String> today = me.chatsByDay.computeIfAbsent(Store.today(), k -> new HashSet<>());
        int limit = s.limit("chatPerDay");
        if (!me.isVip(System.currentTimeMillis()) && !today.contains(o.id) && today.size() >= limit) {
            throw fail(1024, "普通会员每日只能和" + limit + "人聊天");
        }
        today.add(o.id);
        return ok("", o.id);
    }

    // ---------------------------------------------------------------- help, feedback, report, events, push

    private Reply getHelps(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.helps) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(e.getAsJsonObject(), "id"));
            o.addProperty("title", Store.str(e.getAsJsonObject(), "title"));
            o.addProperty("name", Store.str(e.getAsJsonObject(), "title"));
            out.add(o);
        }
        return ok("", out);
    }

    private Reply setUserMsg(Req r) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("content", need(r, "content", "请填写问题描述"));
        m.put("concact", r.get("concact"));
        m.put("pic", r.get("pic"));
        m.put("userid", r.get("userid"));
        m.put("time", Store.time(System.currentTimeMillis()));
        s.feedback.add(m);
        return ok("提交成功", String.valueOf(s.feedback.size()));
    }

    private Reply submitCpt(Req r) {
        User me = me(r);
        if (!r.get("p1").matches("[1-4]")) {
            throw fail(400, "请选择举报原因");
        }
        User o = user(r, "p2");
        if (o == me) {
            throw fail(400, "不能举报自己");
        }
        Map<String, String> m = new LinkedHashMap<>();
        m.put("userid", me.id);
        m.put("reason", r.get("p1"));
        m.put("target", o.id);
        m.put("content", r.get("p3"));
        m.put("pic", r.get("p4"));
        m.put("time", Store.time(System.currentTimeMillis()));
        s.reports.add(m);
        return ok("举报成功", String.valueOf(s.reports.size()));
    }

    private Reply joinActivity(Req r) {
        User me = me(r);
        Event ev = s.events.get(r.get("p1"));
        if (ev == null) {
            throw fail(404, "活动不存在");
        }
        if (ev.time < System.currentTimeMillis()) {
            throw fail(400, "该活动已过期");
        }
        if (ev.members.contains(me.id)) {
            throw fail(400, "您已报名过该活动");
        }
        Charge paid = s.settle(me, Store.cents(ev.price), null);
        if (paid == null) {
            throw fail(400, "没有找到该活动的支付记录");
        }
        s.commission(me, paid.cents);
        ev.members.add(me.id);
        me.events.add(ev.id);
        return ok("报名成功", ev.id);
    }

    private Reply pullPushes(Req r) {
        User me = me(r);
        List<Map<String, Object>> out = new ArrayList<>(me.pushes);
        me.pushes.clear();
        return ok("", out);
    }
}
