/*
 * Stand-in for the data of the app's backend (icar303): the in-memory state of the replacement server.
 * The seed part (config, lookups, schools, subjects, courses, home page, coaches) is read from stubs/server/seed.json;
 * everything else is made by requests. Tests may read it through StubServer.state().
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class State {

    /** One picker entry of the coach-list filters; index 0 of each list means no filter. */
    public static class Choice {
        public String name, code;
        public Double min, max;
    }

    public static class Config {
        public long tokenTtlMinutes = 120, codeTtlMinutes = 10;
        public int pageSize = 20, scheduleDays = 30, dayFrom = 8, dayTo = 18, pointsPerLesson = 10, invitePoints = 50;
        public BigDecimal slotPrice = new BigDecimal("100.00");
        public List<Choice> priceTypes = new ArrayList<>(), languages = new ArrayList<>(), coachYears = new ArrayList<>(), sexes = new ArrayList<>();
        public List<String> traineeStatus = new ArrayList<>();
    }

    public static class Item { public String code, name; }
    public static class School { public String tid, name; }
    public static class Subject { public String tid, name, service; }
    public static class Project { public String id, name, school, desc, service, imgurl = ""; public BigDecimal price; }
    public static class Banner { public String tid, imageurl = "", type, url; }
    public static class News { public String tid, title, brief, imageurl = "", newsurl; public long time; }

    /** A trainee or a coach. Image fields hold paths such as /files/x.jpg; replies make them absolute. */
    public static class User {
        public String tid, phone, password, utype, invitecode;
        public String name = "", sex = "", age = "", email = "", candidateno = "", idcardnumber = "", brief = "", headurl = "", mobilephone = "";
        public String type = "", coachtid = "", pushenable = "1";
        public boolean signup, enable = true;
        public List<String> pastcoaches = new ArrayList<>();
        public int status, trainingtimes, points, hours, hidden;
        public BigDecimal balance = BigDecimal.ZERO;
        // coach only
        public double igisx, igisy;
        public BigDecimal price;
        public List<String> services = new ArrayList<>();
        public String language = "", hometown = "", city = "", schoolid = "", schoolname = "", venues = "", coarchyears = "";
        public String coarchcardno = "", coarchcardurl = "", carplateno = "", carurl = "", idcardurl = "";
        public String passrate = "", describe = "", wxpayaccount = "";

        public boolean isCoach() { return "Coach".equals(utype); }
        public String display() { return name == null || name.isEmpty() ? phone : name; }
    }

    /** A one-hour lesson slot of a coach. */
    public static class Slot {
        public String tid, coachid, date;
        public int hour;
        public BigDecimal price;
        public boolean open = true;
    }

    /** datatype 0 = lesson booking (one slot), 1 = course sign-up. state: see Actions.STATUS. */
    public static class Order {
        public String tid, traineeid, coachid = "", slotid, subjectid, projectid, item, state, prevState;
        public int datatype, pickup, payoffline;
        public String model;
        public BigDecimal amount;
        public long ordertime;
        public boolean comment, paid;
    }

    /** A request waiting for a coach: event 预约 / 取消 (dataid = order) or 换教练 (dataid = trainee). */
    public static class Todo {
        public String tid, coachid, traineeid, dataid, event, status = "", comment = "";
        public long time;
        public boolean closed;
    }

    public static class Comment { public String type, tid, userid, coachid = "", content; public int score; public long time; }
    public static class Message { public String tid, userid, title, sender, content; public long time; public boolean delivered; }
    /** A wallet (money) or points ledger row; amount and remainder are display texts. */
    public static class Ledger { public String userid, brief, amount, remainder; public long time; }
    public static class Feedback { public String userid, comment; public long time; }
    public static class Token { public String userid; public long expiry; }
    public static class Code { public String code; public long expiry; }
    public static class Upload { public String contentType; public byte[] bytes; }

    // seed
    public Config config = new Config();
    public long lkversion;
    public Map<String, List<Item>> lookups = new HashMap<>();
    public List<School> schools = new ArrayList<>();
    public List<Subject> subjects = new ArrayList<>();
    public List<Project> projects = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<News> news = new ArrayList<>();
    public String videothurl = "", forumurl = "";
    public JsonObject androidversion = new JsonObject();
    public List<User> users = new ArrayList<>();

    // made by requests
    public Map<String, Code> codes = new HashMap<>();
    public Map<String, Token> tokens = new HashMap<>();
    public Map<String, Slot> slots = new LinkedHashMap<>();
    public Set<String> madeDays = new HashSet<>();
    public List<Order> orders = new ArrayList<>();
    public List<Todo> todos = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Ledger> wallet = new ArrayList<>(), pointsLedger = new ArrayList<>();
    public List<Feedback> feedback = new ArrayList<>();
    public Map<String, Upload> files = new HashMap<>();
    int seq = 1000;

    public State() {
    }

    static State load(Path seed, Gson gson) throws IOException {
        try (Reader in = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            return gson.fromJson(in, State.class);
        }
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    public User user(String tid) {
        for (User u : users) if (u.tid.equals(tid)) return u;
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    public Order order(String tid) {
        for (Order o : orders) if (o.tid.equals(tid)) return o;
        return null;
    }
}
