/*
 * Wraps a single BabyListModel.BabyListBean in the field info, exposed through a getter and a
 * setter.
 */
package cn.privirio.tech.entry;

public class BabyModel {

    private BabyListModel.BabyListBean info;

    public BabyListModel.BabyListBean getInfo() {
        return info;
    }

    public void setInfo(BabyListModel.BabyListBean info) {
        this.info = info;
    }

}
