/*
 * Stand-in for the xunta app's HTTP API server: the in-memory data it keeps (members, likes, rooms, wallet, ...)
 * and the fixed tables it ships with (regions, tags, help topics, prices, zones, events) under
 * stubs/server/resources/stubserver/.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final long DAY = 24L * 3600 * 1000;

    /** Profile fields of setUserInfo (getUserInfo answers all of them). */
    static final String[] PROFILE = {"username", "nickname", "sex", "headpic", "marrytime", "yearmoney", "areaid",
            "areaname", "meinfo", "height", "birthdate", "constellation", "nation", "household", "marryinfo",
            "marryhistory", "believe", "wine", "familyrank", "weight", "house", "education", "meanimal",
            "familyinfo", "workplan", "feeling", "bk1", "bk2", "bk3"};
    /** Partner criteria of setlinkerInfo (both the screen's and the presenter's field sets). */
    static final String[] CRITERIA = {"age", "height", "yearmoney", "areaid", "household", "marryinfo", "believe",
            "wine", "smoke", "ischild", "weight", "constellation", "meanimal", "familyinfo", "workplan", "feeling",
            "info"};
    /** addListInt categories in p1..p5 order (p3 = books, p4 = food, as InterestActivity sends them). */
    static final String[] INTERESTS = {"喜欢的电影", "喜欢的音乐", "喜欢的书籍", "喜欢的美食", "喜欢的运动"};
    /** Certification kinds: 0 identity (uploadUserImg), 1 house, 2 car, 3 education (setUserauth cat). */
    static final String[] CERT_LABELS = {"实名认证", "房产认证", "车辆认证", "学历认证"};

    static final class Cert {
        String p1 = "", p2 = "", p3 = "", p4 = "";
        String status = "0"; // 0 pending, 1 approved, 2 rejected
        long time;
    }

    static final class User {
        final String id;
        final String phone;
        String pass;
        final long created;
        boolean deleted;
        String deleteRemark = "";
        final Map<String, String> profile = new LinkedHashMap<>();
        final Map<String, String> criteria = new LinkedHashMap<>();
        final Set<String> tags = new LinkedHashSet<>();
        final Map<String, String> interests = new LinkedHashMap<>();
        long vipUntil;                 // 0 = never VIP
        boolean shareGiftTaken;
        final Map<String, Long> assistantUntil = new LinkedHashMap<>(); // joinAssistant p2 "1"/"2"
        final Map<String, Cert> certs = new HashMap<>();                // "0".."3"
        boolean paidAuth;              // is_auth after the certification fee
        boolean online;
        boolean uxuan;
        String inviterId = "";
        String payType = "", payAccount = "";
        Box box;
        final Set<String> likes = new LinkedHashSet<>();
        final Set<String> blocked = new LinkedHashSet<>();
        final Map<String, Long> visitors = new LinkedHashMap<>();
        final Set<String> events = new LinkedHashSet<>();
        final Map<String, Set<String>> chatsByDay = new HashMap<>();
        final Map<String, Set<String>> likesByDay = new HashMap<>();
        final List<Map<String, Object>> pushes = new ArrayList<>();

        User(String id, String phone, String pass, long created) {
            this.id = id;
            this.phone = phone;
            this.pass = pass;
            this.created = created;
        }

        String p(String key) {
            String v = profile.get(key);
            return v == null ? "" : v;
        }

        boolean isVip(long now) {
            return vipUntil > now;
        }
    }

    static final class Box {
        final String id;
        final String ownerId;
        String name = "", timerange = "", leaveTime = "0";

        Box(String id, String ownerId) {
            this.id = id;
            this.ownerId = ownerId;
        }
    }

    /** An invitation (box owner invites otherId) or an application (otherId applies to the box). */
    static final class Relation {
        final boolean invite;
        final Box box;
        final String otherId;
        String isreply = "0"; // 0 pending, 1 agreed, 2 refused
        long time;

        Relation(boolean invite, Box box, String otherId, long time) {
            this.invite = invite;
            this.box = box;
            this.otherId = otherId;
            this.time = time;
        }
    }

    static final class Charge {
        final JsonObject json;
        final String userId, subject;
        final long cents;
        boolean paid;

        Charge(JsonObject json, String userId, String subject, long cents) {
            this.json = json;
            this.userId = userId;
            this.subject = subject;
            this.cents = cents;
        }
    }

    static final class Withdrawal {
        String userId, type, account, amount, status = "0";
        long time;
    }

    static final class Region {
        final String id, pid, name;

        Region(String id, String pid, String name) {
            this.id = id;
            this.pid = pid;
            this.name = name;
        }
    }

    static final class Event {
        String id, title, place, price, content;
        long time;
        final Set<String> members = new LinkedHashSet<>();
    }

    static final class File {
        final String type;
        final byte[] bytes;

        File(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    // ---- data kept in memory
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Box> boxes = new LinkedHashMap<>();
    final List<Relation> relations = new ArrayList<>();
    final Map<String, String> sessions = new HashMap<>();  // sign -> user id of the last login with it
    final List<Charge> charges = new ArrayList<>();
    final List<Map<String, String>> wallet = new ArrayList<>();  // commission records (MyWallet + "userid")
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Map<String, String>> feedback = new ArrayList<>();
    final List<Map<String, String>> reports = new ArrayList<>();
    final Map<String, File> files = new HashMap<>();
    int paymentHooks;                                       // change_static calls
    private int nextUser = 10001, nextBox = 1, nextFile = 1, nextCharge = 1;

    // ---- fixed tables
    final Map<String, Region> regions = new LinkedHashMap<>();
    final Map<String, String> tagNames = new LinkedHashMap<>();
    final JsonArray tagTable, helps, zones;
    final JsonObject prices, config;
    final Map<String, Event> events = new LinkedHashMap<>();
    final long started = System.currentTimeMillis();

    Store() {
        for (JsonElement e : load("regions.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Region r = new Region(str(o, "id"), str(o, "pid"), str(o, "name"));
            regions.put(r.id, r);
        }
        tagTable = load("tags.json").getAsJsonArray();
        for (JsonElement e : tagTable) {
            tagNames.put(str(e.getAsJsonObject(), "id"), str(e.getAsJsonObject(), "name"));
        }
        helps = load("helps.json").getAsJsonArray();
        zones = load("zones.json").getAsJsonArray();
        prices = load("prices.json").getAsJsonObject();
        config = load("config.json").getAsJsonObject();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(started);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (JsonElement e : load("events.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Event ev = new Event();
            ev.id = str(o, "id");
            ev.title = str(o, "title");
            ev.place = str(o, "place");
            ev.price = str(o, "price");
            ev.content = str(o, "content");
            Calendar c = (Calendar) day.clone();
            c.add(Calendar.DAY_OF_MONTH, o.get("daysFromStart").getAsInt());
            c.set(Calendar.HOUR_OF_DAY, o.get("hour").getAsInt());
            ev.time = c.getTimeInMillis();
            events.put(ev.id, ev);
        }
        putImage(config.get("shareIcon").getAsString(), 0xE9546B);
        int colour = 0x4A90E2;
        for (JsonElement e : zones) {
            putImage(str(e.getAsJsonObject(), "classpic"), colour);
            colour = (colour * 31 + 0x3355) & 0xFFFFFF;
        }
    }

    static JsonElement load(String name) {
        InputStream in = Store.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("missing class-path resource stubserver/" + name);
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, JsonElement.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---- members

    User addUser(String phone, String pass) {
        User u = new User(String.valueOf(nextUser++), phone, pass, System.currentTimeMillis());
        for (String k : INTERESTS) {
            u.interests.put(k, "");
        }
        users.put(u.id, u);
        return u;
    }

    User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** Sets one profile field, normalising it and keeping the fields derived from it in step. */
    void setProfile(User u, String key, String value) {
        String v = value == null ? "" : value.trim();
        if (key.equals("height") || key.equals("weight")) {
            v = v.replaceAll("[^0-9]", "");   // lists append "cm" themselves
        }
        u.profile.put(key, v);
        if (key.equals("areaid") && regions.containsKey(v)) {
            u.profile.put("areaname", areaPath(v));
        }
        if (key.equals("birthdate")) {
            int[] ymd = ymd(v);
            if (ymd != null) {
                u.profile.put("constellation", constellation(ymd[1], ymd[2]));
                u.profile.put("meanimal", "鼠牛虎兔龙蛇马羊猴鸡狗猪".substring((ymd[0] - 4) % 12, (ymd[0] - 4) % 12 + 1));
            }
        }
    }

    static int[] ymd(String date) {
        String[] p = date == null ? new String[0] : date.split("-");
        try {
            return p.length == 3 ? new int[]{Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String age(User u) {
        int[] b = ymd(u.p("birthdate"));
        if (b == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - b[0];
        if (now.get(Calendar.MONTH) + 1 < b[1] || (now.get(Calendar.MONTH) + 1 == b[1] && now.get(Calendar.DAY_OF_MONTH) < b[2])) {
            age--;
        }
        return String.valueOf(age);
    }

    static String constellation(int month, int day) {
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] starts = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        return names[day < starts[month - 1] ? month - 1 : month];
    }

    /** "山东省-济南市-历下区" for a region id. */
    String areaPath(String id) {
        StringBuilder sb = new StringBuilder();
        for (Region r = regions.get(id); r != null; r = regions.get(r.pid)) {
            sb.insert(0, sb.length() == 0 ? r.name : r.name + "-");
        }
        return sb.toString();
    }

    List<Region> children(String pid) {
        List<Region> list = new ArrayList<>();
        for (Region r : regions.values()) {
            if (r.pid.equals(pid)) {
                list.add(r);
            }
        }
        return list;
    }

    boolean inRegion(String areaId, String ancestor) {
        for (Region r = regions.get(areaId); r != null; r = regions.get(r.pid)) {
            if (r.id.equals(ancestor)) {
                return true;
            }
        }
        return false;
    }

    String certStatus(User u, String kind) {
        Cert c = u.certs.get(kind);
        return c == null ? "" : c.status;
    }

    /** The certification label lists show (approved kinds only; "" = not certified). */
    String authLabel(User u) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CERT_LABELS.length; i++) {
            if ("1".equals(certStatus(u, String.valueOf(i)))) {
                sb.append(sb.length() == 0 ? "" : "、").append(CERT_LABELS[i]);
            }
        }
        return sb.toString();
    }

    String education(User u) {
        Cert c = u.certs.get("3");
        return c != null && "1".equals(c.status) && !c.p1.isEmpty() ? c.p1 : u.p("education");
    }

    /** A member as the list screens read it (Index / UXuan / AreaDetail rows). */
    Map<String, Object> card(User u, User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userid", u.id);
        m.put("nickname", u.p("nickname"));
        m.put("username", u.p("username"));
        m.put("sex", u.p("sex"));
        m.put("headpic", u.p("headpic"));
        m.put("areaname", u.p("areaname"));
        m.put("meinfo", u.p("meinfo"));
        m.put("marrytime", u.p("marrytime"));
        m.put("userauth", authLabel(u));
        m.put("isliker", viewer != null && viewer.likes.contains(u.id) ? "true" : "false");
        m.put("isvip", u.isVip(System.currentTimeMillis()));
        m.put("height", u.p("height"));
        m.put("yearmoney", u.p("yearmoney"));
        m.put("constellation", u.p("constellation"));
        m.put("age", age(u));
        m.put("education", education(u));
        Cert edu = u.certs.get("3");
        m.put("daxue", edu != null && "1".equals(edu.status) && !edu.p2.isEmpty() ? edu.p2 : education(u));
        return m;
    }

    /** Members other people may see: onboarded (sex set), not deleted. */
    boolean listed(User u) {
        return !u.deleted && !u.p("sex").isEmpty();
    }

    boolean blockedBetween(User a, User b) {
        return a != null && b != null && (a.blocked.contains(b.id) || b.blocked.contains(a.id));
    }

    // ---- rooms

    Box boxOf(User u) {
        if (u.box == null) {
            u.box = new Box(String.valueOf(nextBox++), u.id);
            boxes.put(u.box.id, u.box);
        }
        return u.box;
    }

    Relation relation(boolean invite, Box box, String otherId) {
        for (Relation r : relations) {
            if (r.invite == invite && r.box == box && r.otherId.equals(otherId)) {
                return r;
            }
        }
        return null;
    }

    // ---- uploads

    String putUpload(String fileName, String contentType, byte[] bytes) {
        String ext = "";
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot >= 0 && fileName.length() - dot <= 5) {
            ext = fileName.substring(dot).toLowerCase();
        }
        if (!ext.matches("\\.(jpg|jpeg|png|gif|webp|bmp)")) {
            ext = contentType != null && contentType.contains("png") ? ".png" : ".jpg";
        }
        String path = "Public/Uploads/allimg/" + new SimpleDateFormat("yyyyMMdd").format(new Date())
                + "/" + (nextFile++) + ext;
        files.put(path, new File(mime(path), bytes));
        return path;
    }

    static String mime(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".gif") ? "image/gif" : p.endsWith(".webp") ? "image/webp"
                : p.endsWith(".bmp") ? "image/bmp" : "image/jpeg";
    }

    private void putImage(String path, int rgb) {
        if (path != null && !path.isEmpty()) {
            files.put(path, new File("image/png", Png.solid(108, 108, rgb)));
        }
    }

    // ---- payments and wallet

    Charge newCharge(String userId, String channel, long cents, String subject, String body, String clientIp) {
        long now = System.currentTimeMillis() / 1000;
        String id = String.format("ch_stub%06d%d", nextCharge++, now);
        JsonObject ch = new JsonObject();
        ch.addProperty("id", id);
        ch.addProperty("object", "charge");
        ch.addProperty("created", now);
        ch.addProperty("livemode", false);
        ch.addProperty("paid", false);
        ch.addProperty("refunded", false);
        ch.addProperty("app", "app_xunta_stub");
        ch.addProperty("channel", channel);
        ch.addProperty("order_no", "xt" + now + (nextCharge - 1));
        ch.addProperty("client_ip", clientIp);
        ch.addProperty("amount", cents);
        ch.addProperty("amount_settle", cents);
        ch.addProperty("currency", "cny");
        ch.addProperty("subject", subject);
        ch.addProperty("body", body);
        ch.add("extra", new JsonObject());
        ch.add("time_paid", null);
        ch.addProperty("time_expire", now + 3600);
        ch.add("transaction_no", null);
        JsonObject refunds = new JsonObject();
        refunds.addProperty("object", "list");
        refunds.addProperty("url", "/v1/charges/" + id + "/refunds");
        refunds.addProperty("has_more", false);
        refunds.add("data", new JsonArray());
        ch.add("refunds", refunds);
        ch.addProperty("amount_refunded", 0);
        ch.add("failure_code", null);
        ch.add("failure_msg", null);
        JsonObject meta = new JsonObject();
        meta.addProperty("userid", userId);
        ch.add("metadata", meta);
        JsonObject cred = new JsonObject();
        cred.addProperty("object", "credential");
        JsonObject chan = new JsonObject();
        chan.addProperty("orderInfo", "stub_order=" + id + "&total_fee=" + cents);
        cred.add(channel, chan);
        ch.add("credential", cred);
        ch.add("description", null);
        Charge c = new Charge(ch, userId, subject, cents);
        charges.add(c);
        return c;
    }

    /** The user's latest unpaid charge for this amount (cents); marks it paid. Null if there is none. */
    Charge settle(User u, long cents, String subject) {
        for (int i = charges.size() - 1; i >= 0; i--) {
            Charge c = charges.get(i);
            if (!c.paid && c.userId.equals(u.id) && (c.cents == cents || (subject != null && subject.equals(c.subject)))) {
                c.paid = true;
                c.json.addProperty("paid", true);
                c.json.addProperty("time_paid", System.currentTimeMillis() / 1000);
                return c;
            }
        }
        return null;
    }

    /** Commission for the payer's inviters (config "commission": one rate per level). */
    void commission(User payer, long cents) {
        JsonArray levels = config.getAsJsonArray("commission");
        User inviter = users.get(payer.inviterId);
        for (int i = 0; i < levels.size() && inviter != null; i++) {
            JsonObject lv = levels.get(i).getAsJsonObject();
            long share = Math.round(cents * lv.get("rate").getAsDouble());
            if (share > 0) {
                Map<String, String> rec = new LinkedHashMap<>();
                rec.put("userid", inviter.id);
                rec.put("dealtime", time(System.currentTimeMillis()));
                rec.put("moneys", yuan(share));
                rec.put("nickname", payer.p("nickname"));
                rec.put("username", payer.p("username").isEmpty() ? payer.p("nickname") : payer.p("username"));
                rec.put("rank", str(lv, "rank"));
                wallet.add(rec);
            }
            inviter = users.get(inviter.inviterId);
        }
    }

    /** Withdrawable balance in cents: commissions minus withdrawals that were not rejected. */
    long balance(User u) {
        long sum = 0;
        for (Map<String, String> r : wallet) {
            if (r.get("userid").equals(u.id)) {
                sum += cents(r.get("moneys"));
            }
        }
        for (Withdrawal w : withdrawals) {
            if (w.userId.equals(u.id) && !"2".equals(w.status)) {
                sum -= cents(w.amount);
            }
        }
        return sum;
    }

    static long cents(String yuan) {
        try {
            return Math.round(Double.parseDouble(yuan.trim()) * 100);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static String today() {
        return date(System.currentTimeMillis());
    }

    /** Price options of getvipprice for a product type ("1" VIP, "2" personal, "3" VIP matchmaker). */
    JsonArray priceList(String type) {
        JsonElement e = prices.getAsJsonObject("vipprice").get(type == null ? "" : type);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    /** The listed price (cents) of `days` days of a product type, or -1. */
    long priceFor(String type, String days) {
        for (JsonElement e : priceList(type)) {
            if (str(e.getAsJsonObject(), "days").equals(days)) {
                return cents(str(e.getAsJsonObject(), "price"));
            }
        }
        return -1;
    }

    String sysPrice(String id) {
        for (JsonElement e : prices.getAsJsonArray("sysprice")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return str(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    int limit(String key) {
        return config.get(key).getAsInt();
    }

    /** Does a member belong to a zone (zones.json "match": every key must share a value with the member)? */
    boolean inZone(User u, JsonObject zone) {
        JsonObject match = zone.getAsJsonObject("match");
        for (Map.Entry<String, JsonElement> rule : match.entrySet()) {
            Set<String> have = new HashSet<>();
            switch (rule.getKey()) {
                case "education":
                    have.add(education(u));
                    break;
                case "cert":
                    for (int i = 0; i < CERT_LABELS.length; i++) {
                        if ("1".equals(certStatus(u, String.valueOf(i)))) {
                            have.add(String.valueOf(i));
                        }
                    }
                    break;
                case "vip":
                    have.add(u.isVip(System.currentTimeMillis()) ? "1" : "0");
                    break;
                case "uxuan":
                    have.add(u.uxuan ? "1" : "0");
                    break;
                case "decade":
                    int[] b = ymd(u.p("birthdate"));
                    have.add(b == null ? "" : (b[0] / 10 % 10) + "0后");
                    break;
                default:
                    have.add(u.p(rule.getKey()));
            }
            boolean hit = false;
            for (JsonElement want : rule.getValue().getAsJsonArray()) {
                hit |= have.contains(want.getAsString());
            }
            if (!hit) {
                return false;
            }
        }
        return true;
    }

    static String json(Object o) {
        return new Gson().toJson(o);
    }
}
