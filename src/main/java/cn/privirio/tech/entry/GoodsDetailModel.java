/*
 * Pairs a GoodsInfoModel in info with a ShareModel in share_list. Despite its name, share_list
 * holds one ShareModel, not a list.
 */
package cn.privirio.tech.entry;

public class GoodsDetailModel {
    private GoodsInfoModel info;
    private ShareModel share_list;

    public GoodsInfoModel getInfo() {
        return info;
    }

    public void setInfo(GoodsInfoModel info) {
        this.info = info;
    }

    public ShareModel getShare_list() {
        return share_list;
    }

    public void setShare_list(ShareModel share_list) {
        this.share_list = share_list;
    }
}
