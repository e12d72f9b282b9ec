/*
 * Stand-in for the xunta app's HTTP API server: the H5 pages (GET api.php?c=h5&a=...) that the app's
 * BridgeWebViews load. Plain HTML showing the data; the buttons send the JS-bridge messages ({"flg":...})
 * the screens handle, through window.WebViewJavascriptBridge.send(json) (or, before that script is added, the
 * stand-in BridgeWebView's JsBridgeNative.send(json)) (shared/notes/api.md §10.3).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.ApiServer.Req;
import stubserver.Store.Event;
import stubserver.Store.User;

final class Pages {
    static final class Page {
        int status = 200;
        String html;
        String redirect;
    }

    private static final String HEAD = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>%s</title><style>"
            + "body{font-family:sans-serif;margin:0;padding:12px;color:#333;background:#f7f7f7}"
            + "h1{font-size:18px;color:#e9546b}h2{font-size:15px;margin:14px 0 6px}"
            + ".card{background:#fff;border-radius:8px;padding:10px;margin:8px 0}"
            + "table{border-collapse:collapse}td{padding:3px 10px 3px 0;vertical-align:top}"
            + "button{margin:4px 4px 4px 0;padding:8px 12px;border:0;border-radius:16px;background:#e9546b;color:#fff}"
            + "img.head{width:72px;height:72px;border-radius:36px;object-fit:cover}.muted{color:#999}"
            + "</style><script>function send(msg){var data=JSON.stringify(msg);var b=window.WebViewJavascriptBridge;"
            + "if(b&&b.send){b.send(data);}else if(window.JsBridgeNative){JsBridgeNative.send(data);}"
            + "else{document.getElementById('bridge').textContent='（请在App中打开）'+data;}}"
            + "</script></head><body><h1>%s</h1>";
    private static final String FOOT = "<p id=\"bridge\" class=\"muted\"></p></body></html>";

    private final Store s;

    Pages(Store store) {
        this.s = store;
    }

    Page render(String action, Req r) {
        switch (action.toLowerCase()) {
            case "xiangqing":
                return xiangqing(r);
            case "fenxiang":
                return fenxiang(r);
            case "bangzhu":
                return bangzhu(r);
            case "shipinyuehui":
                return shipinyuehui(r);
            case "laifang":
                return people(r, "来访记录", "还没有人来访", true);
            case "xindong":
                return people(r, "谁对我心动", "还没有人对你心动", false);
            case "huodonglist":
                return huodonglist(r);
            case "heimingdan":
                return heimingdan(r);
            case "block":
            case "unblock":
                return block(r, action.equalsIgnoreCase("block"));
            case "saoma":
                return saoma(r);
            case "saomareg":
                return saomaReg(r);
            case "qrcode":
                return qrcode(r);
            default:
                Page p = page("页面不存在", "<p>没有这个页面：" + esc(action) + "</p>" + back());
                p.status = 404;
                return p;
        }
    }

    // ---------------------------------------------------------------- helpers

    private static Page page(String title, String body) {
        Page p = new Page();
        p.html = String.format(HEAD, esc(title), esc(title)) + body + FOOT;
        return p;
    }

    static String esc(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static String url(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A button sending {"flg":flg, k1:v1, ...} over the bridge. */
    private static String button(String label, int flg, String... kv) {
        JsonObject msg = new JsonObject();
        msg.addProperty("flg", flg);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            msg.addProperty(kv[i], kv[i + 1]);
        }
        return "<button onclick=\"send(" + esc(msg.toString()) + ")\">" + esc(label) + "</button>";
    }

    private static String back() {
        return "<div>" + button("返回", 999) + "</div>";
    }

    private User live(String id) {
        User u = s.users.get(id);
        return u == null || u.deleted ? null : u;
    }

    private Page missing(String what) {
        Page p = page(what + "不存在", "<p>" + esc(what) + "不存在或已注销。</p>" + back());
        p.status = 404;
        return p;
    }

    private static String rows(String... kv) {
        StringBuilder sb = new StringBuilder("<table>");
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null && !kv[i + 1].isEmpty()) {
                sb.append("<tr><td class=\"muted\">").append(esc(kv[i])).append("</td><td>").append(esc(kv[i + 1]))
                        .append("</td></tr>");
            }
        }
        return sb.append("</table>").toString();
    }

    private String head(User u) {
        String pic = u.p("headpic").isEmpty() ? "" : "<img class=\"head\" src=\"/" + esc(u.p("headpic")) + "\"> ";
        String nick = u.p("nickname").isEmpty() ? "未设置昵称" : u.p("nickname");
        String vip = u.isVip(System.currentTimeMillis()) ? " <b>VIP</b>" : "";
        String auth = s.authLabel(u).isEmpty() ? "未认证" : s.authLabel(u);
        return pic + "<b>" + esc(nick) + "</b>" + vip + " <span class=\"muted\">" + esc(auth) + "</span>";
    }

    private String summary(User u) {
        String age = Store.age(u);
        return (age.isEmpty() ? "" : age + "岁 ") + (u.p("height").isEmpty() ? "" : u.p("height") + "cm ") + u.p("areaname");
    }

    private static String section(String title, String text) {
        return text == null || text.isEmpty() ? "" : "<div class=\"card\"><h2>" + esc(title) + "</h2>" + esc(text) + "</div>";
    }

    private String inviteLink(Req r, String code) {
        return r.base() + "api.php?c=h5&a=saoma&ma=" + url(code);
    }

    // ---------------------------------------------------------------- pages

    /** H1: a member's profile; v=1 from the video list, v=2 the shared link (opened outside the app). */
    private Page xiangqing(Req r) {
        User u = live(r.get("userid"));
        if (u == null) {
            return missing("用户");
        }
        User viewer = live(r.get("comeuserid"));
        String v = r.get("v");
        if (viewer != null && viewer != u && !v.equals("2")) {
            u.visitors.remove(viewer.id);
            u.visitors.put(viewer.id, System.currentTimeMillis());
        }
        StringBuilder b = new StringBuilder("<div class=\"card\">").append(head(u)).append("<br>")
                .append(esc(summary(u))).append("</div>");
        b.append("<div class=\"card\">").append(rows("性别", u.p("sex"), "年龄", Store.age(u), "身高",
                u.p("height").isEmpty() ? "" : u.p("height") + "cm", "体重", u.p("weight").isEmpty() ? "" : u.p("weight") + "kg",
                "所在地", u.p("areaname"), "籍贯", u.p("household"), "年收入", u.p("yearmoney"), "学历", s.education(u),
                "星座", u.p("constellation"), "生肖", u.p("meanimal"), "民族", u.p("nation"), "婚姻状况", u.p("marryinfo"),
                "婚史", u.p("marryhistory"), "信仰", u.p("believe"), "喝酒", u.p("wine"), "婚房", u.p("house"),
                "期望结婚", u.p("marrytime").isEmpty() ? "" : "期望" + u.p("marrytime") + "结婚")).append("</div>");
        b.append(section("自我介绍", u.p("meinfo"))).append(section("家庭情况", u.p("familyinfo")))
                .append(section("职业规划", u.p("workplan"))).append(section("情感经历", u.p("feeling")));
        List<String> tags = new ArrayList<>();
        for (String id : u.tags) {
            tags.add(s.tagNames.get(id));
        }
        b.append(section("个性标签", String.join("、", tags)));
        StringBuilder hobbies = new StringBuilder();
        for (Map.Entry<String, String> e : u.interests.entrySet()) {
            hobbies.append(e.getValue().isEmpty() ? "" : e.getKey() + "：" + e.getValue() + "；");
        }
        b.append(section("兴趣爱好", hobbies.toString()));
        StringBuilder want = new StringBuilder();
        String[] labels = {"年龄", "身高", "年收入", "地区", "籍贯", "婚姻状况", "信仰", "喝酒", "吸烟", "子女", "体重", "星座",
                "生肖", "家庭", "工作", "感情", "其他"};
        for (int i = 0; i < Store.CRITERIA.length; i++) {
            String val = u.criteria.get(Store.CRITERIA[i]);
            if (Store.CRITERIA[i].equals("areaid") && val != null) {
                val = s.areaPath(val);
            }
            want.append(val == null || val.isEmpty() ? "" : labels[i] + "：" + val + "；");
        }
        b.append(section("择偶标准", want.toString()));
        StringBuilder certs = new StringBuilder();
        for (int i = 0; i < Store.CERT_LABELS.length; i++) {
            String st = s.certStatus(u, String.valueOf(i));
            certs.append(Store.CERT_LABELS[i]).append("：").append(st.equals("1") ? "已通过" : st.equals("0") ? "审核中"
                    : st.equals("2") ? "未通过" : "未认证").append("；");
        }
        b.append(section("认证", certs.toString()));
        int fans = 0;
        for (User o : s.users.values()) {
            fans += !o.deleted && o.likes.contains(u.id) ? 1 : 0;
        }
        b.append("<p class=\"muted\">").append(fans).append("人对TA心动")
                .append(viewer != null && viewer.likes.contains(u.id) ? "，你已对TA心动" : "").append("</p>");
        if (v.equals("1") && u.box != null) {
            b.append(section("TA的视频包厢", (u.box.name.isEmpty() ? u.p("nickname") : u.box.name)
                    + (u.box.timerange.isEmpty() ? "" : "（开放时间 " + u.box.timerange + "）")));
        }
        if (v.equals("2")) {
            b.append("<p>下载寻TA App，和TA聊聊吧。</p>");
            return page(u.p("nickname").isEmpty() ? "会员详情" : u.p("nickname"), b.toString());
        }
        String link = r.base() + "api.php?c=h5&a=xiangqing&v=2&userid=" + url(u.id) + "&comeuserid="
                + url(viewer == null ? "" : viewer.id);
        b.append("<div>").append(button("聊天", 1, "name", u.p("nickname")));
        if (v.equals("1")) {
            b.append(button("申请视频约会", 5));
        }
        b.append(button("姻缘助手", 0)).append(button("了解VIP", 555))
                .append(button("邀请好友赚钱", v.equals("1") ? 200 : 199)).append(button("分享", 399))
                .append(button("复制链接", 4, "UrlStr", link)).append(button("举报", 2)).append("</div>");
        if (viewer != null && viewer != u) {
            boolean blocked = viewer.blocked.contains(u.id);
            b.append("<p><a href=\"/api.php?c=h5&a=").append(blocked ? "unblock" : "block").append("&userid=")
                    .append(url(viewer.id)).append("&target=").append(url(u.id)).append("&v=").append(url(v))
                    .append("\">").append(blocked ? "移出黑名单" : "拉黑TA").append("</a></p>");
        }
        return page(u.p("nickname").isEmpty() ? "会员详情" : u.p("nickname"), b + back());
    }

    /** H2: invite friends and earn (the member's invite link, invitees, earnings). */
    private Page fenxiang(Req r) {
        User u = live(r.get("userid"));
        if (u == null) {
            return missing("用户");
        }
        int invited = 0;
        for (User o : s.users.values()) {
            invited += o.inviterId.equals(u.id) ? 1 : 0;
        }
        long earned = 0;
        for (Map<String, String> rec : s.wallet) {
            earned += rec.get("userid").equals(u.id) ? Store.cents(rec.get("moneys")) : 0;
        }
        StringBuilder rule = new StringBuilder();
        for (JsonElement e : s.config.getAsJsonArray("commission")) {
            JsonObject lv = e.getAsJsonObject();
            rule.append(Store.str(lv, "rank")).append("好友付费，您得").append(Math.round(lv.get("rate").getAsDouble() * 100))
                    .append("%奖励；");
        }
        String link = inviteLink(r, r.get("fromuserid").isEmpty() ? u.id : r.get("fromuserid"));
        String body = "<div class=\"card\">" + head(u) + "</div><div class=\"card\">" + esc(rule.toString())
                + "<br>首次分享还可获赠" + s.limit("shareGiftDays") + "天VIP会员。</div><div class=\"card\">"
                + rows("已邀请", invited + "人", "累计收益", Store.yuan(earned) + "元", "可提现", Store.yuan(s.balance(u)) + "元",
                "我的邀请链接", link) + "</div><div>" + button("分享给好友", 399) + button("复制链接", 4, "UrlStr", link)
                + "</div>" + back();
        return page("邀请好友赚钱", body);
    }

    /** H3: one help article. */
    private Page bangzhu(Req r) {
        for (JsonElement e : s.helps) {
            JsonObject h = e.getAsJsonObject();
            if (Store.str(h, "id").equals(r.get("bangzhuid"))) {
                return page(Store.str(h, "title"), "<div class=\"card\">" + esc(Store.str(h, "content")) + "</div>" + back());
            }
        }
        return missing("帮助文章");
    }

    /** H4: video dating: how it works and the member's own box, VIP term and pending requests. */
    private Page shipinyuehui(Req r) {
        User u = live(r.get("userid"));
        if (u == null) {
            return missing("用户");
        }
        String intro = "";
        for (JsonElement e : s.helps) {
            if (Store.str(e.getAsJsonObject(), "title").contains("视频")) {
                intro = Store.str(e.getAsJsonObject(), "content");
            }
        }
        int invites = 0, applications = 0;
        for (Store.Relation rel : s.relations) {
            if (rel.isreply.equals("0") && rel.invite && rel.otherId.equals(u.id)) {
                invites++;
            }
            if (rel.isreply.equals("0") && !rel.invite && rel.box.ownerId.equals(u.id)) {
                applications++;
            }
        }
        long now = System.currentTimeMillis();
        String vip = u.isVip(now) ? "有效期至" + Store.date(u.vipUntil) : u.vipUntil > 0 ? "已过期" : "未开通";
        String body = section("玩法介绍", intro) + "<div class=\"card\">" + rows("VIP会员", vip,
                "我的包厢", u.box == null ? "未设置" : (u.box.name.isEmpty() ? "未命名" : u.box.name),
                "开放时间", u.box == null ? "" : u.box.timerange, "待处理邀请", invites + "个", "待处理申请", applications + "个")
                + "</div>" + back();
        return page("视频约会", body);
    }

    /** H5 laifang (who viewed my profile) and H6 xindong (who liked me). */
    private Page people(Req r, String title, String empty, boolean visitors) {
        User u = live(r.get("userid"));
        if (u == null) {
            return missing("用户");
        }
        StringBuilder b = new StringBuilder();
        List<String> ids = new ArrayList<>();
        if (visitors) {
            ids.addAll(u.visitors.keySet());
            Collections.reverse(ids);
        } else {
            for (User o : s.users.values()) {
                if (o.likes.contains(u.id)) {
                    ids.add(0, o.id);
                }
            }
        }
        for (String id : ids) {
            User o = live(id);
            if (o != null) {
                b.append("<div class=\"card\">").append(head(o)).append("<br>").append(esc(summary(o)))
                        .append(visitors ? "<br><span class=\"muted\">" + Store.time(u.visitors.get(id)) + " 来访</span>" : "")
                        .append("</div>");
            }
        }
        return page(title, (b.length() == 0 ? "<p class=\"muted\">" + empty + "</p>" : b.toString()) + back());
    }

    /** H7: offline events with their sign-up buttons (bridge flg 6). */
    private Page huodonglist(Req r) {
        User u = live(r.get("userid"));
        List<Event> list = new ArrayList<>(s.events.values());
        long now = System.currentTimeMillis();
        Collections.sort(list, (a, b) -> a.time < now != b.time < now ? (a.time < now ? 1 : -1)
                : Long.compare(Math.abs(a.time - now), Math.abs(b.time - now)));
        StringBuilder b = new StringBuilder();
        for (Event ev : list) {
            boolean joined = u != null && ev.members.contains(u.id);
            boolean expired = ev.time < now;
            b.append("<div class=\"card\"><h2>").append(esc(ev.title)).append("</h2>")
                    .append(rows("时间", Store.time(ev.time), "地点", ev.place, "费用", ev.price + "元",
                            "已报名", ev.members.size() + "人", "状态", expired ? "已经过期" : joined ? "已经报名" : "报名中"))
                    .append(esc(ev.content)).append("<br>")
                    .append(button(expired ? "已结束" : joined ? "已报名" : "立即报名", 6, "isjorn", joined ? "已经报名" : "未报名",
                            "price", ev.price, "isexpiry", expired ? "已经过期" : "未过期", "activityid", ev.id))
                    .append("</div>");
        }
        return page("线下活动", b + back());
    }

    /** H8: the member's blacklist. */
    private Page heimingdan(Req r) {
        User u = live(r.get("userid"));
        if (u == null) {
            return missing("用户");
        }
        StringBuilder b = new StringBuilder();
        for (String id : u.blocked) {
            User o = live(id);
            if (o != null) {
                b.append("<div class=\"card\">").append(head(o)).append("<br><a href=\"/api.php?c=h5&a=unblock&userid=")
                        .append(url(u.id)).append("&target=").append(url(o.id)).append("&back=heimingdan\">移出黑名单</a></div>");
            }
        }
        return page("黑名单", (b.length() == 0 ? "<p class=\"muted\">黑名单里还没有人</p>" : b.toString()) + back());
    }

    /** Links of the profile and blacklist pages: block / unblock `target` for `userid`, then back. */
    private Page block(Req r, boolean add) {
        User u = live(r.get("userid"));
        User o = live(r.get("target"));
        if (u == null || o == null || u == o) {
            return missing("用户");
        }
        if (add) {
            u.blocked.add(o.id);
        } else {
            u.blocked.remove(o.id);
        }
        Page p = new Page();
        p.redirect = r.get("back").equals("heimingdan") ? "/api.php?c=h5&a=heimingdan&userid=" + url(u.id)
                : "/api.php?c=h5&a=xiangqing&userid=" + url(o.id) + "&comeuserid=" + url(u.id) + "&v=" + url(r.get("v"));
        return p;
    }

    /** H9: the landing page of a shared link, with a sign-up form that records the inviter. */
    private Page saoma(Req r) {
        User inviter = live(r.get("ma"));
        String intro = inviter == null ? "<div class=\"card\">寻TA，高品质婚恋平台。</div>"
                : "<div class=\"card\">" + head(inviter) + "<br>邀请你加入寻TA，一起找到对的人。</div>";
        String form = "<div class=\"card\"><form method=\"post\" action=\"/api.php?c=h5&a=saomareg&ma="
                + url(r.get("ma")) + "\">手机号 <input name=\"phone\" type=\"tel\"><br>密码 <input name=\"pass\" "
                + "type=\"password\"><br><button type=\"submit\">注册</button></form></div>";
        return page("寻TA", intro + form);
    }

    private Page saomaReg(Req r) {
        String phone = r.get("phone"), pass = r.get("pass");
        String error = phone.isEmpty() ? "请输入手机号" : pass.isEmpty() ? "请输入密码"
                : s.byPhone(phone) != null ? "该手机号已注册" : null;
        if (error != null) {
            Page p = page("注册失败", "<p>" + esc(error) + "</p><p><a href=\"/api.php?c=h5&a=saoma&ma=" + url(r.get("ma"))
                    + "\">返回</a></p>");
            p.status = 400;
            return p;
        }
        User u = s.addUser(phone, pass);
        User inviter = live(r.get("ma"));
        if (inviter != null) {
            u.inviterId = inviter.id;
        }
        return page("注册成功", "<p>注册成功，请下载寻TA App，用手机号" + esc(phone) + "登录。</p>");
    }

    /** H10: the member's invite link (as text; the stand-in draws no QR code). */
    private Page qrcode(Req r) {
        User u = live(r.get("userid"));
        if (u == null) {
            return missing("用户");
        }
        String link = inviteLink(r, u.id);
        return page("我的二维码", "<div class=\"card\">" + head(u) + "<br>扫码或打开链接注册：<br>" + esc(link) + "</div><div>"
                + button("复制链接", 4, "UrlStr", link) + "</div>" + back());
    }
}
