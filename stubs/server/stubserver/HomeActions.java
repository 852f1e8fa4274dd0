/*
 * Part of the stand-in backend (see StubServer): the home area's answers (wiki, recipes, manuals,
 * goods, search, customer service, parent-child games), worked out from content.json and from the
 * account's likes, collections and lessons.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Stream;

class HomeActions {

    /** The fields of a wiki article as the app reads them (WikiBean), with their defaults. */
    private static final Map<String, String> WIKI_FIELDS = new LinkedHashMap<>();

    static {
        for (String key : List.of("add_time", "content", "age_type", "display_order", "id", "image", "length",
                "read", "remark", "spread_id", "title", "wiki_type")) {
            WIKI_FIELDS.put(key, "");
        }
        WIKI_FIELDS.put("is_elaborate", "N");
        WIKI_FIELDS.put("is_try", "N");
        WIKI_FIELDS.put("type", "article");
        WIKI_FIELDS.put("like", "0");
        WIKI_FIELDS.put("mark", "0");
    }

    private final StubServer server;
    private final MainContent main;
    /** Draws QR codes (the WeChat service's, as the posters'). */
    private final AgentActions agent;

    HomeActions(StubServer server, MainContent main, AgentActions agent) {
        this.server = server;
        this.main = main;
        this.agent = agent;
    }

    Object answer(StubServer.Account a, int action, Map<String, String> p) throws StubServer.Refusal, IOException {
        switch (action) {
            case 505: // wiki age groups and types
                JsonObject library = library();
                return Map.of("age_type_list", server.plain(library.get("age_type_list")),
                        "wiki_type_list", server.plain(library.get("wiki_type_list")));
            case 500: // wiki articles of one type and age, paged
                return Map.of("wiki_list", page(wikiMatching(a, p.get("wiki_type"), p.get("age_type"), null), p));
            case 501: // one wiki article
                return wikiDetail(a, p.get("id"));
            case 504: // one recipe
                return recipe(a, p.get("id"));
            case 506: // handcraft videos, paged
                return page((List<?>) server.plain(server.section("manuals")), p);
            case 507: // one handcraft video
                return manual(a, p.get("id"));
            case 800: // one goods item
                return goods(p.get("id"));
            case 409: // hot search words
                return Map.of("title", "热门搜索", "list", server.plain(server.section("search_hot")));
            case 405: // search one kind of content (wiki, cook, course) by keyword, paged
                return search(a, p);
            case 414: // WeChat customer service, its code drawn as the posters' are
                JsonObject service = server.section("wechat_service").getAsJsonObject().deepCopy();
                service.addProperty("image", agent.qr(server.url() + "wechat?name=" + service.get("wx_name").getAsString()));
                return Map.of("wechat_service", server.plain(service));
            case 315: // parent-child games, paged
                return games(a, p);
            default:
                throw new StubServer.Refusal(1, "未知的接口: " + action);
        }
    }

    private JsonObject library() {
        return server.section("wiki_library").getAsJsonObject();
    }

    /** The home feed's articles and the library's, each with this account's like and collect. */
    private List<Map<String, Object>> wikiMatching(StubServer.Account a, String type, String age, String keyword) {
        List<JsonElement> all = new ArrayList<>();
        server.section("wiki").getAsJsonArray().forEach(all::add);
        library().getAsJsonArray("articles").forEach(all::add);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : all) {
            JsonObject w = e.getAsJsonObject();
            if (type != null && !type.isEmpty() && !type.equals(w.get("wiki_type").getAsString())) continue;
            if (age != null && !age.isEmpty() && !age.equals(w.get("age_type").getAsString())) continue;
            if (keyword != null && !contains(w, keyword, "title", "remark", "content")) continue;
            list.add(wiki(a, w));
        }
        return list;
    }

    private Map<String, Object> wiki(StubServer.Account a, JsonObject w) {
        Map<String, Object> bean = new LinkedHashMap<>();
        WIKI_FIELDS.forEach((key, value) -> bean.put(key, w.has(key) ? w.get(key).getAsString() : value));
        String id = (String) bean.get("id");
        mark(a, bean, "wiki", id);
        return bean;
    }

    /** is_liked / is_marked for this account, like / mark counted over all accounts. */
    private void mark(StubServer.Account a, Map<String, Object> bean, String type, String id) {
        List<String> collected = a.collects.get(type);
        bean.put("is_liked", a.likes.contains(type + "/" + id) ? "1" : "0");
        bean.put("is_marked", collected != null && collected.contains(id) ? "1" : "0");
        bean.put("like", String.valueOf(Integer.parseInt((String) bean.get("like")) + server.likeCount(type, id)));
        int marks = 0;
        for (StubServer.Account other : server.accounts.values()) {
            List<String> ids = other.collects.get(type);
            if (ids != null && ids.contains(id)) marks++;
        }
        bean.put("mark", String.valueOf(Integer.parseInt((String) bean.get("mark")) + marks));
    }

    private Object wikiDetail(StubServer.Account a, String id) throws StubServer.Refusal {
        for (Map<String, Object> w : wikiMatching(a, null, null, null)) {
            if (!w.get("id").equals(id)) continue;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("info", w);
            data.put("is_like", w.get("is_liked"));
            data.put("spread_info", Map.of("id", "", "image", ""));
            data.put("share_list", share((String) w.get("title"), (String) w.get("remark"), (String) w.get("image")));
            return data;
        }
        throw new StubServer.Refusal(1, "文章不存在");
    }

    private Object recipe(StubServer.Account a, String id) throws StubServer.Refusal {
        for (JsonElement e : server.section("recipes").getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("id").getAsString().equals(id)) continue;
            Map<String, Object> k = main.kitchen(r);
            // The upright player likes and collects a video recipe as cook_video, the recipe page as cook.
            mark(a, k, "vedio".equals(k.get("type")) ? "cook_video" : "cook", id);
            return k;
        }
        throw new StubServer.Refusal(1, "食谱不存在");
    }

    private Object manual(StubServer.Account a, String id) throws StubServer.Refusal {
        for (JsonElement e : server.section("manuals").getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            if (!m.get("id").getAsString().equals(id)) continue;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("title", m.get("title").getAsString());
            info.put("image", m.get("image").getAsString());
            info.put("content", m.has("media_url") ? m.get("media_url").getAsString() : "");
            info.put("is_liked", a.likes.contains("tik/" + id) ? "1" : "0");
            info.put("like", String.valueOf(server.likeCount("tik", id)));
            return Map.of("info", info);
        }
        throw new StubServer.Refusal(1, "视频不存在");
    }

    private Object search(StubServer.Account a, Map<String, String> p) throws StubServer.Refusal {
        String keyword = p.getOrDefault("search_str", "");
        String type = p.getOrDefault("type", "");
        List<Object> found = new ArrayList<>();
        if (type.equals("wiki")) found.addAll(wikiMatching(a, null, null, keyword));
        if (type.equals("cook")) {
            for (JsonElement e : server.section("recipes").getAsJsonArray()) {
                if (!contains(e.getAsJsonObject(), keyword, "title", "content")) continue;
                Map<String, Object> k = main.kitchen(e.getAsJsonObject());
                mark(a, k, "cook", (String) k.get("id"));
                found.add(k);
            }
        }
        if (type.equals("course")) {
            for (String tab : server.section("school").getAsJsonObject().getAsJsonObject("courses").keySet()) {
                for (Object c : main.courses(a, tab)) {
                    Map<?, ?> course = (Map<?, ?>) c;
                    if (Stream.of("name", "summary", "remark").anyMatch(key -> Objects.toString(course.get(key), "").contains(keyword))) {
                        found.add(c);
                    }
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        List<?> page = (List<?>) page(found, p).get("list");
        data.put("wiki_list", type.equals("wiki") ? page : List.of());
        data.put("cook_list", type.equals("cook") ? page : List.of());
        data.put("course_list", type.equals("course") ? page : List.of());
        return data;
    }

    /** Games as GameBean; the trial ends as the home feed counts it (lessons watched or finished). */
    @SuppressWarnings("unchecked")
    private Object games(StubServer.Account a, Map<String, String> p) throws StubServer.Refusal {
        JsonObject home = server.section("home").getAsJsonObject();
        JsonObject games = server.section("games").getAsJsonObject();
        List<Object> list = new ArrayList<>();
        for (JsonElement e : games.getAsJsonArray("list")) {
            Map<String, Object> game = new LinkedHashMap<>();
            for (String key : List.of("age_match", "course_id", "display_order", "image", "is_elaborate", "is_game",
                    "is_try", "length", "parent_id", "subtitle", "teaching_tool")) {
                game.put(key, "");
            }
            game.putAll((Map<String, Object>) server.plain(e));
            list.add(game);
        }
        Set<String> watched = new HashSet<>(a.progress.keySet());
        watched.addAll(a.learned.keySet());
        int max = home.get("game_max_num").getAsInt();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("game_list", page(list, p).get("list"));
        data.put("game_max_num", max);
        data.put("game_img", games.get("game_img").getAsString());
        data.put("is_over", watched.size() >= max || home.get("game_is_over").getAsInt() == 1 ? 1 : 0);
        data.put("is_buyed", a.owns(server.lessonsId("core")) ? "Y" : "N");
        return data;
    }

    private Object goods(String id) throws StubServer.Refusal {
        for (JsonElement e : server.section("home").getAsJsonObject().getAsJsonArray("goods_list")) {
            JsonObject g = e.getAsJsonObject();
            if (!g.get("id").getAsString().equals(id)) continue;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("info", server.plain(g));
            data.put("share_list", share(g.get("name").getAsString(), g.get("sell_amount").getAsString() + "元",
                    g.get("images").getAsString()));
            return data;
        }
        throw new StubServer.Refusal(1, "商品不存在");
    }

    private Map<String, Object> share(String title, String remark, String image) {
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("title", title);
        share.put("remark", remark);
        share.put("image", image);
        share.put("url", "");
        share.put("mini_id", "");
        return share;
    }

    private static boolean contains(JsonObject o, String keyword, String... keys) {
        for (String key : keys) {
            if (o.has(key) && o.get(key).getAsString().contains(keyword)) return true;
        }
        return false;
    }

    /** One page (offset, limit) of a list, with the whole list's count. */
    private static Map<String, Object> page(List<?> list, Map<String, String> p) throws StubServer.Refusal {
        int offset;
        int limit;
        try {
            offset = Integer.parseInt(p.getOrDefault("offset", "0"));
            limit = Integer.parseInt(p.getOrDefault("limit", "20"));
        } catch (NumberFormatException e) {
            throw new StubServer.Refusal(1, "参数错误");
        }
        int from = Math.min(offset, list.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", String.valueOf(list.size()));
        data.put("list", new ArrayList<>(list.subList(from, Math.min(from + limit, list.size()))));
        return data;
    }
}
