package cn.privirio.tech.entry;

/**
 * Key fetched at start-up (request 400): k is the key, encrypt the encryption flag, uid "1" when logged in.
 */
public class KeyBean {
    private String k;
    private String encrypt;
    private String uid;

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
