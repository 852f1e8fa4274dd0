/*
 * Part of the stand-in backend (see StubServer): the agent screens' actions. Each account's
 * balance, award, Alipay account and cooperation requests are kept on StubServer.Account; a new
 * agent starts from content.json's "agent". Poster QR codes (and the WeChat service's, for
 * HomeActions) are drawn with ZXing into the server's files.
 */
package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class AgentActions {

    private static final List<String> POSTER_TYPES = List.of("admission", "business", "invite");

    private final StubServer server;

    AgentActions(StubServer server) {
        this.server = server;
    }

    Object answer(StubServer.Account a, int action, Map<String, String> p) throws StubServer.Refusal, IOException {
        switch (action) {
            case 900: // balance and Alipay account
                return Map.of("trader_info", Map.of("available_amount", money(balance(a)),
                        "alipay_account", a.alipayAccount, "account_name", a.alipayName));
            case 901: // withdraw to Alipay
                return withdraw(a, p);
            case 902: // cooperation request
                return cooperate(a, p.get("name"), p.get("mobile"));
            case 903: // poster data
                return poster(a, p.get("type"));
            default: // 904: the app's download QR
                return Map.of("download_info", Map.of("url", qr(server.url() + "download")));
        }
    }

    private BigDecimal balance(StubServer.Account a) {
        if (a.balance == null) a.balance = new BigDecimal(agent("balance"));
        return a.balance;
    }

    private String agent(String key) {
        return server.content.getAsJsonObject("agent").get(key).getAsString();
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private Object withdraw(StubServer.Account a, Map<String, String> p) throws StubServer.Refusal {
        for (String key : new String[]{"account", "amount", "real_name", "vcode"}) {
            if (p.get(key) == null || p.get(key).trim().isEmpty()) throw new StubServer.Refusal(1, "请填写完提现信息后再提交");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(p.get("amount"));
        } catch (NumberFormatException e) {
            throw new StubServer.Refusal(1, "请输入正确的金额");
        }
        // Money is kept to the fen, as a payment server does.
        if (amount.stripTrailingZeros().scale() > 2) throw new StubServer.Refusal(1, "请输入正确的金额");
        if (amount.compareTo(BigDecimal.ONE) < 0) throw new StubServer.Refusal(1, "提现金额需大于等于1元");
        synchronized (a) {
            if (amount.compareTo(balance(a)) > 0) throw new StubServer.Refusal(1, "输入金额大于可提现金额");
            a.balance = a.balance.subtract(amount);
            a.alipayAccount = p.get("account").trim();
            a.alipayName = p.get("real_name").trim();
        }
        return null;
    }

    private Object cooperate(StubServer.Account a, String name, String mobile) throws StubServer.Refusal {
        if (a.mobile == null || !a.mobile.equals(mobile)) throw new StubServer.Refusal(1, "请先绑定手机号");
        if (name == null || name.trim().isEmpty()) throw new StubServer.Refusal(1, "请输入姓名");
        Map<String, String> request = new LinkedHashMap<>();
        request.put("name", name.trim());
        request.put("mobile", mobile);
        request.put("time", LocalDateTime.now().withNano(0).toString());
        a.cooperations.add(request);
        return null;
    }

    private Object poster(StubServer.Account a, String type) throws StubServer.Refusal, IOException {
        if (type == null || !POSTER_TYPES.contains(type)) throw new StubServer.Refusal(1, "海报类型错误");
        if (a.award == null) a.award = new BigDecimal(agent("award_amount"));
        Map<String, Object> poster = new LinkedHashMap<>();
        poster.put("user_name", a.name);
        poster.put("user_img", a.image == null ? "" : a.image);
        // The code the account's friends enter (603's code), in a link for the poster's kind.
        poster.put("invite_img", qr(server.url() + "invite?type=" + type + "&code=" + URLEncoder.encode(a.id, StandardCharsets.UTF_8)));
        poster.put("award_amount", money(a.award));
        return poster;
    }

    /** A QR code picture of text, saved among the server's files; answers its address. */
    String qr(String text) throws IOException {
        String name = "qr-" + Integer.toHexString(text.hashCode()) + ".png";
        try {
            BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < bits.getWidth(); x++) {
                for (int y = 0; y < bits.getHeight(); y++) image.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            ImageIO.write(image, "png", server.files.resolve(name).toFile());
        } catch (WriterException e) {
            throw new IOException(e);
        }
        return server.url() + "files/" + name;
    }
}
