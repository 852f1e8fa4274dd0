/*
 * Holds a gift list whose entries reuse CouponListModel.UseListBean, the same item type used for
 * coupon lists.
 */
package cn.privirio.tech.entry;

import java.util.List;

public class DialogGiftModel {
    private List<CouponListModel.UseListBean> gift;

    public List<CouponListModel.UseListBean> getGift() {
        return gift;
    }

    public void setGift(List<CouponListModel.UseListBean> gift) {
        this.gift = gift;
    }
}
