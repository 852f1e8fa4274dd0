/*
 * Part of the stand-in backend (see StubServer): the answers for the app's main screens (home feed,
 * kitchen, school tabs, cart, new coupons, learning progress and punch), worked out from the
 * account's state and from content.json.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class MainContent {

    /** The recipe fields 503 may filter by (the kitchen's three grids). */
    private static final List<String> RECIPE_TYPES = List.of("cook_type", "month_type", "function_type");

    private final StubServer server;

    MainContent(StubServer server) {
        this.server = server;
    }

    /** 404: the home feed. */
    Object home(StubServer.Account a) {
        JsonObject home = server.section("home").getAsJsonObject();
        Map<String, String> baby = a.babies.isEmpty() ? null : a.babies.get(0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("banner_list", server.plain(home.get("banner_list")));
        data.put("game_list", new ArrayList<>());
        data.put("core_course_list", server.plain(home.get("core_course")));
        List<Object> courses = new ArrayList<>();
        for (JsonElement tab : school().getAsJsonArray("tabs")) {
            courses.addAll(courses(a, tab.getAsJsonObject().get("key").getAsString()));
        }
        data.put("course_list", courses);
        data.put("wiki_list", wiki());
        List<Object> cooks = new ArrayList<>();
        for (JsonElement e : server.section("recipes").getAsJsonArray()) {
            if (cooks.size() == 4) break;
            cooks.add(cook(e.getAsJsonObject(), cooks.size() + 1));
        }
        data.put("cook_list", cooks);
        Map<String, Object> buy = new LinkedHashMap<>();
        buy.put("baby_id", baby == null ? "" : baby.get("id"));
        buy.put("is_buyed", a.owns(server.lessonsId("core")) ? "Y" : "N");
        buy.put("image", baby == null || baby.get("image") == null ? "" : baby.get("image"));
        buy.put("name", baby == null ? "" : baby.get("name"));
        data.put("buy_info", buy);
        List<Object> sections = new ArrayList<>();
        for (JsonElement e : home.getAsJsonArray("section_list")) {
            Map<String, Object> s = map(e);
            String learned = a.learned.containsKey(e.getAsJsonObject().get("id").getAsString()) ? "Y" : "N";
            s.put("status", learned);
            s.put("learned_status", learned);
            sections.add(s);
        }
        data.put("section_list", sections);
        data.put("video_list", server.plain(home.get("video_list")));
        data.put("goods_list", server.plain(home.get("goods_list")));
        // Trial limit: once the account has watched (322) or finished (310) game_max_num lessons,
        // the game ("3") and night ("4") series are locked. The content flags lock them regardless.
        Set<String> watched = new HashSet<>(a.progress.keySet());
        watched.addAll(a.learned.keySet());
        String max = home.get("game_max_num").getAsString();
        boolean reached = watched.size() >= Integer.parseInt(max);
        data.put("game_max_num", max);
        data.put("game_is_over", reached || home.get("game_is_over").getAsInt() == 1 ? 1 : 0);
        data.put("night_is_over", reached || home.get("night_is_over").getAsInt() == 1 ? 1 : 0);
        return data;
    }

    /** 502: the kitchen's banners and category grids. */
    Object kitchenMain() {
        JsonObject kitchen = server.section("kitchen").getAsJsonObject();
        Map<String, Object> data = new LinkedHashMap<>();
        for (String key : List.of("banner_list", "month_type_list", "function_type_list", "cook_type_list")) {
            data.put(key, server.plain(kitchen.get(key)));
        }
        return data;
    }

    /** 503: one page of recipes, filtered by media type and by one category. */
    Object kitchenList(Map<String, String> p) throws StubServer.Refusal {
        String type = p.getOrDefault("type", "");
        String value = p.getOrDefault("type_value", "");
        String media = p.getOrDefault("media_types", "");
        if (!type.isEmpty() && !RECIPE_TYPES.contains(type)) throw new StubServer.Refusal(1, "未知的分类");
        int offset;
        int limit;
        try {
            offset = Integer.parseInt(p.getOrDefault("offset", "0"));
            limit = Integer.parseInt(p.getOrDefault("limit", "20"));
        } catch (NumberFormatException e) {
            throw new StubServer.Refusal(1, "参数错误");
        }
        List<String> medias = Arrays.asList(media.split(","));
        List<Object> matches = new ArrayList<>();
        for (JsonElement e : server.section("recipes").getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            if (!media.isEmpty() && !medias.contains(r.get("type").getAsString())) continue;
            if (!type.isEmpty() && !value.isEmpty() && !value.equals(r.get(type).getAsString())) continue;
            matches.add(kitchen(r));
        }
        int from = Math.min(offset, matches.size());
        int to = Math.min(from + limit, matches.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", String.valueOf(matches.size()));
        data.put("list", new ArrayList<>(matches.subList(from, to)));
        return data;
    }

    /** 314: the school's tabs. */
    Object schoolTabs() {
        return Map.of("class_type_list", server.plain(school().get("tabs")));
    }

    /**
     * 303: one school tab. The "core" tab gets the core card, the trial card and a few courses of
     * every other tab (named as the tab, so its "more" title switches to it); other tabs get their
     * course list.
     */
    Object schoolPage(StubServer.Account a, String key) throws StubServer.Refusal {
        JsonObject school = school();
        JsonObject tab = null;
        for (JsonElement e : school.getAsJsonArray("tabs")) {
            if (e.getAsJsonObject().get("key").getAsString().equals(key)) tab = e.getAsJsonObject();
        }
        if (tab == null) throw new StubServer.Refusal(1, "没有这个分类");
        Map<String, Object> data = new LinkedHashMap<>();
        if (!"core".equals(tab.get("type").getAsString())) {
            List<Object> list = courses(a, key);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", list);
            page.put("count", list.size());
            data.put("course_list", page);
            return data;
        }
        data.put("core_course_list", server.plain(school.get("core_course")));
        Map<String, Object> test = map(school.get("test_course"));
        test.put("is_buy", a.owns(server.lessonsId("test")) ? "Y" : "N");
        data.put("test_course_info", test);
        List<Object> types = new ArrayList<>();
        for (JsonElement e : school.getAsJsonArray("tabs")) {
            JsonObject other = e.getAsJsonObject();
            if ("core".equals(other.get("type").getAsString())) continue;
            List<Object> list = courses(a, other.get("key").getAsString());
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("type", other.get("key").getAsString());
            type.put("name", other.get("name").getAsString());
            type.put("data", new ArrayList<>(list.subList(0, Math.min(3, list.size()))));
            types.add(type);
        }
        data.put("course_list", types);
        return data;
    }

    /** 202: the account's cart. */
    Object cart(StubServer.Account a) {
        return Map.of("list", new ArrayList<>(a.cart));
    }

    /** 415: the coupons this account has not been handed yet; each is handed out once. */
    Object newCoupons(StubServer.Account a) {
        List<Object> gift = new ArrayList<>();
        for (JsonElement e : server.section("coupons").getAsJsonArray()) {
            if (a.handedCoupons.add(e.getAsJsonObject().get("id").getAsString())) gift.add(server.plain(e));
        }
        return Map.of("gift", gift);
    }

    /** 322: the last play position of a lesson. */
    Object saveProgress(StubServer.Account a, Map<String, String> p) throws StubServer.Refusal {
        if (p.get("section_id") == null || p.get("section_id").isEmpty()) throw new StubServer.Refusal(1, "课程不存在");
        a.progress.put(p.get("section_id"), p.getOrDefault("percentage", "0"));
        return null;
    }

    /** 310: a lesson finished; answers how many were finished today and how many a punch needs. */
    Object learned(StubServer.Account a, String sectionId) throws StubServer.Refusal {
        if (sectionId == null || sectionId.isEmpty()) throw new StubServer.Refusal(1, "课程不存在");
        a.learned.putIfAbsent(sectionId, LocalDate.now());
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("learned_num", learnedToday(a));
        status.put("need_num", needNum());
        return status;
    }

    /** 120: today's punch, once a day and only after enough lessons. */
    Object punch(StubServer.Account a) throws StubServer.Refusal {
        if (a.punchDays.contains(LocalDate.now())) throw new StubServer.Refusal(1, "今天已经打过卡了");
        int missing = needNum() - learnedToday(a);
        if (missing > 0) throw new StubServer.Refusal(1, "再学习" + missing + "节课就可以打卡啦");
        a.punchDays.add(LocalDate.now());
        return null;
    }

    private JsonObject school() {
        return server.section("school").getAsJsonObject();
    }

    private int needNum() {
        return server.section("punch").getAsJsonObject().get("need_num").getAsInt();
    }

    private int learnedToday(StubServer.Account a) {
        int n = 0;
        for (LocalDate day : a.learned.values()) {
            if (day.equals(LocalDate.now())) n++;
        }
        return n;
    }

    /** A tab's courses as CourseBean, each bought (or claimed) or not for the account's first baby. */
    List<Object> courses(StubServer.Account a, String tabKey) {
        JsonElement list = school().getAsJsonObject("courses").get(tabKey);
        List<Object> courses = new ArrayList<>();
        if (list == null) return courses;
        for (JsonElement e : list.getAsJsonArray()) {
            Map<String, Object> c = map(e);
            c.put("is_buy", a.owns(e.getAsJsonObject().get("id").getAsString()) ? "1" : "0");
            courses.add(c);
        }
        return courses;
    }

    private List<Object> wiki() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : server.section("wiki").getAsJsonArray()) {
            Map<String, Object> w = map(e);
            w.put("is_liked", "N");
            w.put("is_marked", "N");
            list.add(w);
        }
        return list;
    }

    /** A recipe as the kitchen list shows it (Kitchen). */
    Map<String, Object> kitchen(JsonObject r) {
        Map<String, Object> k = new LinkedHashMap<>();
        for (String key : List.of("id", "title", "content", "read", "like", "mark", "type", "media_url", "proportion", "image")) {
            k.put(key, r.get(key).getAsString());
        }
        k.put("icon", r.get("image").getAsString());
        k.put("is_liked", "N");
        k.put("is_marked", "N");
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("title", r.get("title").getAsString());
        share.put("remark", r.get("content").getAsString());
        share.put("image", r.get("image").getAsString());
        share.put("url", "");
        share.put("mini_id", "");
        k.put("share_list", share);
        return k;
    }

    /** A recipe as the home feed lists it (CookBean). */
    private Map<String, Object> cook(JsonObject r, int order) {
        Map<String, Object> c = new LinkedHashMap<>();
        for (String key : List.of("add_time", "content", "cook_type", "function_type", "id", "image", "like", "mark",
                "month_type", "read", "title", "type")) {
            c.put(key, r.get(key).getAsString());
        }
        c.put("display_order", String.valueOf(order));
        c.put("icon", r.get("image").getAsString());
        c.put("remark", "");
        return c;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> map(JsonElement e) {
        return (Map<String, Object>) server.plain(e);
    }
}
