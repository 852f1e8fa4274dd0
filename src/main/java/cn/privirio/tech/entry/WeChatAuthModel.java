package cn.privirio.tech.entry;

/**
 * Result of a WeChat sign-in: mobile is 0 while no phone is bound.
 */
public class WeChatAuthModel {
    private long mobile;
    private int have_babys;

    public long getMobile() {
        return mobile;
    }

    public void setMobile(long mobile) {
        this.mobile = mobile;
    }

    public int getHave_babys() {
        return have_babys;
    }

    public void setHave_babys(int have_babys) {
        this.have_babys = have_babys;
    }
}
