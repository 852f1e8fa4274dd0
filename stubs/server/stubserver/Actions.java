/*
 * Part of the stand-in backend (see StubServer): the answer to each action the app sends, worked
 * out from the device's and the account's state and from content.json.
 */
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

class Actions {

    /** Wrong SMS codes a device may send before it is blocked (and must solve a captcha). */
    static final int MAX_FAILED_LOGINS = 5;
    static final long SMS_VALID_MILLIS = 5 * 60 * 1000;

    private final StubServer server;
    private final MainContent main;
    private final HomeActions home;
    private final AgentActions agent;
    final ShopActions shop;
    private final SchoolActions school;
    private final MineActions mine;
    private final Random random = new Random();
    /** mobile + sms type → issued code and when. */
    private final Map<String, long[]> smsCodes = new ConcurrentHashMap<>();
    /** WeChat unionId → account id. */
    private final Map<String, String> wechat = new ConcurrentHashMap<>();
    private int nextId = 1;

    Actions(StubServer server) {
        this.server = server;
        this.main = new MainContent(server);
        this.agent = new AgentActions(server);
        this.home = new HomeActions(server, main, agent);
        this.shop = new ShopActions(server);
        this.school = new SchoolActions(server);
        this.mine = new MineActions(server);
    }

    Object answer(StubServer.Device device, int action, Map<String, String> p, Map<String, byte[]> uploads)
            throws StubServer.Refusal, IOException {
        switch (action) {
            case 402: // version check
                return server.plain(server.section("version"));
            case 408: // user agreement and privacy policy
                return server.plain(server.section("about"));
            case 411: // captcha and agent page addresses
                return Map.of("captcha_url", server.url() + "captcha", "trader_url", server.url() + "agent");
            case 605: // captcha answer
                if (device.captcha == null || !device.captcha.equals(p.get("captcha"))) {
                    throw new StubServer.Refusal(1, "验证码错误");
                }
                device.blocked = false;
                device.failedLogins = 0;
                device.captcha = null;
                return null;
            case 600: // send an SMS code
                return sendSms(p.get("mobile"), p.get("sms_type"));
            case 602: // log in with phone and code
                checkSms(device, p.get("mobile"), "app_login", p.get("verify_sm"));
                device.account = account(p.get("mobile"));
                return null;
            case 601: // bind a phone to the WeChat account
                StubServer.Account wx = loggedIn(device);
                checkSms(device, p.get("mobile"), "app_binding", p.get("verify_sm"));
                StubServer.Account phone = find(p.get("mobile"));
                if (phone == null) {
                    wx.mobile = p.get("mobile");
                } else if (phone != wx) {
                    // The phone's account wins; the WeChat account's own data is dropped.
                    wechat.replaceAll((unionId, id) -> id.equals(wx.id) ? phone.id : id);
                    server.accounts.remove(wx.id);
                    device.account = phone;
                }
                return null;
            case 606: // WeChat sign-in
                return wechatLogin(device, p);
            case 603: // my info
                return myInfo(loggedIn(device));
            case 406: // image upload
                return upload(loggedIn(device), uploads);
            case 103: // add a baby
                return saveBaby(loggedIn(device), null, p);
            case 116: // update a baby
                return saveBaby(loggedIn(device), p.get("id"), p);
            case 404: // home feed
                return main.home(loggedIn(device));
            case 502: // kitchen classes
                return main.kitchenMain();
            case 503: // recipes, paged
                return main.kitchenList(p);
            case 314: // school tabs
                return main.schoolTabs();
            case 303: // one school tab's page
                return main.schoolPage(loggedIn(device), p.get("type"));
            case 202: // cart
                return main.cart(loggedIn(device));
            case 415: // coupons not handed out yet
                return main.newCoupons(loggedIn(device));
            case 322: // media progress
                return main.saveProgress(loggedIn(device), p);
            case 310: // lesson finished
                return main.learned(loggedIn(device), p.get("section_id"));
            case 120: // punch in
                return main.punch(loggedIn(device));
            case 109: // collect
            case 107: // cancel a collect
                return collect(loggedIn(device), action == 109, p.get("type"), p.get("id"));
            case 110: // like
            case 111: // cancel a like
                return like(loggedIn(device), action == 110, p.get("type"), p.get("id"));
            case 500: case 501: case 504: case 505: case 506: case 507: case 800: case 409: case 405: case 414: case 315: // home area
                return home.answer(loggedIn(device), action, p);
            case 900: case 901: case 902: case 903: case 904: // agent
                return agent.answer(loggedIn(device), action, p);
            case 200: case 104: case 105: case 203: case 204: case 207: // addresses, cart, coupons, orders
            case 201: case 205: case 209: case 210: case 211: case 319: case 320:
                return shop.answer(loggedIn(device), action, p);
            case 302: case 304: case 306: case 307: case 311: case 312: case 313: case 316: case 119: case 323: case 324:
            case 325: case 326: // school: courses, lessons and their state per baby
                return school.answer(loggedIn(device), action, p);
            case 100: case 106: case 108: case 112: case 113: case 114: case 117: case 118: case 317: case 604:
                return mine.answer(device, loggedIn(device), action, p);
            default:
                throw new StubServer.Refusal(1, "未知的接口: " + action);
        }
    }

    private Object collect(StubServer.Account a, boolean add, String type, String id) throws StubServer.Refusal {
        if (type == null || id == null || id.isEmpty()) throw new StubServer.Refusal(1, "参数错误");
        List<String> ids = a.collects.computeIfAbsent(type, t -> new java.util.concurrent.CopyOnWriteArrayList<>());
        ids.remove(id);
        if (add) ids.add(0, id);
        return null;
    }

    private Object like(StubServer.Account a, boolean add, String type, String id) throws StubServer.Refusal {
        if (type == null || id == null || id.isEmpty()) throw new StubServer.Refusal(1, "参数错误");
        if (add) a.likes.add(type + "/" + id); else a.likes.remove(type + "/" + id);
        return null;
    }

    private StubServer.Account loggedIn(StubServer.Device device) throws StubServer.Refusal {
        if (device.account == null) throw new StubServer.Refusal(StubServer.NOT_LOGIN, "请先登录");
        return device.account;
    }

    private StubServer.Account find(String mobile) {
        for (StubServer.Account a : server.accounts.values()) {
            if (mobile.equals(a.mobile)) return a;
        }
        return null;
    }

    private StubServer.Account account(String mobile) {
        StubServer.Account a = find(mobile);
        if (a != null) return a;
        a = new StubServer.Account(String.valueOf(nextId++));
        a.mobile = mobile;
        a.name = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        server.accounts.put(a.id, a);
        return a;
    }

    /** Works as an SMS gateway would: the code goes to the phone (printed here) and is kept. */
    private Object sendSms(String mobile, String type) throws StubServer.Refusal {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new StubServer.Refusal(1, "手机号格式不正确");
        long code = 100000 + random.nextInt(900000);
        smsCodes.put(mobile + "/" + type, new long[]{code, System.currentTimeMillis()});
        System.out.println("SMS to " + mobile + ": " + code);
        return null;
    }

    private void checkSms(StubServer.Device device, String mobile, String type, String code) throws StubServer.Refusal {
        long[] issued = smsCodes.get(mobile + "/" + type);
        if (issued == null || !String.valueOf(issued[0]).equals(code)) {
            if (++device.failedLogins >= MAX_FAILED_LOGINS) {
                device.blocked = true;
                throw new StubServer.Refusal(StubServer.IP_LOCK, "错误次数过多，请验证后继续");
            }
            throw new StubServer.Refusal(1, "验证码错误");
        }
        if (System.currentTimeMillis() - issued[1] > SMS_VALID_MILLIS) {
            smsCodes.remove(mobile + "/" + type);
            throw new StubServer.Refusal(1, "验证码已过期，请重新获取");
        }
        smsCodes.remove(mobile + "/" + type);
        device.failedLogins = 0;
    }

    private Object wechatLogin(StubServer.Device device, Map<String, String> p) {
        if (device.account != null) { // binding WeChat to the account logged in; it leaves any other account
            String before = wechat.put(p.get("unionId"), device.account.id);
            if (before != null && server.accounts.containsKey(before)) server.accounts.get(before).wxName = null;
            device.account.wxName = p.get("nickName");
        }
        String id = wechat.get(p.get("unionId"));
        StubServer.Account a = id == null ? null : server.accounts.get(id);
        if (a == null) {
            a = new StubServer.Account(String.valueOf(nextId++));
            a.name = p.get("nickName");
            a.image = p.get("avatarUrl");
            a.wxName = p.get("nickName");
            server.accounts.put(a.id, a);
            wechat.put(p.get("unionId"), a.id);
        }
        device.account = a;
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("mobile", a.mobile == null ? 0 : Long.parseLong(a.mobile));
        auth.put("have_babys", a.babies.size());
        return auth;
    }

    private Object myInfo(StubServer.Account a) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("mobile", a.mobile == null ? "" : a.mobile);
        info.put("name", a.name);
        info.put("image", a.image == null ? "" : a.image);
        info.put("wx_name", a.wxName == null ? "" : a.wxName);
        List<Object> babies = new ArrayList<>();
        for (Map<String, String> baby : a.babies) {
            Map<String, String> b = new LinkedHashMap<>(baby);
            LocalDate birthday = LocalDate.parse(baby.get("birthday"));
            b.put("days", String.valueOf(Math.abs(ChronoUnit.DAYS.between(birthday, LocalDate.now()))));
            // A birthday is confirmed once the baby is born; a due date may still change.
            b.put("is_confirm", !"U".equals(baby.get("sex")) && !birthday.isAfter(LocalDate.now()) ? "Y" : "N");
            babies.add(b);
        }
        info.put("baby_list", babies);
        info.put("code", a.id);
        info.put("real_verified", a.realName != null ? "Y" : "N");
        return info;
    }

    private Object upload(StubServer.Account a, Map<String, byte[]> uploads) throws IOException, StubServer.Refusal {
        if (uploads.isEmpty()) throw new StubServer.Refusal(1, "请选择图片");
        Map.Entry<String, byte[]> file = uploads.entrySet().iterator().next();
        String name = a.id + "-" + System.nanoTime() + "-" + file.getKey().replaceAll("[^\\w.]", "");
        Files.write(server.files.resolve(name), file.getValue());
        return Map.of("img_url", server.url() + "files/" + name);
    }

    private Object saveBaby(StubServer.Account a, String id, Map<String, String> p) throws StubServer.Refusal {
        if (p.get("name") == null || p.get("name").isEmpty()) throw new StubServer.Refusal(1, "请输入宝宝昵称");
        if (!"M".equals(p.get("sex")) && !"F".equals(p.get("sex")) && !"U".equals(p.get("sex"))) {
            throw new StubServer.Refusal(1, "请选择性别");
        }
        LocalDate birthday;
        try {
            birthday = LocalDate.parse(p.get("birthday"));
        } catch (Exception e) {
            throw new StubServer.Refusal(1, "请选择宝宝生日");
        }
        Map<String, String> baby = null;
        for (Map<String, String> b : a.babies) {
            if (b.get("id").equals(id)) baby = b;
        }
        if (id != null && baby == null) throw new StubServer.Refusal(1, "宝宝不存在");
        if (baby == null) {
            baby = new LinkedHashMap<>();
            baby.put("id", String.valueOf(nextId++));
            baby.put("add_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            baby.put("image", "");
            a.babies.add(baby);
        } else if (!"U".equals(baby.get("sex")) && !LocalDate.parse(baby.get("birthday")).isAfter(LocalDate.now())
                && !birthday.toString().equals(baby.get("birthday"))) {
            throw new StubServer.Refusal(1, "无法修改生日");
        }
        baby.put("name", p.get("name"));
        baby.put("sex", p.get("sex"));
        baby.put("birthday", birthday.toString());
        if (p.get("img") != null) baby.put("image", p.get("img"));
        return null;
    }

    /** The captcha picture for /captcha/&lt;uuid&gt;&lt;5 random characters&gt;: a new code each time. */
    byte[] captcha(String path) throws IOException {
        StubServer.Device device = server.devices.get(path.substring(0, Math.min(36, path.length())));
        String code = String.valueOf(1000 + random.nextInt(9000));
        if (device != null) device.captcha = code;
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 48);
        g.setColor(new Color(0x33, 0x55, 0x99));
        // Seven-segment digits, so no font is needed.
        int[][] segments = {{0, 0, 1, 0}, {1, 0, 1, 1}, {1, 1, 1, 2}, {0, 2, 1, 2}, {0, 1, 0, 2}, {0, 0, 0, 1}, {0, 1, 1, 1}};
        String[] lit = {"1111110", "0110000", "1101101", "1111001", "0110011", "1011011", "1011111", "1110000", "1111111", "1111011"};
        for (int i = 0; i < code.length(); i++) {
            String on = lit[code.charAt(i) - '0'];
            int x = 12 + i * 26, y = 8;
            for (int s = 0; s < 7; s++) {
                if (on.charAt(s) != '1') continue;
                int[] seg = segments[s];
                int x1 = x + seg[0] * 14, y1 = y + seg[1] * 15, x2 = x + seg[2] * 14, y2 = y + seg[3] * 15;
                g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1) + 3, Math.abs(y2 - y1) + 3);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
