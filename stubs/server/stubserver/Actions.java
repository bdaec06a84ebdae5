/*
 * Stand-in for the actions of the app's backend (icar303): one request, by its param r, against State.
 * Checks the token (statues 10021) and the role, then answers with the fields the app reads;
 * a refused request throws Fail, which becomes statues + errinfo.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Actions {

    static final class Fail extends RuntimeException {
        final int statues;

        Fail(int statues, String errinfo) {
            super(errinfo);
            this.statues = statues;
        }
    }

    static final int TOKEN = 10021, PARAM = 10001, NOT_FOUND = 10002, ROLE = 10003, RULE = 10004;
    static final Set<String> PUBLIC = Set.of("verifycode", "login", "register", "chgpwd", "androidversion", "getlookup",
            "schoollist", "subjectlist", "commentlist", "projectlist", "projectinfo", "coachlist", "coachdetail");
    static final Set<String> TRAINEE = Set.of("signorder", "signlist", "cancelorder", "ajorder", "chgcoach", "projectsignup",
            "getstatus", "mycoachlist");
    static final Set<String> COACH = Set.of("myschedule", "setschedule", "mytraineelist", "traineedetail", "setstatus",
            "mytodo", "todo", "withdrawcash", "tosign");
    static final Set<String> UPLOADS = Set.of("upldportrait", "upldidcard", "upldcar", "upldcertificate");
    /** Order states that hold their slot. */
    static final Set<String> ACTIVE = Set.of("pending", "confirmed", "awaiting", "cancelling", "done");
    static final Set<String> FINISHED = Set.of("done", "cancelled", "rejected", "approved");
    static final Map<String, String> STATUS = Map.of("pending", "待确认", "confirmed", "已确认", "awaiting", "待学员确认",
            "cancelling", "取消审核中", "cancelled", "已取消", "rejected", "已拒绝", "done", "已完成",
            "unpaid", "待付款", "approved", "已报名");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final Random RANDOM = new Random();

    private final State st;
    private final State.Config cfg;
    private final JsonObject p;
    private final String base;
    private final State.Upload upload;
    private final boolean servlet;
    private final long now = System.currentTimeMillis();
    private final LocalDate today = LocalDate.now(ZONE);
    private Map<String, Object> out;
    private State.User me;

    Actions(State st, JsonObject params, String base, State.Upload upload, boolean servlet) {
        this.st = st;
        this.cfg = st.config;
        this.p = params;
        this.base = base;
        this.upload = upload;
        this.servlet = servlet;
    }

    void run(Map<String, Object> out) {
        this.out = out;
        String r = s(p, "r");
        out.put("statues", 0);
        out.put("r", r);
        out.put("errinfo", "");
        if (servlet && !UPLOADS.contains(r)) fail(PARAM, "未知接口: " + r);
        me = tokenUser();
        if (!PUBLIC.contains(r) && me == null && (!r.equals("index") || !s(p, "tokenkey").isEmpty())) {
            fail(TOKEN, "Tokenkey失效");
        }
        if (TRAINEE.contains(r) && me.isCoach()) fail(ROLE, "该功能仅对学员开放");
        if (COACH.contains(r) && !me.isCoach()) fail(ROLE, "该功能仅对教练开放");
        switch (r) {
            case "verifycode" -> verifycode();
            case "login" -> login();
            case "register" -> register();
            case "chgpwd" -> chgpwd();
            case "getuserinfo" -> getuserinfo();
            case "setuserinfo" -> setuserinfo();
            case "switchpush" -> me.pushenable = "0".equals(s(obj(p, "sp"), "pushenable")) ? "0" : "1";
            case "feedback" -> feedback();
            case "invitationcode" -> out.put("data", me.invitecode);
            case "androidversion" -> out.put("data", st.androidversion);
            case "getlookup" -> out.put("items", st.lookups.getOrDefault(s(obj(p, "lk"), "classify"), List.of()));
            case "schoollist" -> out.put("data", st.schools);
            case "subjectlist" -> subjectlist();
            case "projectlist" -> projectlist();
            case "projectinfo" -> projectinfo();
            case "coachlist" -> coachlist();
            case "coachdetail" -> coachdetail();
            case "commentlist" -> commentlist();
            case "index" -> index();
            case "signorder" -> signorder();
            case "signlist" -> signlist();
            case "orderlist" -> orderlist();
            case "cancelorder" -> cancelorder();
            case "ajorder" -> ajorder();
            case "chgcoach" -> chgcoach();
            case "mycoachlist" -> mycoachlist();
            case "projectsignup" -> projectsignup();
            case "walletlist" -> ledger(st.wallet, "totalbalance", money(me.balance), "consume", "remainderbalance", false);
            case "pointlist" -> ledger(st.pointsLedger, "totalpoint", String.valueOf(me.points), "point", "remainderpoint", true);
            case "getstatus" -> out.put("currentstatus", me.status);
            case "msglist" -> msglist();
            case "addcomment" -> addcomment();
            case "myschedule" -> myschedule();
            case "setschedule" -> setschedule();
            case "mytraineelist" -> mytraineelist();
            case "traineedetail" -> traineedetail();
            case "setstatus" -> setstatus();
            case "mytodo" -> mytodo();
            case "todo" -> todo();
            case "withdrawcash" -> withdrawcash();
            case "tosign" -> tosign();
            case "upldportrait", "upldidcard", "upldcar", "upldcertificate" -> upload(r);
            default -> fail(PARAM, "未知接口: " + r);
        }
    }

    // ---- account

    private State.User tokenUser() {
        State.Token t = st.tokens.get(s(p, "tokenkey"));
        if (t == null || t.expiry < now) return null;
        String iuserid = s(p, "iuserid");
        return iuserid.isEmpty() || iuserid.equals(t.userid) ? st.user(t.userid) : null;
    }

    private void verifycode() {
        String phone = s(obj(p, "vc"), "phone");
        if (phone.isEmpty()) fail(PARAM, "手机号不能为空");
        State.Code c = new State.Code();
        c.code = String.format("%06d", RANDOM.nextInt(1_000_000));
        c.expiry = now + cfg.codeTtlMinutes * 60_000;
        st.codes.put(phone, c);
        System.out.println("[stubserver] verify code for " + phone + ": " + c.code);
    }

    private void useCode(String phone, String code) {
        State.Code c = st.codes.get(phone);
        if (c == null || c.expiry < now || !c.code.equals(code.trim())) fail(RULE, "验证码错误或已过期");
        st.codes.remove(phone);
    }

    private void login() {
        State.User u = st.userByPhone(s(p, "username"));
        if (u == null || !u.password.equalsIgnoreCase(s(p, "password"))) fail(RULE, "用户名或密码错误");
        loggedIn(u);
    }

    private void loggedIn(State.User u) {
        State.Token t = new State.Token();
        t.userid = u.tid;
        t.expiry = now + cfg.tokenTtlMinutes * 60_000;
        String key = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(key, t);
        out.put("utype", u.utype);
        out.put("userid", u.tid);
        out.put("tokenkey", key);
        out.put("type", u.isCoach() ? "" : u.type);
        out.put("coachtid", u.coachtid);
        out.put("signup", u.signup);
        out.put("lkversion", st.lkversion);
        out.put("msgcount", st.messages.stream().filter(m -> m.userid.equals(u.tid) && !m.delivered).count());
    }

    private void register() {
        JsonObject reg = obj(p, "reg");
        String phone = first(s(reg, "phone"), s(reg, "username")), utype = s(reg, "utype");
        if (phone.isEmpty()) fail(PARAM, "手机号不能为空");
        if (s(reg, "spassword").isEmpty()) fail(PARAM, "密码不能为空");
        if (!utype.equals("Trainee") && !utype.equals("Coach")) fail(PARAM, "请选择用户类型");
        if (st.userByPhone(phone) != null) fail(RULE, "该手机号已注册");
        useCode(phone, s(reg, "verifycode"));
        State.User u = new State.User();
        u.tid = st.nextId("U");
        u.phone = phone;
        u.mobilephone = phone;
        u.password = s(reg, "spassword");
        u.utype = utype;
        u.invitecode = "INV" + u.tid.substring(1);
        if (u.isCoach()) {
            for (State.Item i : st.lookups.getOrDefault("SERVICE_MODEL", List.of())) u.services.add(i.code);
            u.price = cfg.slotPrice;
        }
        String invite = s(reg, "invitationcode");
        for (State.User x : st.users) {
            if (!invite.isEmpty() && invite.equalsIgnoreCase(x.invitecode)) points(x, cfg.invitePoints, "邀请好友注册");
        }
        st.users.add(u);
        loggedIn(u);
    }

    private void chgpwd() {
        JsonObject c = obj(p, "cgp");
        State.User u = st.userByPhone(first(s(c, "phone"), s(c, "username")));
        if (u == null) fail(NOT_FOUND, "用户不存在");
        if (s(c, "spassword").isEmpty()) fail(PARAM, "密码不能为空");
        useCode(u.phone, s(c, "verifypassword"));
        u.password = s(c, "spassword");
        st.tokens.values().removeIf(t -> t.userid.equals(u.tid));
    }

    private void getuserinfo() {
        Map<String, Object> d = new LinkedHashMap<>();
        if (me.isCoach()) {
            d.put("name", me.name);
            d.put("city", lookupName(me.city));
            d.put("schoolid", me.schoolid);
            d.put("schoolname", me.schoolname);
            d.put("hours", me.hours);
            d.put("coarchcardurl", url(me.coarchcardurl));
            d.put("coarchcardno", me.coarchcardno);
            d.put("venues", me.venues);
            d.put("coarchyears", me.coarchyears);
            d.put("balance", money(me.balance));
            d.put("enable", me.enable);
            d.put("pushenable", me.pushenable);
            d.put("wxpayaccount", me.wxpayaccount);
            d.put("hometown", lookupName(me.hometown));
            d.put("sex", me.sex);
            d.put("hidden", me.hidden);
            d.put("carurl", url(me.carurl));
            d.put("brief", me.brief);
            d.put("idcardnumber", me.idcardnumber);
            d.put("simgurl", url(me.headurl));
            d.put("mobilephone", me.mobilephone);
            d.put("carplateno", me.carplateno);
            d.put("idcardurl", url(me.idcardurl));
            d.put("language", lookupName(me.language));
        } else {
            d.put("nick", me.name);
            d.put("age", me.age);
            d.put("sex", me.sex);
            d.put("mobilephone", me.mobilephone);
            d.put("candidateno", me.candidateno);
            d.put("email", me.email);
            d.put("headurl", url(me.headurl));
            d.put("trainaddress", me.brief);
            d.put("idcardnumber", me.idcardnumber);
            d.put("point", String.valueOf(me.points));
            d.put("balance", money(me.balance));
            d.put("coachtid", me.coachtid);
            d.put("brief", me.brief);
            d.put("pushenable", me.pushenable);
        }
        out.put("data", d);
    }

    private void setuserinfo() {
        JsonObject m = obj(p, "sup");
        obj(p, "csup").entrySet().forEach(e -> m.add(e.getKey(), e.getValue()));
        for (String k : m.keySet()) {
            String v = s(m, k);
            switch (k) {
                case "nick", "name" -> me.name = v;
                case "age" -> me.age = v.matches("\\d{4}-\\d{1,2}-\\d{1,2}") ? String.valueOf(Period.between(date(v), today).getYears()) : v;
                case "sex" -> me.sex = sexCode(v);
                case "brief" -> me.brief = v;
                case "mobilephone", "telephone" -> me.mobilephone = v;
                case "idcardnumber" -> me.idcardnumber = v;
                case "candidateno" -> me.candidateno = v;
                case "email" -> me.email = v;
                case "school" -> me.schoolname = v;
                case "schoolid" -> {
                    State.School sc = st.schools.stream().filter(x -> x.tid.equals(v)).findFirst()
                            .orElseThrow(() -> new Fail(NOT_FOUND, "驾校不存在"));
                    me.schoolid = sc.tid;
                    me.schoolname = sc.name;
                }
                case "venues" -> me.venues = v;
                case "experience" -> me.coarchyears = v;
                case "wxpayaccount" -> me.wxpayaccount = v;
                case "hidden" -> {
                    if (!v.equals("0") && !v.equals("1")) fail(PARAM, "可见性错误");
                    me.hidden = Integer.parseInt(v);
                }
                case "language" -> me.language = code("DIALECT_TYPE", v);
                case "hometown" -> me.hometown = code("REGION_PROVINCES", v);
                case "city" -> {
                    if (lookupName(v).isEmpty()) fail(PARAM, "城市不存在");
                    me.city = v;
                }
                default -> { }
            }
        }
    }

    private void feedback() {
        String comment = s(obj(p, "afb"), "comment");
        if (comment.isEmpty()) fail(PARAM, "请填写您的意见");
        State.Feedback f = new State.Feedback();
        f.userid = me.tid;
        f.comment = comment;
        f.time = now;
        st.feedback.add(f);
    }

    // ---- catalogue

    private void subjectlist() {
        String service = s(obj(p, "sl"), "service");
        List<Map<String, Object>> data = new ArrayList<>();
        for (State.Subject x : st.subjects) if (x.service.equals(service)) data.add(m("tid", x.tid, "name", x.name));
        if (data.isEmpty()) for (State.Subject x : st.subjects) data.add(m("tid", x.tid, "name", x.name));
        out.put("data", data);
    }

    private void projectlist() {
        JsonObject l = obj(p, "pl");
        String service = s(l, "service"), key = s(l, "searchkey");
        if (service.equals("null")) service = ""; // the app's query text for no service (a guest, or no type yet)
        List<Map<String, Object>> data = new ArrayList<>();
        for (State.Project x : st.projects) {
            if (!service.isEmpty() && !service.equals(x.service)) continue;
            if (!key.isEmpty() && !(x.name + "\n" + x.school + "\n" + x.desc).contains(key)) continue;
            data.add(m("id", x.id, "name", x.name, "school", x.school, "desc", x.desc, "price", money(x.price), "imgurl", url(x.imgurl)));
        }
        out.put("data", data);
    }

    private void projectinfo() {
        State.Project x = project(s(obj(p, "pj"), "classid"));
        out.putAll(m("name", x.name, "school", x.school, "id", x.id, "desc", x.desc, "price", x.price.floatValue(), "imgurl", url(x.imgurl)));
    }

    private void coachlist() {
        JsonObject c = obj(p, "cl");
        String service = s(c, "service");
        State.Choice price = choice(cfg.priceTypes, num(c, "pricetype", 0)), lang = choice(cfg.languages, num(c, "language", 0)),
                years = choice(cfg.coachYears, num(c, "coarchyears", 0)), sex = choice(cfg.sexes, num(c, "sex", 0));
        double lat = dbl(s(c, "igisx")), lng = dbl(s(c, "igisy"));
        List<State.User> found = new ArrayList<>();
        for (State.User u : st.users) {
            if (!u.isCoach() || u.hidden != 0 || (!service.isEmpty() && !u.services.contains(service))) continue;
            if (!inRange(price, u.price.doubleValue()) || !inRange(years, dbl(u.coarchyears))) continue;
            if ((lang != null && !lang.code.equals(u.language)) || (sex != null && !sex.code.equals(u.sex))) continue;
            if (!u.name.contains(s(c, "namekey")) || !u.mobilephone.contains(s(c, "mobilekey")) || !u.schoolname.contains(s(c, "schoolkey"))) continue;
            found.add(u);
        }
        if (num(c, "order", 1) == 2) found.sort(Comparator.comparing((State.User u) -> u.price));
        else if (lat != 0 || lng != 0) found.sort(Comparator.comparingDouble(u -> km(lat, lng, u)));
        int size = cfg.pageSize, page = Math.max(1, num(c, "pagenum", 1));
        List<Map<String, Object>> items = new ArrayList<>();
        for (State.User u : found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size))) {
            items.add(coachItem(u, lat, lng));
        }
        out.put("totalpage", String.valueOf((found.size() + size - 1) / size));
        out.put("items", items.isEmpty() ? null : items);
    }

    private Map<String, Object> coachItem(State.User u, double lat, double lng) {
        return m("tid", u.tid, "name", u.name, "simageurl", url(u.headurl), "sex", u.sex, "coarchyears", u.coarchyears,
                "price", u.price.floatValue(), "venuesname", u.venues, "distance", distance(lat, lng, u),
                "score", (int) Math.round(avgScore(coachComments(u.tid))), "igisx", u.igisx, "igisy", u.igisy, "describe", u.describe);
    }

    private void coachdetail() {
        JsonObject g = obj(p, "gup");
        State.User c = st.user(s(g, "userid"));
        if (c == null || !c.isCoach()) fail(NOT_FOUND, "教练不存在");
        LocalDate day = today.plusDays(num(g, "day", 0));
        List<Map<String, Object>> trains = new ArrayList<>();
        for (State.Slot x : daySlots(c.tid, day)) {
            trains.add(m("tid", x.tid, "date", day.atStartOfDay(ZONE).toInstant().toEpochMilli(), "begintime", hhmm(x.hour),
                    "endtime", hhmm(x.hour + 1), "price", money(x.price), "status", bookable(x) ? 1 : 0));
        }
        out.putAll(m("name", c.name, "sex", c.sex, "simageurl", url(c.headurl),
                "score", String.valueOf(Math.round(avgScore(coachComments(c.tid)))), "hometown", lookupName(c.hometown),
                "coarchyears", c.coarchyears, "distance", distance(dbl(s(g, "igisx")), dbl(s(g, "igisy")), c),
                "describe", c.describe, "language", lookupName(c.language), "coarchno", c.coarchcardno, "telephone", c.mobilephone,
                "passrate", c.passrate, "traineecount", traineesOf(c.tid).size(), "traineehours", c.hours, "trainlist", trains));
    }

    private void commentlist() {
        JsonObject l = obj(p, "lsc");
        String tid = s(l, "tid"), type = s(l, "type");
        List<State.Comment> list = "Coach".equals(type) ? coachComments(tid) : new ArrayList<>();
        if (!"Coach".equals(type)) for (State.Comment c : st.comments) if (c.type.equals(type) && c.tid.equals(tid)) list.add(c);
        list.sort(Comparator.comparingLong((State.Comment c) -> c.time).reversed());
        int page = Math.max(1, num(l, "pagenum", 1));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Comment c : list.subList(Math.min(list.size(), (page - 1) * cfg.pageSize), Math.min(list.size(), page * cfg.pageSize))) {
            State.User u = st.user(c.userid);
            rows.add(m("usrid", c.userid, "name", u.display(), "headurl", url(u.headurl), "time", c.time, "content", c.content,
                    "score", String.valueOf(c.score)));
        }
        out.put("commentspoint", String.format("%.1f", avgScore(list)));
        out.put("commentstotal", String.valueOf(list.size()));
        out.put("commentslist", rows);
    }

    // ---- home

    private void index() {
        if (me != null && me.isCoach()) {
            List<Map<String, Object>> todos = new ArrayList<>(), orders = new ArrayList<>(), infos = new ArrayList<>();
            for (State.Todo t : newest(st.todos, x -> x.time)) {
                if (t.coachid.equals(me.tid) && !t.closed) {
                    State.Order o = st.order(t.dataid);
                    todos.add(entry(t.time, o == null ? "" : when(o), t.event, st.user(t.traineeid).display(), t.tid));
                }
            }
            for (State.Order o : newest(st.orders, x -> x.ordertime)) {
                if (o.coachid.equals(me.tid)) orders.add(entry(o.ordertime, when(o), STATUS.get(o.state), st.user(o.traineeid).display(), o.tid));
            }
            for (State.Message x : newest(st.messages, x -> x.time)) {
                if (x.userid.equals(me.tid)) infos.add(entry(x.time, x.content, x.title, x.sender, x.tid));
            }
            out.put("forumurl", st.forumurl);
            out.put("mytodoes", todos.isEmpty() ? null : todos);
            out.put("orders", orders.isEmpty() ? null : orders);
            out.put("infos", infos.isEmpty() ? null : infos);
            return;
        }
        List<Map<String, Object>> banners = new ArrayList<>(), news = new ArrayList<>();
        for (State.Banner b : st.banners) banners.add(m("tid", b.tid, "imageurl", url(b.imageurl), "type", b.type, "url", b.url));
        for (State.News n : st.news) {
            news.add(m("tid", n.tid, "time", n.time, "title", n.title, "brief", n.brief, "imageurl", url(n.imageurl), "newsurl", n.newsurl));
        }
        out.putAll(m("bannerstotal", banners.size(), "bannerslist", banners, "newstotal", news.size(), "newslist", news,
                "videothurl", st.videothurl, "forumurl", st.forumurl));
    }

    private static Map<String, Object> entry(long time, String place, String event, String target, String dataid) {
        return m("time", time, "place", place, "event", event, "target", target, "dataid", dataid);
    }

    // ---- trainee

    private void signorder() {
        JsonObject g = obj(p, "sgo");
        Set<String> ids = new LinkedHashSet<>(list(g, "scheduleids"));
        if (ids.isEmpty()) fail(PARAM, "请选择约车或陪驾时间");
        State.Subject subject = st.subjects.stream().filter(x -> x.tid.equals(s(g, "subjectid"))).findFirst()
                .orElseThrow(() -> new Fail(PARAM, "请选择相应的科目"));
        String coachid = null;
        for (String id : ids) {
            State.Slot x = st.slots.get(id);
            if (x == null) fail(NOT_FOUND, "时段不存在");
            if (!bookable(x)) fail(RULE, "该时段不可预约");
            if (coachid != null && !coachid.equals(x.coachid)) fail(RULE, "只能预约同一位教练的时段");
            coachid = x.coachid;
        }
        StringBuilder times = new StringBuilder();
        for (String id : ids) {
            State.Slot x = st.slots.get(id);
            State.Order o = new State.Order();
            o.tid = st.nextId("O");
            o.traineeid = me.tid;
            o.coachid = coachid;
            o.slotid = x.tid;
            o.subjectid = subject.tid;
            o.item = subject.name;
            o.amount = x.price;
            o.pickup = num(g, "pickup", 0);
            o.model = s(g, "model");
            o.ordertime = now;
            o.state = "pending";
            st.orders.add(o);
            todo(coachid, me.tid, o.tid, "预约");
            times.append(' ').append(when(o));
        }
        if (me.coachtid.isEmpty()) me.coachtid = coachid;
        message(coachid, "新的预约", me.display(), me.display() + "预约了" + subject.name + ":" + times);
    }

    private void signlist() {
        List<Map<String, Object>> data = new ArrayList<>();
        for (State.Order o : st.orders) {
            if (o.traineeid.equals(me.tid) && o.datatype == 0 && o.state.equals("confirmed")) {
                State.User c = st.user(o.coachid);
                State.Slot x = st.slots.get(o.slotid);
                data.add(m("orderid", o.tid, "qrid", o.tid, "coachname", c.display(), "item", o.item,
                        "time", x.date + " " + hhmm(x.hour), "venuesaddress", c.venues));
            }
        }
        out.put("data", data);
    }

    private void orderlist() {
        List<Map<String, Object>> data = new ArrayList<>();
        for (State.Order o : newest(st.orders, x -> x.ordertime)) {
            if (!(me.isCoach() ? o.coachid : o.traineeid).equals(me.tid)) continue;
            State.User c = st.user(o.coachid);
            State.Slot x = o.slotid == null ? null : st.slots.get(o.slotid);
            data.add(m("tid", o.tid, "datatype", o.datatype, "action", me.isCoach() ? 0 : action(o), "ordername", o.item,
                    "orderbrice", money(o.amount), "statusdesc", STATUS.get(o.state), "ordertime", o.ordertime,
                    "venuesname", c == null ? "" : c.schoolname, "venuesaddress", c == null ? "" : c.venues,
                    "coachname", c == null ? "" : c.display(), "date", x == null ? "" : x.date,
                    "time", x == null ? "" : hhmm(x.hour) + "-" + hhmm(x.hour + 1), "item", o.item,
                    "finish", FINISHED.contains(o.state), "comment", o.comment, "paid", o.paid,
                    "payinfo", o.state.equals("unpaid") ? payinfo(o) : null));
        }
        out.put("data", data);
    }

    /** Trainee's action on an order: 1 cancel, 2 accept/reject, 3 pay, 0 none. */
    private int action(State.Order o) {
        if (o.datatype == 1) return o.state.equals("unpaid") ? 3 : 0;
        if (o.state.equals("awaiting")) return 2;
        return (o.state.equals("pending") || o.state.equals("confirmed")) && start(st.slots.get(o.slotid)) > now ? 1 : 0;
    }

    /** Stand-in WeChat pay request for an unpaid sign-up; the pay stand-in answers unpaid. */
    private static Map<String, Object> payinfo(State.Order o) {
        // Unlike a real WeChat Pay app request, where prepayid comes from WeChat's order API and
        // sign is a signature over the other fields, this one leaves appid, partnerid and sign
        // empty and makes prepayid from the order id.
        return m("package", "Sign=WXPay", "timestamp", String.valueOf(o.ordertime / 1000), "appid", "", "sign", "",
                "partnerid", "", "prepayid", "prepay" + o.tid, "noncestr", o.tid);
    }

    private void cancelorder() {
        JsonObject c = obj(p, "cco");
        State.Order o = myOrder(s(c, "orderid"));
        if (action(o) != 1) fail(RULE, "该订单不能取消");
        o.prevState = o.state;
        o.state = "cancelling";
        todo(o.coachid, me.tid, o.tid, "取消");
    }

    private void ajorder() {
        JsonObject td = obj(p, "td");
        State.Order o = myOrder(s(td, "tid"));
        if (!o.state.equals("awaiting")) fail(RULE, "该订单不需要确认");
        boolean ok = approve(td);
        o.state = ok ? "confirmed" : "cancelled";
        message(o.coachid, ok ? "学员已接受课程" : "学员已拒绝课程", me.display(), me.display() + " " + when(o) + " " + s(td, "comment"));
    }

    private void chgcoach() {
        JsonObject occ = obj(p, "occ");
        State.User c = st.user(s(occ, "coachid"));
        if (c == null || !c.isCoach()) fail(NOT_FOUND, "教练不存在");
        if (c.tid.equals(me.coachtid)) fail(RULE, "该教练已是您的教练");
        todo(c.tid, me.tid, me.tid, "换教练");
    }

    private void mycoachlist() {
        Set<String> ids = new LinkedHashSet<>();
        if (!me.coachtid.isEmpty()) ids.add(me.coachtid);
        ids.addAll(me.pastcoaches);
        List<Map<String, Object>> items = new ArrayList<>();
        for (String id : ids) items.add(coachItem(st.user(id), 0, 0));
        out.put("totalpage", "1");
        out.put("items", items.isEmpty() ? null : items);
    }

    private void projectsignup() {
        JsonObject g = obj(p, "sgp");
        State.Project x = project(s(g, "projectid"));
        int count = 0;
        JsonElement list = g.get("list");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) if (e.isJsonObject() && !s(e.getAsJsonObject(), "name").isEmpty()) count++;
        }
        if (count == 0) fail(PARAM, "姓名不能为空");
        State.Order o = new State.Order();
        o.tid = st.nextId("O");
        o.datatype = 1;
        o.traineeid = me.tid;
        o.projectid = x.id;
        o.item = x.name;
        o.amount = x.price.multiply(BigDecimal.valueOf(count));
        o.payoffline = num(g, "payoffline", 0);
        o.ordertime = now;
        o.state = o.payoffline == 1 ? "approved" : "unpaid";
        st.orders.add(o);
        if (o.payoffline == 1) {
            me.signup = true;
            me.type = x.service;
        }
        out.put("data", m("orderid", o.tid, "payinfo", o.payoffline == 1 ? null : payinfo(o)));
    }

    private void ledger(List<State.Ledger> rows, String totalKey, String total, String amountKey, String remainderKey, boolean textTime) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (State.Ledger l : newest(rows, x -> x.time)) {
            if (l.userid.equals(me.tid)) {
                items.add(m("time", textTime ? DATE_TIME.format(Instant.ofEpochMilli(l.time).atZone(ZONE)) : l.time,
                        "brief", l.brief, amountKey, l.amount, remainderKey, l.remainder));
            }
        }
        out.put(totalKey, total);
        out.put("items", items);
    }

    private void msglist() {
        List<Map<String, Object>> data = new ArrayList<>();
        for (State.Message x : newest(st.messages, x -> x.time)) {
            if (x.userid.equals(me.tid) && !x.delivered) {
                x.delivered = true;
                data.add(m("tid", x.tid, "title", x.title, "sender", x.sender, "content", x.content, "time", x.time));
            }
        }
        out.put("data", data);
    }

    private void addcomment() {
        JsonObject a = obj(p, "adc");
        String type = s(a, "type"), tid = s(a, "tid");
        if (s(a, "content").isEmpty()) fail(PARAM, "请填写您的意见！");
        int score = num(a, "score", -1);
        if (score < 0 || score > 5) fail(PARAM, "评分错误");
        State.Comment c = new State.Comment();
        switch (type) {
            case "Order" -> {
                State.Order o = myOrder(tid);
                if (o.datatype != 0 || !o.state.equals("done") || o.comment) fail(RULE, "该订单不能评价");
                o.comment = true;
                c.coachid = o.coachid;
            }
            case "Coach" -> {
                State.User u = st.user(tid);
                if (u == null || !u.isCoach()) fail(NOT_FOUND, "教练不存在");
            }
            case "Project" -> project(tid);
            default -> fail(PARAM, "topicType不能为空");
        }
        c.type = type;
        c.tid = tid;
        c.userid = me.tid;
        c.content = s(a, "content");
        c.score = score;
        c.time = now;
        st.comments.add(c);
    }

    // ---- coach

    private void myschedule() {
        List<Map<String, Object>> data = new ArrayList<>();
        for (State.Slot x : daySlots(me.tid, date(s(obj(p, "ms"), "day")))) {
            List<Map<String, Object>> infos = new ArrayList<>();
            for (State.Order o : st.orders) {
                if (x.tid.equals(o.slotid) && ACTIVE.contains(o.state)) {
                    State.User t = st.user(o.traineeid);
                    infos.add(m("traineeid", t.tid, "traineename", t.display(), "phone", t.mobilephone, "itemname", o.item, "orderid", o.tid));
                }
            }
            data.add(m("tid", x.tid, "date", x.date, "begintime", hhmm(x.hour), "endtime", hhmm(x.hour + 1), "price", money(x.price),
                    "status", x.open ? 1 : 0, "infos", infos.isEmpty() ? null : infos));
        }
        out.put("data", data);
    }

    private void setschedule() {
        List<State.Slot> slots = new ArrayList<>();
        JsonObject a;
        if (p.has("ssi")) {
            a = obj(p, "ssi");
            for (String id : list(a, "scheduleids")) {
                State.Slot x = st.slots.get(id);
                if (x == null || !x.coachid.equals(me.tid)) fail(NOT_FOUND, "班次不存在");
                slots.add(x);
            }
            if (slots.isEmpty()) fail(PARAM, "请选择相应的班次");
        } else if (p.has("sst")) {
            a = obj(p, "sst");
            int from = num(a, "timefrom", -1), to = num(a, "timeto", -1);
            if (from < 0 || to > 24 || from >= to) fail(PARAM, "时间范围错误");
            List<LocalDate> days = new ArrayList<>();
            if (s(a, "start").contains("-")) {
                LocalDate d1 = date(s(a, "start")), d2 = date(s(a, "end"));
                if (d2.isBefore(d1)) fail(PARAM, "日期范围错误");
                for (LocalDate d = d1; !d.isAfter(d2); d = d.plusDays(1)) days.add(d);
            } else {
                int w1 = num(a, "start", 0), w2 = num(a, "end", 0);
                if (w1 < 1 || w2 > 7 || w1 > w2) fail(PARAM, "日期范围错误");
                for (int i = 0; i < cfg.scheduleDays; i++) {
                    int dow = today.plusDays(i).getDayOfWeek().getValue();
                    if (dow >= w1 && dow <= w2) days.add(today.plusDays(i));
                }
            }
            for (LocalDate d : days) {
                makeDay(me.tid, d);
                for (int h = from; h < to; h++) slots.add(slot(me.tid, d, h));
            }
        } else {
            throw new Fail(PARAM, "参数不能为空");
        }
        if (num(a, "close", 0) == 1) {
            for (State.Slot x : slots) {
                x.open = false;
                for (State.Order o : st.orders) {
                    if (x.tid.equals(o.slotid) && ACTIVE.contains(o.state) && !o.state.equals("done")) {
                        o.state = "cancelled";
                        closeTodos(o.tid, "REJECT", s(a, "comment"));
                        message(o.traineeid, "课程已取消", me.display(), when(o) + " " + o.item + " 已取消 " + s(a, "comment"));
                    }
                }
            }
            return;
        }
        List<State.User> trainees = new ArrayList<>();
        for (String id : list(a, "traineeids")) {
            State.User t = st.user(id);
            if (t == null || t.isCoach()) fail(NOT_FOUND, "学员不存在");
            trainees.add(t);
        }
        State.Subject subject = st.subjects.stream().filter(x -> x.tid.equals(s(a, "subjectid"))).findFirst().orElse(null);
        for (State.Slot x : slots) {
            x.open = true;
            for (State.User t : trainees) {
                if (st.orders.stream().anyMatch(o -> x.tid.equals(o.slotid) && o.traineeid.equals(t.tid) && ACTIVE.contains(o.state))) continue;
                State.Order o = new State.Order();
                o.tid = st.nextId("O");
                o.traineeid = t.tid;
                o.coachid = me.tid;
                o.slotid = x.tid;
                o.subjectid = subject == null ? null : subject.tid;
                o.item = subject == null ? "" : subject.name;
                o.amount = x.price;
                o.ordertime = now;
                o.state = "awaiting";
                st.orders.add(o);
                message(t.tid, "新的课程安排", me.display(), when(o) + " " + o.item + "，请在订单中确认");
            }
        }
    }

    private void mytraineelist() {
        String key = s(obj(p, "mtl"), "searchkey");
        List<Map<String, Object>> data = new ArrayList<>();
        for (State.User t : traineesOf(me.tid)) {
            if (t.name.contains(key) || t.mobilephone.contains(key)) {
                data.add(m("tid", t.tid, "name", t.display(), "imgurl", url(t.headurl), "phone", t.mobilephone, "currentname", statusLabel(t.status)));
            }
        }
        out.put("data", data);
    }

    private void traineedetail() {
        State.User t = st.user(s(obj(p, "gup"), "userid"));
        if (t == null || t.isCoach()) fail(NOT_FOUND, "学员不存在");
        String subject = "";
        for (State.Order o : st.orders) if (o.datatype == 0 && o.traineeid.equals(t.tid) && o.coachid.equals(me.tid)) subject = o.item;
        out.putAll(m("name", t.display(), "imgurl", url(t.headurl), "tid", t.tid, "phone", t.mobilephone, "age", t.age,
                "trainingtimes", String.valueOf(t.trainingtimes), "trainaddress", t.brief,
                "sex", t.sex.equals("F") ? "女" : t.sex.equals("M") ? "男" : "", "status", statusLabel(t.status),
                "subjectname", subject, "expiry", ""));
    }

    private void setstatus() {
        JsonObject a = obj(p, "sts");
        State.User t = st.user(s(a, "traineeid"));
        if (t == null || t.isCoach()) fail(NOT_FOUND, "学员id不能为空");
        int status = num(a, "status", -1);
        if (status < 0 || status >= cfg.traineeStatus.size()) fail(PARAM, "请设置学员状态");
        t.status = status;
        message(t.tid, "学习进度更新", me.display(), "您的学习进度：" + statusLabel(status));
    }

    private void mytodo() {
        boolean closed = num(obj(p, "mtd"), "closed", 0) == 1;
        List<Map<String, Object>> data = new ArrayList<>();
        for (State.Todo t : newest(st.todos, x -> x.time)) {
            if (t.coachid.equals(me.tid) && t.closed == closed) {
                data.add(m("tid", t.tid, "dataid", t.dataid, "name", st.user(t.traineeid).display(), "event", t.event,
                        "time", DATE_TIME.format(Instant.ofEpochMilli(t.time).atZone(ZONE)), "status", t.status));
            }
        }
        out.put("data", data);
    }

    private void todo() {
        JsonObject td = obj(p, "td");
        State.Todo t = st.todos.stream().filter(x -> x.tid.equals(s(td, "tid")) && x.coachid.equals(me.tid)).findFirst()
                .orElseThrow(() -> new Fail(NOT_FOUND, "待办不存在"));
        if (t.closed) fail(RULE, "该待办已处理");
        boolean ok = approve(td);
        String comment = s(td, "comment"), what;
        if (t.event.equals("换教练")) {
            State.User tr = st.user(t.traineeid);
            if (ok) {
                if (!tr.coachtid.isEmpty() && !tr.pastcoaches.contains(tr.coachtid)) tr.pastcoaches.add(tr.coachtid);
                tr.coachtid = me.tid;
            }
            what = "更换教练";
        } else {
            State.Order o = st.order(t.dataid);
            boolean booking = t.event.equals("预约");
            if (!o.state.equals(booking ? "pending" : "cancelling")) fail(RULE, "订单状态已变化");
            o.state = booking ? (ok ? "confirmed" : "rejected") : (ok ? "cancelled" : o.prevState);
            if (!booking && ok) closeTodos(o.tid, "REJECT", comment);
            what = (booking ? "预约" : "取消") + " " + when(o);
        }
        t.closed = true;
        t.status = ok ? "APPROVE" : "REJECT";
        t.comment = comment;
        message(t.traineeid, ok ? "教练已同意" : "教练已驳回", me.display(), what + " " + comment);
    }

    private void withdrawcash() {
        BigDecimal amount;
        try {
            amount = new BigDecimal(s(obj(p, "wdc"), "amount").trim());
        } catch (NumberFormatException e) {
            throw new Fail(PARAM, "请输入正确的金额");
        }
        if (amount.signum() <= 0) fail(PARAM, "请输入正确的金额");
        if (amount.compareTo(me.balance) > 0) fail(RULE, "余额不足");
        if (me.wxpayaccount.isEmpty()) fail(RULE, "请先设置微信账号");
        money(me, amount.negate(), "提现");
    }

    private void tosign() {
        JsonObject ts = obj(p, "ts");
        State.Order o = st.order(first(s(ts, "orderid"), s(ts, "qrid")));
        if (o == null || o.datatype != 0 || !o.coachid.equals(me.tid)) fail(NOT_FOUND, "订单不存在");
        if (!o.state.equals("confirmed")) fail(RULE, "该订单不能签到");
        o.state = "done";
        State.User tr = st.user(o.traineeid);
        tr.trainingtimes++;
        me.hours++;
        points(tr, cfg.pointsPerLesson, "练车签到");
        money(me, o.amount, "学员练车 " + tr.display());
        message(tr.tid, "签到成功", me.display(), when(o) + " " + o.item + " 已完成");
    }

    // ---- uploads

    private void upload(String r) {
        String key = switch (r) {
            case "upldidcard" -> "idcardnum";
            case "upldcar" -> "carplateno";
            case "upldcertificate" -> "certificateno";
            default -> null;
        };
        String number = key == null ? "" : s(p, key);
        if (key != null && number.isEmpty()) fail(PARAM, "号码不能为空");
        if (key == null && upload == null) fail(PARAM, "请选择图片");
        String path = null;
        if (upload != null) {
            String name = UUID.randomUUID().toString().replace("-", "")
                    + (upload.contentType.equals("image/png") ? ".png" : upload.contentType.equals("image/jpeg") ? ".jpg" : "");
            st.files.put(name, upload);
            path = "/files/" + name;
        }
        switch (r) {
            case "upldportrait" -> me.headurl = path;
            case "upldidcard" -> {
                me.idcardnumber = number;
                if (path != null) me.idcardurl = path;
            }
            case "upldcar" -> {
                me.carplateno = number;
                if (path != null) me.carurl = path;
            }
            default -> {
                me.coarchcardno = number;
                if (path != null) me.coarchcardurl = path;
            }
        }
        if (servlet) out.put("data", m("myimg", url(path)));
    }

    // ---- state helpers

    private State.Order myOrder(String tid) {
        State.Order o = st.order(tid);
        if (o == null || !o.traineeid.equals(me.tid)) fail(NOT_FOUND, "订单不存在");
        return o;
    }

    private State.Project project(String id) {
        return st.projects.stream().filter(x -> x.id.equals(id)).findFirst().orElseThrow(() -> new Fail(NOT_FOUND, "课程不存在"));
    }

    private void todo(String coachid, String traineeid, String dataid, String event) {
        State.Todo t = new State.Todo();
        t.tid = st.nextId("T");
        t.coachid = coachid;
        t.traineeid = traineeid;
        t.dataid = dataid;
        t.event = event;
        t.time = now;
        st.todos.add(t);
    }

    private void closeTodos(String dataid, String status, String comment) {
        for (State.Todo t : st.todos) {
            if (t.dataid.equals(dataid) && !t.closed) {
                t.closed = true;
                t.status = status;
                t.comment = comment;
            }
        }
    }

    private void message(String userid, String title, String sender, String content) {
        State.Message x = new State.Message();
        x.tid = st.nextId("M");
        x.userid = userid;
        x.title = title;
        x.sender = sender;
        x.content = content.trim();
        x.time = now;
        st.messages.add(x);
    }

    private void money(State.User u, BigDecimal delta, String brief) {
        u.balance = u.balance.add(delta);
        State.Ledger l = new State.Ledger();
        l.userid = u.tid;
        l.brief = brief;
        l.amount = (delta.signum() > 0 ? "+" : "") + money(delta);
        l.remainder = money(u.balance);
        l.time = now;
        st.wallet.add(l);
    }

    private void points(State.User u, int delta, String brief) {
        u.points += delta;
        State.Ledger l = new State.Ledger();
        l.userid = u.tid;
        l.brief = brief;
        l.amount = (delta > 0 ? "+" : "") + delta;
        l.remainder = String.valueOf(u.points);
        l.time = now;
        st.pointsLedger.add(l);
    }

    /** The coach's slots of a day, made from the day template on first use. */
    private List<State.Slot> daySlots(String coachid, LocalDate day) {
        makeDay(coachid, day);
        List<State.Slot> list = new ArrayList<>();
        for (State.Slot x : st.slots.values()) if (x.coachid.equals(coachid) && x.date.equals(day.toString())) list.add(x);
        list.sort(Comparator.comparingInt(x -> x.hour));
        return list;
    }

    private void makeDay(String coachid, LocalDate day) {
        if (st.madeDays.add(coachid + "_" + day)) for (int h = cfg.dayFrom; h < cfg.dayTo; h++) slot(coachid, day, h);
    }

    private State.Slot slot(String coachid, LocalDate day, int hour) {
        String id = coachid + "_" + day.format(DateTimeFormatter.BASIC_ISO_DATE) + "_" + String.format("%02d", hour);
        return st.slots.computeIfAbsent(id, k -> {
            State.Slot x = new State.Slot();
            State.User c = st.user(coachid);
            x.tid = k;
            x.coachid = coachid;
            x.date = day.toString();
            x.hour = hour;
            x.price = c.price == null ? cfg.slotPrice : c.price;
            return x;
        });
    }

    private boolean bookable(State.Slot x) {
        return x.open && start(x) > now && st.orders.stream().noneMatch(o -> x.tid.equals(o.slotid) && ACTIVE.contains(o.state));
    }

    private static long start(State.Slot x) {
        return LocalDate.parse(x.date).atTime(x.hour, 0).atZone(ZONE).toInstant().toEpochMilli();
    }

    private String when(State.Order o) {
        State.Slot x = o.slotid == null ? null : st.slots.get(o.slotid);
        return x == null ? o.item : x.date + " " + hhmm(x.hour) + "-" + hhmm(x.hour + 1);
    }

    /** Trainees whose coach is the given coach or who booked with them. */
    private List<State.User> traineesOf(String coachid) {
        List<State.User> list = new ArrayList<>();
        for (State.User u : st.users) {
            if (u.isCoach()) continue;
            if (u.coachtid.equals(coachid) || st.orders.stream().anyMatch(o -> o.coachid.equals(coachid) && o.traineeid.equals(u.tid))) list.add(u);
        }
        return list;
    }

    private List<State.Comment> coachComments(String coachid) {
        List<State.Comment> list = new ArrayList<>();
        for (State.Comment c : st.comments) {
            if ((c.type.equals("Coach") && c.tid.equals(coachid)) || (c.type.equals("Order") && c.coachid.equals(coachid))) list.add(c);
        }
        return list;
    }

    private static double avgScore(List<State.Comment> list) {
        return list.stream().mapToInt(c -> c.score).average().orElse(0);
    }

    private String statusLabel(int i) {
        return i >= 0 && i < cfg.traineeStatus.size() ? cfg.traineeStatus.get(i) : "";
    }

    private String lookupName(String code) {
        for (List<State.Item> items : st.lookups.values()) for (State.Item i : items) if (i.code.equals(code)) return i.name;
        return "";
    }

    private String code(String classify, String v) {
        if (st.lookups.getOrDefault(classify, List.of()).stream().noneMatch(i -> i.code.equals(v))) fail(PARAM, "选项不存在");
        return v;
    }

    private static State.Choice choice(List<State.Choice> list, int i) {
        return i > 0 && i < list.size() ? list.get(i) : null;
    }

    private static boolean inRange(State.Choice c, double v) {
        return c == null || ((c.min == null || v >= c.min) && (c.max == null || v < c.max));
    }

    private static double km(double lat, double lng, State.User u) {
        double dLat = Math.toRadians(u.igisx - lat), dLng = Math.toRadians(u.igisy - lng);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(u.igisx)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static String distance(double lat, double lng, State.User u) {
        return lat == 0 && lng == 0 ? "" : String.format("%.1fkm", km(lat, lng, u));
    }

    private static <T> List<T> newest(List<T> list, java.util.function.ToLongFunction<T> time) {
        List<T> copy = new ArrayList<>(list);
        copy.sort(Comparator.comparingLong(time).reversed());
        return copy;
    }

    // ---- parameter and format helpers

    private static boolean approve(JsonObject td) {
        int a = num(td, "approve", 0);
        if (a != 1 && a != -1) fail(PARAM, "参数错误");
        return a == 1;
    }

    private String sexCode(String v) {
        if (v.equals("M") || v.equals("男")) return "M";
        if (v.equals("F") || v.equals("女")) return "F";
        throw new Fail(PARAM, "性别错误");
    }

    /** yyyy-MM-dd, or M-d / MM-dd of this year. */
    private LocalDate date(String v) {
        try {
            Matcher md = Pattern.compile("(\\d{1,2})-(\\d{1,2})").matcher(v.trim());
            if (md.matches()) return LocalDate.of(today.getYear(), Integer.parseInt(md.group(1)), Integer.parseInt(md.group(2)));
            Matcher ymd = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})").matcher(v.trim());
            if (ymd.matches()) return LocalDate.of(Integer.parseInt(ymd.group(1)), Integer.parseInt(ymd.group(2)), Integer.parseInt(ymd.group(3)));
        } catch (DateTimeException e) {
            // falls through to the error below
        }
        throw new Fail(PARAM, "日期错误");
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k, int def) {
        try {
            return (int) Double.parseDouble(s(o, k).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static List<String> list(JsonObject o, String k) {
        JsonElement e = o.get(k);
        List<String> l = new ArrayList<>();
        if (e == null || e.isJsonNull()) return l;
        for (JsonElement x : e.isJsonArray() ? e.getAsJsonArray() : wrap(e)) if (!x.isJsonNull() && !x.getAsString().isEmpty()) l.add(x.getAsString());
        return l;
    }

    private static JsonArray wrap(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static double dbl(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String first(String a, String b) {
        return a.isEmpty() ? b : a;
    }

    private String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? (path == null ? "" : path) : base + path;
    }

    private static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String hhmm(int hour) {
        return String.format("%02d:00", hour);
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static void fail(int statues, String errinfo) {
        throw new Fail(statues, errinfo);
    }
}
