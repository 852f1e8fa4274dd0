package cn.privirio.tech.util.encryption;

/**
 * The key the server hands out (action 400). Kept in memory only: App.isLogin is set when a key
 * is fetched, so every process start fetches a new one.
 */
public class RSAKey {

    private static final RSAKey instance = new RSAKey();
    private String key = "";
    private String strEncrypt = "";

    public static RSAKey getInstance() {
        return instance;
    }

    public String key() {
        return key;
    }

    public void setKey(String key) {
        this.key = key == null ? "" : key;
    }

    public String getStrEncrypt() {
        return strEncrypt;
    }

    public void setStrEncrypt(String strEncrypt) {
        this.strEncrypt = strEncrypt == null ? "" : strEncrypt;
    }

    public void clear() {
        key = "";
        strEncrypt = "";
    }
}
