/*
 * Carries the newest version number, the force flag, the release notes and the download url. Both
 * numbers are ints, so missing values read as 0, and with v at 0 no positive version code is below
 * it.
 */
package cn.privirio.tech.entry;

/**
 * Newest app version (request 402); force_upgrade 1 blocks start-up below version v.
 */
public class UpdateVersionModel {
    private int v;
    private int force_upgrade;
    private String info;
    private String url;

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public int getForce_upgrade() {
        return force_upgrade;
    }

    public void setForce_upgrade(int force_upgrade) {
        this.force_upgrade = force_upgrade;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
