/*
 * Part of the stand-in backend (see StubServer): the shop. Each account's delivery addresses, cart,
 * orders (submitted unpaid, cancelled, deleted, paid, shipped, evaluated), the coupons an order
 * used and the teaching aids of orders that have them. Orders an account had before (paid,
 * shipped, awaiting evaluation) come from content.json ("order_history"); regions from the
 * app's own region table (assets/citys.json).
 */
package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ShopActions {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final StubServer server;
    private final Gson gson = new Gson();
    /** area id → "province city area", from the region table. */
    private final Map<String, String> regions = new HashMap<>();
    /** account id → its addresses, oldest first. */
    private final Map<String, List<Map<String, String>>> addresses = new ConcurrentHashMap<>();
    /** account id → its orders, newest first (history from content.json first). */
    private final Map<String, List<Order>> orders = new ConcurrentHashMap<>();
    /** trade number handed to the pay service → [account id, order id]. */
    private final Map<String, String[]> trades = new ConcurrentHashMap<>();
    private int nextId = 1;

    static class Order {
        String id;
        String type;
        String status;
        String addTime;
        String amount;
        String payAmount;
        String remark;
        String orderRemark = "";
        int isHaveTool;
        String name = "";
        String mobile = "";
        String area = "";
        boolean deleted;
        List<String> coupons = new ArrayList<>();
        List<Map<String, Object>> courses = new ArrayList<>();
        List<Map<String, Object>> aids = new ArrayList<>();
    }

    ShopActions(StubServer server) {
        this.server = server;
        String table;
        try {
            table = Files.readString(Paths.get(System.getProperty("stub.regions", "src/main/assets/citys.json")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonElement p : JsonParser.parseString(table).getAsJsonArray()) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("city")) {
                for (JsonElement a : c.getAsJsonObject().getAsJsonArray("area")) {
                    regions.put(a.getAsJsonObject().get("id").getAsString(), name(p) + name(c) + name(a));
                }
            }
        }
    }

    private static String name(JsonElement e) {
        return e.getAsJsonObject().get("name").getAsString();
    }

    Object answer(StubServer.Account a, int action, Map<String, String> p) throws StubServer.Refusal {
        switch (action) {
            case 200: return addressList(a, p);
            case 104: return saveAddress(a, p);
            case 105: return deleteAddress(a, p.get("id"));
            case 203: return saveCart(a, p.get("course_data"));
            case 204: return Map.of("use_list", usableCoupons(a, null));
            case 207: return submit(a, p);
            case 201: return orderList(a, p);
            case 205: return Map.of("order_info", info(order(a, p.get("order_id"))));
            case 209: return cancel(a, p);
            case 210: return pay(a, p);
            case 211: return aids(a, p);
            case 320: return Map.of("course_list", order(a, p.get("order_id")).courses);
            case 319: return evaluate(a, p);
            default: throw new StubServer.Refusal(1, "未知的接口: " + action);
        }
    }

    // ---- addresses (200, 104, 105)

    private List<Map<String, String>> addresses(StubServer.Account a) {
        return addresses.computeIfAbsent(a.id, id -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    private Object addressList(StubServer.Account a, Map<String, String> p) {
        List<Map<String, String>> all = addresses(a);
        int offset = Integer.parseInt(p.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(p.getOrDefault("limit", String.valueOf(Math.max(1, all.size()))));
        return Map.of("count", all.size(), "list", new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()))));
    }

    private Object saveAddress(StubServer.Account a, Map<String, String> p) throws StubServer.Refusal {
        if (isEmpty(p.get("name"))) throw new StubServer.Refusal(1, "请输入收货人姓名");
        if (p.get("mobile") == null || !p.get("mobile").matches("1\\d{10}")) throw new StubServer.Refusal(1, "手机号格式不正确");
        String region = regions.get(p.get("area_id"));
        if (region == null) throw new StubServer.Refusal(1, "请选择收货人地区");
        if (isEmpty(p.get("area_detail"))) throw new StubServer.Refusal(1, "请输入收货人地址");
        Map<String, String> address = isEmpty(p.get("id")) ? null : address(a, p.get("id"));
        if (address == null) {
            address = new LinkedHashMap<>();
            address.put("id", String.valueOf(nextId++));
            address.put("user_id", a.id);
            address.put("add_time", LocalDateTime.now().format(TIME));
            addresses(a).add(address);
        }
        boolean isDefault = "Y".equals(p.get("is_default"));
        if (isDefault) addresses(a).forEach(other -> other.put("is_default", "N"));
        address.put("name", p.get("name"));
        address.put("mobile", p.get("mobile"));
        address.put("area_id", p.get("area_id"));
        address.put("region_str", region);
        address.put("area_detail", p.get("area_detail"));
        address.put("is_default", isDefault ? "Y" : "N");
        return null;
    }

    private Map<String, String> address(StubServer.Account a, String id) throws StubServer.Refusal {
        for (Map<String, String> address : addresses(a)) {
            if (address.get("id").equals(id)) return address;
        }
        throw new StubServer.Refusal(1, "地址不存在");
    }

    private Object deleteAddress(StubServer.Account a, String id) throws StubServer.Refusal {
        addresses(a).remove(address(a, id));
        return null;
    }

    // ---- cart (203; 202 lists a.cart)

    /** The whole cart as the app sends it: each entry is completed from the course it names. */
    private Object saveCart(StubServer.Account a, String courseData) throws StubServer.Refusal {
        List<Map<String, Object>> cart = new ArrayList<>();
        for (Map<String, Object> entry : goods(courseData)) {
            JsonObject course = course(entry);
            entry.put("name", course.get("name").getAsString());
            entry.put("icon", course.get("icon").getAsString());
            entry.put("amount", course.get("amount").getAsString());
            entry.put("buy_num", 1);
            entry.remove("checked");
            cart.add(entry);
        }
        synchronized (a.cart) {
            a.cart.clear();
            a.cart.addAll(cart);
        }
        return null;
    }

    private List<Map<String, Object>> goods(String courseData) throws StubServer.Refusal {
        try {
            List<Map<String, Object>> list = gson.fromJson(courseData, new TypeToken<List<Map<String, Object>>>() {}.getType());
            if (list != null) return list;
        } catch (RuntimeException e) {
            // answered below
        }
        throw new StubServer.Refusal(1, "商品数据有误");
    }

    /**
     * What a cart entry or order line names, as id, name, icon, amount, age_type and is_have_tool:
     * a course of the school's tabs (its teaching aid from school_lessons.special), the core course
     * by its plan (charge_type) and tool (express_type), or a goods item of the home feed by its
     * option (charge_type).
     */
    private JsonObject course(Map<String, Object> entry) throws StubServer.Refusal {
        String id = String.valueOf(entry.get("course_id"));
        JsonObject lessons = server.section("school_lessons").getAsJsonObject();
        for (Map.Entry<String, JsonElement> tab : server.section("school").getAsJsonObject().getAsJsonObject("courses").entrySet()) {
            for (JsonElement e : tab.getValue().getAsJsonArray()) {
                if (!e.getAsJsonObject().get("id").getAsString().equals(id)) continue;
                JsonObject course = e.getAsJsonObject().deepCopy();
                JsonObject extra = lessons.getAsJsonObject("special").getAsJsonObject(id);
                course.addProperty("is_have_tool", extra == null ? 0 : extra.get("is_have_tool").getAsInt());
                return course;
            }
        }
        JsonObject core = lessons.getAsJsonObject("core");
        if (core.get("id").getAsString().equals(id)) {
            for (JsonElement plan : core.getAsJsonArray("charge_config")) {
                if (!plan.getAsJsonObject().get("id").getAsString().equals(entry.get("charge_type"))) continue;
                for (JsonElement tool : plan.getAsJsonObject().getAsJsonArray("tool")) {
                    if (!tool.getAsJsonObject().get("express_type").getAsString().equals(entry.get("express_type"))) continue;
                    return line(id, core.get("title").getAsString() + "（" + plan.getAsJsonObject().get("title").getAsString() + "）",
                            plan.getAsJsonObject().get("icon").getAsString(), tool.getAsJsonObject().get("amount").getAsString(),
                            tool.getAsJsonObject().get("express_name").getAsString(), tool.getAsJsonObject().get("is_have_tool").getAsInt());
                }
            }
            throw new StubServer.Refusal(1, "请选择课程");
        }
        for (JsonElement e : server.section("home").getAsJsonObject().getAsJsonArray("goods_list")) {
            JsonObject g = e.getAsJsonObject();
            if (!g.get("id").getAsString().equals(id)) continue;
            for (JsonElement option : JsonParser.parseString(g.get("opt1").getAsString()).getAsJsonArray()) {
                if (!option.getAsJsonObject().get("key").getAsString().equals(entry.get("charge_type"))) continue;
                return line(id, g.get("name").getAsString(), g.get("images").getAsString(),
                        option.getAsJsonObject().get("amount").getAsString(), option.getAsJsonObject().get("name").getAsString(), 1);
            }
            throw new StubServer.Refusal(1, "请选择规格");
        }
        throw new StubServer.Refusal(1, "商品不存在");
    }

    private static JsonObject line(String id, String name, String icon, String amount, String ageType, int isHaveTool) {
        JsonObject line = new JsonObject();
        line.addProperty("id", id);
        line.addProperty("name", name);
        line.addProperty("icon", icon);
        line.addProperty("amount", amount);
        line.addProperty("age_type", ageType);
        line.addProperty("is_have_tool", isHaveTool);
        return line;
    }

    // ---- coupons (204) and orders (207, 201, 205, 209, 210, 211, 319, 320)

    /** The coupons handed to the account, in date, and not held by another live order. */
    private List<Object> usableCoupons(StubServer.Account a, List<String> only) {
        List<String> held = new ArrayList<>();
        for (Order o : orders(a)) {
            if (!"cancel".equals(o.status)) held.addAll(o.coupons);
        }
        String today = LocalDate.now().toString();
        List<Object> usable = new ArrayList<>();
        for (JsonElement e : server.section("coupons").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            String id = c.get("id").getAsString();
            if (a.handedCoupons.contains(id) && !held.contains(id) && (only == null || only.contains(id))
                    && today.compareTo(c.get("start_time").getAsString()) >= 0 && today.compareTo(c.get("end_time").getAsString()) <= 0) {
                usable.add(server.plain(c));
            }
        }
        return usable;
    }

    private List<Order> orders(StubServer.Account a) {
        return orders.computeIfAbsent(a.id, id -> {
            List<Order> list = new java.util.concurrent.CopyOnWriteArrayList<>();
            Gson history = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            for (JsonElement e : server.section("order_history").getAsJsonArray()) {
                list.add(history.fromJson(e, Order.class));
            }
            return list;
        });
    }

    private Order order(StubServer.Account a, String id) throws StubServer.Refusal {
        for (Order o : orders(a)) {
            if (o.id.equals(id) && !o.deleted) return o;
        }
        throw new StubServer.Refusal(1, "订单不存在");
    }

    @SuppressWarnings("unchecked")
    private Object submit(StubServer.Account a, Map<String, String> p) throws StubServer.Refusal {
        Order o = new Order();
        o.type = isEmpty(p.get("type")) ? "course" : p.get("type");
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> item : goods(p.get("course_data"))) {
            JsonObject course = course(item);
            int count = item.get("buy_num") == null ? 1 : ((Number) item.get("buy_num")).intValue();
            total = total.add(new BigDecimal(course.get("amount").getAsString()).multiply(BigDecimal.valueOf(count)));
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("course_id", course.get("id").getAsString());
            line.put("title", course.get("name").getAsString());
            line.put("subtitle", course.has("age_type") ? course.get("age_type").getAsString() : "");
            line.put("icon", course.get("icon").getAsString());
            line.put("amount", course.get("amount").getAsString());
            line.put("buy_num", String.valueOf(count));
            // The baby the line is bought for: its own, else the order's.
            line.put("baby_id", String.valueOf(item.getOrDefault("baby_id", p.getOrDefault("baby_id", ""))));
            o.courses.add(line);
            if (course.get("is_have_tool").getAsInt() == 1 || "goods".equals(o.type)) o.isHaveTool = 1;
        }
        if (o.courses.isEmpty()) throw new StubServer.Refusal(1, "请选择商品");
        o.coupons = gson.fromJson(p.getOrDefault("use_gifts", "[]"), List.class);
        List<Object> coupons = usableCoupons(a, o.coupons);
        if (coupons.size() != o.coupons.size()) throw new StubServer.Refusal(1, "优惠券不可用");
        BigDecimal off = BigDecimal.ZERO;
        for (Object c : coupons) {
            Map<String, Object> coupon = (Map<String, Object>) c;
            if (coupons.size() > 1 && !"0".equals(coupon.get("unique"))) throw new StubServer.Refusal(1, "优惠券不支持叠加");
            if (total.compareTo(new BigDecimal(String.valueOf(coupon.get("buy_min")))) < 0) throw new StubServer.Refusal(1, "未满足最小购买金额");
            off = off.add(new BigDecimal(String.valueOf(coupon.get("amount"))));
        }
        BigDecimal pay = total.subtract(off).max(BigDecimal.ZERO);
        if (!same(p.get("total_amount"), total) || !same(p.get("pay_amount"), pay)) throw new StubServer.Refusal(1, "订单金额有误，请刷新后重试");
        if (!isEmpty(p.get("area_id"))) {
            Map<String, String> address = address(a, p.get("area_id"));
            o.name = address.get("name");
            o.mobile = address.get("mobile");
            o.area = address.get("region_str") + address.get("area_detail");
        } else if (o.isHaveTool == 1) {
            throw new StubServer.Refusal(1, "请选择地址");
        }
        o.id = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", nextId++);
        o.status = "init";
        o.addTime = LocalDateTime.now().format(TIME);
        o.amount = total.setScale(2).toPlainString();
        o.payAmount = pay.setScale(2).toPlainString();
        o.remark = p.getOrDefault("remark", "");
        orders(a).add(0, o);
        // What was bought leaves the cart.
        synchronized (a.cart) {
            a.cart.removeIf(entry -> o.courses.stream().anyMatch(line -> line.get("course_id").equals(String.valueOf(entry.get("course_id")))));
        }
        return Map.of("order_id", o.id);
    }

    private static boolean same(String sent, BigDecimal value) {
        try {
            return sent != null && new BigDecimal(sent).compareTo(value) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private Object orderList(StubServer.Account a, Map<String, String> p) {
        JsonObject statuses = server.section("order_status").getAsJsonObject();
        List<Object> list = new ArrayList<>();
        for (Order o : orders(a)) {
            if (!o.deleted && (isEmpty(p.get("status")) || p.get("status").equals(o.status))) list.add(info(o));
        }
        int offset = Integer.parseInt(p.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(p.getOrDefault("limit", "20"));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", new ArrayList<>(list.subList(Math.min(offset, list.size()), Math.min(offset + limit, list.size()))));
        page.put("status_list", server.plain(statuses.get("status_list")));
        page.put("head_status_list", server.plain(statuses.get("head_status_list")));
        return page;
    }

    private Map<String, Object> info(Order o) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", o.id);
        info.put("add_time", o.addTime);
        info.put("amount", o.amount);
        info.put("pay_amount", o.payAmount);
        info.put("status", o.status);
        info.put("type", o.type);
        info.put("remark", o.remark);
        info.put("order_name", o.name);
        info.put("order_mobile", o.mobile);
        info.put("order_area", o.area);
        info.put("order_remark", o.orderRemark);
        info.put("is_have_tool", o.isHaveTool);
        info.put("course_list", o.courses);
        return info;
    }

    /** status "cancel" closes an unpaid order; "recover" deletes a closed or completed one. */
    private Object cancel(StubServer.Account a, Map<String, String> p) throws StubServer.Refusal {
        Order o = order(a, p.get("order_id"));
        if ("cancel".equals(p.get("status")) && "init".equals(o.status)) {
            o.status = "cancel";
        } else if ("recover".equals(p.get("status")) && List.of("cancel", "unevaluate", "finished").contains(o.status)) {
            o.deleted = true;
        } else {
            throw new StubServer.Refusal(1, "当前订单状态不能进行此操作");
        }
        return null;
    }

    /** The pay order handed to the pay service: WeChat's fields, or Alipay's signed order string. */
    private Object pay(StubServer.Account a, Map<String, String> p) throws StubServer.Refusal {
        Order o = order(a, p.get("order_id"));
        if (!"init".equals(o.status)) throw new StubServer.Refusal(1, "订单已支付或已关闭");
        if (!same(p.get("amount"), new BigDecimal(o.payAmount))) throw new StubServer.Refusal(1, "支付金额有误");
        String trade = "T" + o.id + String.format("%03d", nextId++ % 1000);
        trades.put(trade, new String[]{a.id, o.id});
        String nonce = StubServer.md5(trade).substring(0, 16);
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, Object> model = new LinkedHashMap<>();
        if ("wx_pay".equals(p.get("type"))) {
            model.put("appId", "stub-wx-app");
            model.put("partnerId", "stub-partner");
            model.put("prepayId", trade);
            model.put("nonceStr", nonce);
            model.put("timeStamp", time);
            model.put("sign", StubServer.md5("appid=stub-wx-app&noncestr=" + nonce + "&prepayid=" + trade + "&timestamp=" + time).toUpperCase());
        } else if ("ali_pay".equals(p.get("type"))) {
            String order = "app_id=stub-ali-app&out_trade_no=" + trade + "&total_amount=" + o.payAmount + "&timestamp=" + time;
            model.put("ali_pay_result", order.replace("&", "&amp;") + "&amp;sign=" + StubServer.md5(order));
        } else {
            throw new StubServer.Refusal(1, "请选择支付方式");
        }
        return model;
    }

    /**
     * The pay service's notice that a trade was paid: its order becomes paid (awaiting shipping),
     * its coupons used, and its school and core courses bought for the baby each line names (or
     * the account's first).
     */
    boolean paid(String trade) {
        String[] ids = trades.remove(trade);
        StubServer.Account a = ids == null ? null : server.accounts.get(ids[0]);
        if (a == null) return false;
        for (Order o : orders.getOrDefault(ids[0], List.of())) {
            if (o.id.equals(ids[1]) && "init".equals(o.status)) {
                o.status = "paid";
                o.coupons.forEach(id -> a.couponStatus.put(id, "used"));
                for (Map<String, Object> line : o.courses) {
                    String id = (String) line.get("course_id");
                    String type = id.equals(server.lessonsId("core")) ? "core" : isSchoolCourse(id) ? "special" : null;
                    String baby = (String) line.get("baby_id");
                    if (isEmpty(baby) && !a.babies.isEmpty()) baby = a.babies.get(0).get("id");
                    if (type == null || isEmpty(baby)) continue;
                    a.courses.computeIfAbsent(baby, b -> ConcurrentHashMap.newKeySet()).add(id);
                    a.myCourses.add(0, Map.of("course_id", id, "type", type, "dateline", LocalDate.now().toString()));
                }
                if (o.isHaveTool == 1) {
                    Map<String, Object> aid = new LinkedHashMap<>();
                    aid.put("title", o.courses.get(0).get("title"));
                    aid.put("status", "N");
                    aid.put("expect_time", LocalDate.now().plusDays(3).toString());
                    aid.put("express_arr", new ArrayList<>());
                    o.aids.add(aid);
                }
                return true;
            }
        }
        return false;
    }

    /** Teaching aids of the account's orders: by status (N pending, Y shipped) or of one order. */
    private Object aids(StubServer.Account a, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Order o : orders(a)) {
            if (o.deleted || !isEmpty(p.get("order_id")) && !o.id.equals(p.get("order_id"))) continue;
            for (Map<String, Object> aid : o.aids) {
                if (!isEmpty(p.get("status")) && !p.get("status").equals(aid.get("status"))) continue;
                Map<String, Object> row = new LinkedHashMap<>(aid);
                row.put("order_id", o.id);
                row.put("image", o.courses.get(0).get("icon"));
                row.put("area", o.area);
                list.add(row);
            }
        }
        return Map.of("list", list);
    }

    /** 319: a score (1 to 5) and a text for each course of an order awaiting evaluation. */
    private Object evaluate(StubServer.Account a, Map<String, String> p) throws StubServer.Refusal {
        Order o = order(a, p.get("order_id"));
        if (!"unevaluate".equals(o.status)) throw new StubServer.Refusal(1, "该订单不能评价");
        List<Map<String, Object>> rated = goods(p.get("evaluate_content"));
        if (rated.size() != o.courses.size()) throw new StubServer.Refusal(1, "请完成订单评分和建议后提交");
        for (int i = 0; i < rated.size(); i++) {
            String score = String.valueOf(rated.get(i).get("score"));
            if (!score.matches("[1-5]") || isEmpty((String) rated.get(i).get("content"))) {
                throw new StubServer.Refusal(1, "请完成订单评分和建议后提交");
            }
            o.courses.get(i).put("score", score);
            o.courses.get(i).put("content", rated.get(i).get("content"));
        }
        o.status = "finished";
        return null;
    }

    private boolean isSchoolCourse(String id) {
        return server.section("school_lessons").getAsJsonObject().getAsJsonObject("special").has(id);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
