/*
 * Builds request headers, signatures and RSA-encrypted bodies for server calls, all based on
 * RSAKey's current key, plus MD5 fingerprints for web URLs. sortParams feeds doSign and, when
 * needEncrypt reports the server's flag, doEncrypt. toQuery and md5 are the shared building
 * blocks, so a key must be set before any signing or encrypting.
 */
package cn.privirio.tech.util.encryption;

import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import cn.privirio.tech.application.App;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;

/**
 * Request signing and encryption with the key from RSAKey (a Base64 X.509 RSA public key).
 * sign = md5("k1=v1&k2=v2..." over the sorted params + "&key=" + key); the encrypted form is the
 * sorted query string, RSA/PKCS#1 encrypted in blocks and Base64 encoded.
 */
public class SecurityUtil {

    /**
     * User-Agent of every request: device;os;uuid;action;timestamp. The key request has no
     * action field, so the header is where the server reads it.
     */
    public static String buildHeader(int action, String timestamp) {
        // Fields are separated by ';', so a joined value that contains one shifts every later
        // field when the header is split.
        return "android_" + Build.MANUFACTURER + "-" + Build.MODEL + ";" + Build.VERSION.RELEASE + ";"
                + App.getInstance().getUUID() + ";" + action + ";" + timestamp;
    }

    public static String doSign(Map<String, String> map) {
        // Example: {b=2, a=x y} sorts to a=x%20y&b=2, then &key=K is appended and the whole string
        // is hashed, so values are URL-encoded before hashing.
        return md5(toQuery(sortParams(map)) + "&key=" + RSAKey.getInstance().key());
    }

    public static Map<String, String> sortParams(Map<String, String> map) {
        // Returns a new TreeMap and leaves the input unchanged. Keys sort by String.compareTo, so
        // uppercase sorts before lowercase, and a null key throws NullPointerException.
        return new TreeMap<>(map);
    }

    public static boolean needEncrypt() {
        // Only the exact string "1" turns encryption on; any other flag value leaves it off.
        return "1".equals(RSAKey.getInstance().getStrEncrypt());
    }

    public static String doEncrypt(Map<String, String> map) {
        try {
            byte[] der = Base64.decode(RSAKey.getInstance().key(), Base64.NO_WRAP);
            RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // Encodes the map in its own iteration order, so pass the result of sortParams to get
            // the sorted form.
            byte[] plain = toQuery(map).getBytes(StandardCharsets.UTF_8);
            // PKCS#1 v1.5 padding takes 11 bytes of each block. A 1024-bit key gives 128 − 11 =
            // 117-byte chunks, so 250 plaintext bytes become chunks of 117, 117 and 16. That
            // yields 3 × 128 = 384 ciphertext bytes, or 512 Base64 characters.
            int block = (key.getModulus().bitLength() + 7) / 8 - 11;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < plain.length; i += block) {
                // After doFinal the cipher returns to its initialized state, so each chunk is
                // encrypted independently with the same key.
                out.write(cipher.doFinal(plain, i, Math.min(block, plain.length - i)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any key-parsing or cipher failure surfaces as an unchecked IllegalStateException, so
            // callers have no checked exceptions to handle.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Device fingerprint for web pages: md5 of the three values.
     */
    public static String Encryption(String uuid, String osRelease, String device) {
        // The three values are joined without separators before hashing.
        return md5(uuid + osRelease + device);
    }

    public static String createSignURL(String url, String uuid, String osRelease, String ua) {
        // Existing query parameters are kept. appendQueryParameter encodes each value, while the
        // sign is computed from the raw, unencoded values.
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("uuid", uuid)
                .appendQueryParameter("os", osRelease)
                .appendQueryParameter("ua", ua)
                .appendQueryParameter("sign", Encryption(uuid, osRelease, ua))
                .build().toString();
    }

    private static String toQuery(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // A separator goes only between pairs, so an empty map yields an empty string.
            if (sb.length() > 0) sb.append('&');
            sb.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue()));
        }
        return sb.toString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger(1, …) keeps the digest positive and %032x left-pads with zeros, so the
            // result is always 32 lowercase hex characters, even when the digest starts with zero
            // bytes.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
