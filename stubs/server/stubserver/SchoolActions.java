/*
 * Part of the stand-in backend (see StubServer): the school's answers (babies and the core course,
 * lessons, special courses, the core course's days and calendar, the trial course, recommended
 * lessons), worked out from content.json ("school", "school_lessons") and from what each account
 * learned and what each baby bought or claimed.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class SchoolActions {

    static final String LOCKED_DAY = "每日00:00点解锁当天课程";

    private final StubServer server;

    SchoolActions(StubServer server) {
        this.server = server;
    }

    Object answer(StubServer.Account a, int action, Map<String, String> p) throws StubServer.Refusal {
        switch (action) {
            case 306: // the babies, for the core course
                return babies(a);
            case 302: // the core course for a baby: introduction, plans, bought or not
                return coreIntro(a, baby(a, p.get("baby_id")));
            case 307: // a baby's birthday, confirmed before buying the core course
                return birthday(a, p);
            case 313: // one lesson
                return lesson(a, p.get("section_id"));
            case 304: // a special course and a page of its catalogue
                return special(a, p);
            case 316: // claim a free course
                return claim(a, p.get("course_id"), baby(a, p.get("baby_id")));
            case 119: // the section last opened in a catalogue
                return lastSection(a, p.get("last_section"));
            case 323: // recommended lessons of one kind
                return recommend(p.get("display_order"));
            case 324: // the core course's days so far, as tabs
                return coreTabs(baby(a, p.get("baby_id")), p.get("section_id"));
            case 312: // one day of the core course
                return coreDay(a, baby(a, p.get("baby_id")), p.get("section_id"));
            case 311: // the core course calendar of one month
                return calendar(a, baby(a, p.get("baby_id")), p.get("month"));
            case 325: // the trial course's days
                return trialDays(p.get("month"));
            default: // 326: one day of the trial course, once claimed
                return trialDay(a, p.get("section_id"));
        }
    }

    private Object babies(StubServer.Account a) {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> baby : a.babies) {
            Map<String, String> b = new LinkedHashMap<>();
            for (String key : List.of("id", "name", "birthday", "sex")) b.put(key, baby.get(key));
            b.put("is_confirm", !"U".equals(baby.get("sex")) && !LocalDate.parse(baby.get("birthday")).isAfter(LocalDate.now()) ? "Y" : "N");
            list.add(b);
        }
        return Map.of("baby_list", list);
    }

    private Object coreIntro(StubServer.Account a, Map<String, String> baby) {
        JsonObject core = core();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", coreId());
        info.put("introduction", core.get("introduction").getAsString());
        info.put("charge_config", server.plain(core.get("charge_config")));
        List<Object> unbought = new ArrayList<>();
        for (Map<String, String> b : a.babies) {
            if (!owns(a, b, coreId())) unbought.add(Map.of("id", b.get("id"), "name", b.get("name")));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("info", info);
        data.put("share_list", Map.of("image", core.get("image").getAsString(), "url", core.get("url").getAsString()));
        data.put("is_buyed", owns(a, baby, coreId()) ? "Y" : "N");
        data.put("unbuy_list", unbought);
        return data;
    }

    /** The birthday may change until the baby's core course is bought (the app tells the user so). */
    private Object birthday(StubServer.Account a, Map<String, String> p) throws StubServer.Refusal {
        Map<String, String> baby = baby(a, p.get("id"));
        LocalDate birthday;
        try {
            birthday = LocalDate.parse(p.get("birthday"));
        } catch (Exception e) {
            throw new StubServer.Refusal(1, "请选择宝宝生日");
        }
        if (owns(a, baby, coreId()) && !birthday.toString().equals(baby.get("birthday"))) {
            throw new StubServer.Refusal(1, "购买核心课后宝宝的生日无法更改");
        }
        baby.put("birthday", birthday.toString());
        return Map.of("birthday", birthday.toString());
    }

    private Object lesson(StubServer.Account a, String id) throws StubServer.Refusal {
        JsonObject l = lessonById(id);
        String course = l.get("course").getAsString();
        String type = collectType(course);
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : List.of("id", "title", "image", "content", "rich_text")) info.put(key, l.get(key).getAsString());
        info.put("course_type", type);
        info.put("is_mark", a.collects.getOrDefault(type, List.of()).contains(id) ? "1" : "0");
        info.put("section_status", a.learned.containsKey(id) ? "Y" : "N");
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("title", l.get("title").getAsString());
        share.put("remark", l.get("remark").getAsString());
        share.put("image", l.get("image").getAsString());
        share.put("url", "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("info", info);
        data.put("course_info", courseInfo(course));
        data.put("share_list", share);
        return data;
    }

    private Object special(StubServer.Account a, Map<String, String> p) throws StubServer.Refusal {
        String id = p.get("id");
        JsonObject course = course(id);
        JsonObject extra = lessons().getAsJsonObject("special").getAsJsonObject(id);
        if (course == null || extra == null) throw new StubServer.Refusal(1, "课程不存在");
        int offset;
        int limit;
        try {
            offset = Integer.parseInt(p.getOrDefault("offset", "0"));
            limit = Integer.parseInt(p.getOrDefault("limit", "20"));
        } catch (NumberFormatException e) {
            throw new StubServer.Refusal(1, "参数错误");
        }
        Map<String, Object> info = map(course);
        info.put("age", extra.get("age").getAsString());
        info.put("introduction", extra.get("introduction").getAsString());
        info.put("is_finished", extra.get("is_finished").getAsString());
        info.put("is_buyed", a.owns(id) ? 1 : 0);
        List<String> ids = strings(extra.get("catalogue"));
        List<String> tries = strings(extra.get("try"));
        List<Object> page = new ArrayList<>();
        for (String sid : ids.subList(Math.min(offset, ids.size()), Math.min(offset + limit, ids.size()))) {
            JsonObject l = lessonById(sid);
            Map<String, Object> row = new LinkedHashMap<>();
            for (String key : List.of("id", "type", "title", "length")) row.put(key, l.get(key).getAsString());
            row.put("is_try", tries.contains(sid) ? "Y" : "N");
            row.put("is_last", sid.equals(a.lastSections.get(id)) ? "1" : "0");
            row.put("learned_status", a.learned.containsKey(sid) ? "Y" : "N");
            row.put("percentage", a.progress.getOrDefault(sid, "0"));
            page.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("course_info", info);
        data.put("catalogue", Map.of("list", page));
        data.put("is_have_tool", extra.get("is_have_tool").getAsInt());
        return data;
    }

    /** Free courses (and the trial core course) are claimed once per baby; paid ones are bought. */
    private Object claim(StubServer.Account a, String id, Map<String, String> baby) throws StubServer.Refusal {
        JsonObject course = course(id);
        boolean free = server.lessonsId("test").equals(id)
                || course != null && "free".equals(course.get("charge_type").getAsString());
        if (!free) throw new StubServer.Refusal(1, course == null ? "课程不存在" : "请先购买课程");
        if (!a.courses.computeIfAbsent(baby.get("id"), b -> ConcurrentHashMap.newKeySet()).add(id)) {
            throw new StubServer.Refusal(1, "已经领取过了");
        }
        a.myCourses.add(0, Map.of("course_id", id, "type", course == null ? "test" : "special", "dateline", java.time.LocalDate.now().toString()));
        return null;
    }

    private Object lastSection(StubServer.Account a, String id) throws StubServer.Refusal {
        a.lastSections.put(lessonById(id).get("course").getAsString(), id);
        return null;
    }

    private Object recommend(String order) throws StubServer.Refusal {
        JsonObject kind = order == null ? null : lessons().getAsJsonObject("recommend").getAsJsonObject(order);
        if (kind == null) throw new StubServer.Refusal(1, "没有这个分类");
        List<Object> list = new ArrayList<>();
        for (String id : strings(kind.get("lessons"))) {
            JsonObject l = lessonById(id);
            Map<String, Object> row = new LinkedHashMap<>();
            for (String key : List.of("id", "type", "title", "image")) row.put(key, l.get(key).getAsString());
            row.put("days", "第" + (list.size() + 1) + "天");
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", kind.get("name").getAsString());
        data.put("image", kind.get("image").getAsString());
        data.put("list", list);
        return data;
    }

    /** The core course's days run from the day the baby was added, one a day, each unlocked on its date. */
    private Object coreTabs(Map<String, String> baby, String sectionId) throws StubServer.Refusal {
        if (sectionId != null) coreDayOf(baby, sectionId);
        List<Object> tabs = new ArrayList<>();
        LocalDate day = start(baby);
        for (JsonElement e : core().getAsJsonArray("days")) {
            if (day.isAfter(LocalDate.now())) break;
            JsonObject d = e.getAsJsonObject();
            tabs.add(Map.of("id", d.get("id").getAsString(), "title", d.get("title").getAsString()));
            day = day.plusDays(1);
        }
        return Map.of("list", tabs);
    }

    private Object coreDay(StubServer.Account a, Map<String, String> baby, String sectionId) throws StubServer.Refusal {
        List<Object> list = new ArrayList<>();
        for (String id : strings(coreDayOf(baby, sectionId).get("lessons"))) {
            JsonObject l = lessonById(id);
            Map<String, Object> row = new LinkedHashMap<>();
            for (String key : List.of("id", "type", "title", "subtitle", "length", "image", "remark")) row.put(key, l.get(key).getAsString());
            row.put("status", a.learned.containsKey(id) ? "Y" : "N");
            list.add(row);
        }
        return Map.of("list", list);
    }

    /** A day counts as learned once one of its lessons is; days after today are locked. */
    private Object calendar(StubServer.Account a, Map<String, String> baby, String month) throws StubServer.Refusal {
        YearMonth shown;
        try {
            shown = YearMonth.parse(month, DateTimeFormatter.ofPattern("yyyyMM"));
        } catch (Exception e) {
            throw new StubServer.Refusal(1, "参数错误");
        }
        LocalDate start = start(baby);
        List<Object> list = new ArrayList<>();
        int total = 0;
        int learnedDays = 0;
        for (JsonElement e : core().getAsJsonArray("days")) {
            JsonObject d = e.getAsJsonObject();
            LocalDate date = start.plusDays(total++);
            boolean learned = strings(d.get("lessons")).stream().anyMatch(a.learned::containsKey);
            if (learned) learnedDays++;
            if (!YearMonth.from(date).equals(shown)) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("schooltime", date.toString());
            row.put("section_id", d.get("id").getAsString());
            row.put("status", date.isAfter(LocalDate.now()) ? "locked" : learned ? "Y" : "N");
            list.add(row);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("days", String.valueOf(total));
        info.put("learn_day", String.valueOf(learnedDays));
        info.put("dateline", start.toString());
        info.put("expire_time", start.plusDays(total - 1).toString());
        info.put("loan_day", String.valueOf(total));
        return Map.of("info", List.of(info), "list", list);
    }

    private Object trialDays(String month) throws StubServer.Refusal {
        if (month == null || !month.matches("\\d{6}")) throw new StubServer.Refusal(1, "参数错误");
        List<Object> list = new ArrayList<>();
        for (JsonElement e : trial().getAsJsonArray("days")) list.add(Map.of("days", e.getAsJsonObject().get("days").getAsString()));
        return Map.of("list", list);
    }

    private Object trialDay(StubServer.Account a, String days) throws StubServer.Refusal {
        if (!a.owns(server.lessonsId("test"))) {
            throw new StubServer.Refusal(1, "领取后才能学习");
        }
        for (JsonElement e : trial().getAsJsonArray("days")) {
            if (!e.getAsJsonObject().get("days").getAsString().equals(days)) continue;
            List<Object> list = new ArrayList<>();
            for (String id : strings(e.getAsJsonObject().get("lessons"))) {
                JsonObject l = lessonById(id);
                Map<String, Object> row = new LinkedHashMap<>();
                for (String key : List.of("id", "type", "title", "subtitle", "image", "length", "remark")) row.put(key, l.get(key).getAsString());
                row.put("learned_status", a.learned.containsKey(id) ? "Y" : "N");
                list.add(row);
            }
            return Map.of("list", list);
        }
        throw new StubServer.Refusal(1, "课程不存在");
    }

    private JsonObject coreDayOf(Map<String, String> baby, String sectionId) throws StubServer.Refusal {
        LocalDate day = start(baby);
        for (JsonElement e : core().getAsJsonArray("days")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(sectionId)) {
                if (day.isAfter(LocalDate.now())) throw new StubServer.Refusal(1, LOCKED_DAY);
                return e.getAsJsonObject();
            }
            day = day.plusDays(1);
        }
        throw new StubServer.Refusal(1, "课程不存在");
    }

    private Map<String, String> baby(StubServer.Account a, String id) throws StubServer.Refusal {
        if (a.babies.isEmpty()) throw new StubServer.Refusal(StubServer.NO_BABY, "请先添加一个宝宝");
        if (id == null || id.isEmpty()) return a.babies.get(0);
        for (Map<String, String> b : a.babies) {
            if (b.get("id").equals(id)) return b;
        }
        throw new StubServer.Refusal(1, "宝宝不存在");
    }

    private static LocalDate start(Map<String, String> baby) {
        return LocalDate.parse(baby.get("add_time").substring(0, 10));
    }

    private static boolean owns(StubServer.Account a, Map<String, String> baby, String courseId) {
        return baby != null && a.courses.getOrDefault(baby.get("id"), Set.of()).contains(courseId);
    }

    /** The collection a lesson is kept under (106's types). */
    private static String collectType(String course) {
        switch (course) {
            case "core":
            case "test":
                return "core";
            case "game":
            case "night":
                return "game";
            default:
                return "special";
        }
    }

    /** The course card a lesson shows: its special course, the trial, or else the core course. */
    private Map<String, Object> courseInfo(String course) {
        Map<String, Object> info = new LinkedHashMap<>();
        JsonObject special = course(course);
        JsonObject c = special != null ? special : "test".equals(course) ? trial() : core();
        info.put("type", special != null ? "special" : "test".equals(course) ? "test" : "core");
        info.put("id", c.get("id").getAsString());
        info.put("image", c.has("image") ? c.get("image").getAsString() : "");
        info.put("title", special != null ? special.get("name").getAsString() : c.get("title").getAsString());
        info.put("summary", c.get("summary").getAsString());
        return info;
    }

    /** A course of the school's tabs by id, or null. */
    private JsonObject course(String id) {
        for (Map.Entry<String, JsonElement> tab : server.section("school").getAsJsonObject().getAsJsonObject("courses").entrySet()) {
            for (JsonElement e : tab.getValue().getAsJsonArray()) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject lessonById(String id) throws StubServer.Refusal {
        for (JsonElement e : lessons().getAsJsonArray("lessons")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new StubServer.Refusal(1, "课程不存在");
    }

    private JsonObject lessons() {
        return server.section("school_lessons").getAsJsonObject();
    }

    private JsonObject core() {
        return lessons().getAsJsonObject("core");
    }

    private String coreId() {
        return server.lessonsId("core");
    }

    private JsonObject trial() {
        return lessons().getAsJsonObject("test");
    }

    private static List<String> strings(JsonElement array) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array.getAsJsonArray()) list.add(e.getAsString());
        return list;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> map(JsonElement e) {
        return (Map<String, Object>) server.plain(e);
    }
}
