/*
 * Part of the stand-in backend (see StubServer): the answers for the mine area's account screens
 * (bindings, profile, feedback, real-name verification, punch calendar, my courses, collections,
 * coupons, log out), worked out from the account's state and from content.json.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MineActions {

    private final StubServer server;

    MineActions(StubServer server) {
        this.server = server;
    }

    Object answer(StubServer.Device device, StubServer.Account a, int action, Map<String, String> p) throws StubServer.Refusal {
        switch (action) {
            case 100: // binding state
                Map<String, Object> bind = new LinkedHashMap<>();
                bind.put("wx_bined", a.wxName != null);
                bind.put("wx_name", a.wxName == null ? "" : a.wxName);
                bind.put("mobile_binded", a.mobile != null);
                bind.put("mobile", a.mobile == null ? "" : a.mobile);
                return bind;
            case 112: // new avatar
                a.image = required(p, "image", "请选择图片");
                return null;
            case 113: // new nickname
                a.name = required(p, "name", "请输入昵称");
                return null;
            case 114: // feedback
                Map<String, String> message = new LinkedHashMap<>();
                message.put("msg", required(p, "msg", "请输入反馈内容"));
                message.put("mobile", required(p, "mobile", "请输入联系方式"));
                a.feedback.add(message);
                return null;
            case 117: // real-name verification
                String name = required(p, "name", "请填写完信息");
                String idCard = required(p, "idcard", "请填写完信息");
                if (!idCard.matches("\\d{17}[\\dXx]")) throw new StubServer.Refusal(1, "身份证号格式不正确");
                a.realName = name;
                a.idCard = idCard;
                return null;
            case 118: // the month's punch days, e.g. month=202612
                return punchMonth(a, required(p, "month", "参数错误"));
            case 317: // my courses, paged
                List<Object> courses = new ArrayList<>();
                for (Map<String, String> bought : a.myCourses) {
                    // The core course and its trial stand in school_lessons; the school tab's
                    // trial card (school.test_course) holds only its image and id.
                    JsonObject course = find(server.section("school_lessons"), bought.get("course_id"));
                    if (course == null) course = find(server.content, bought.get("course_id"));
                    if (course == null) continue;
                    Map<String, Object> c = new LinkedHashMap<>(bought);
                    c.put("course_name", text(course, "name", "title"));
                    c.put("course_image", text(course, "image"));
                    c.put("course_summary", text(course, "summary", "remark"));
                    courses.add(c);
                }
                return Map.of("list", page(courses, p));
            case 106: // my collections of one type, paged
                String type = required(p, "type", "参数错误");
                List<Object> collects = new ArrayList<>();
                for (String id : a.collects.getOrDefault(type, List.of())) {
                    JsonObject item = find(server.content, id);
                    if (item != null) collects.add(collect(a, type, id, item));
                }
                Map<String, Object> collected = new LinkedHashMap<>();
                collected.put("count", collects.size());
                collected.put("list", page(collects, p));
                return collected;
            case 108: // my coupons, by status when given, paged
                return coupons(a, p);
            case 604: // log out
                device.account = null;
                return null;
            default:
                throw new StubServer.Refusal(1, "未知的接口: " + action);
        }
    }

    private Object punchMonth(StubServer.Account a, String month) {
        List<Object> days = new ArrayList<>();
        for (LocalDate day : a.punchDays) {
            if (!day.format(DateTimeFormatter.ofPattern("yyyyMM")).equals(month)) continue;
            days.add(Map.of("datetime", day.toString(), "status", "Y"));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("days", String.valueOf(a.punchDays.size()));
        answer.put("list", days);
        return answer;
    }

    private Map<String, Object> collect(StubServer.Account a, String type, String id, JsonObject item) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", type + "/" + id);
        c.put("target_id", id);
        c.put("type", type);
        c.put("user_id", a.id);
        c.put("status", "Y");
        c.put("title", text(item, "title", "name"));
        c.put("image", text(item, "image"));
        c.put("read", text(item, "read"));
        c.put("introduce", text(item, "remark", "summary"));
        c.put("media_type", text(item, "type"));
        c.put("proportion", text(item, "proportion"));
        c.put("age_type", text(item, "age_type"));
        c.put("tags", List.of());
        return c;
    }

    /** Held coupons are those handed out (415); a coupon still unused past its end date has expired. */
    private Object coupons(StubServer.Account a, Map<String, String> p) {
        Map<String, String> labels = new LinkedHashMap<>();
        labels.put("binding", "未使用");
        labels.put("used", "已使用");
        labels.put("expire", "已过期");
        List<Object> list = new ArrayList<>();
        for (JsonElement e : server.section("coupons").getAsJsonArray()) {
            JsonObject coupon = e.getAsJsonObject();
            String id = coupon.get("id").getAsString();
            if (!a.handedCoupons.contains(id)) continue;
            String status = a.couponStatus.getOrDefault(id, "binding");
            if ("binding".equals(status) && LocalDate.parse(coupon.get("end_time").getAsString()).isBefore(LocalDate.now())) {
                status = "expire";
            }
            if (p.get("status") != null && !p.get("status").equals(status)) continue;
            Map<String, Object> c = new LinkedHashMap<>((Map<String, Object>) server.plain(coupon));
            c.put("status", status);
            list.add(c);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("list", page(list, p));
        answer.put("status_list", labels);
        return answer;
    }

    private static List<Object> page(List<Object> all, Map<String, String> p) {
        int offset = Math.min(all.size(), Integer.parseInt(p.getOrDefault("offset", "0")));
        int limit = Integer.parseInt(p.getOrDefault("limit", "20"));
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + limit)));
    }

    private static String required(Map<String, String> p, String key, String refusal) throws StubServer.Refusal {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty()) throw new StubServer.Refusal(1, refusal);
        return value;
    }

    /** The first field of these that the item has, or "". */
    private static String text(JsonObject item, String... keys) {
        for (String key : keys) {
            if (item.has(key) && item.get(key).isJsonPrimitive()) return item.get(key).getAsString();
        }
        return "";
    }

    /** The content item with this id, wherever it stands in content.json (ids are unique there). */
    private static JsonObject find(JsonElement e, String id) {
        if (e.isJsonArray()) {
            for (JsonElement child : e.getAsJsonArray()) {
                JsonObject found = find(child, id);
                if (found != null) return found;
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").isJsonPrimitive() && o.get("id").getAsString().equals(id)) return o;
            for (Map.Entry<String, JsonElement> child : o.entrySet()) {
                JsonObject found = find(child.getValue(), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
