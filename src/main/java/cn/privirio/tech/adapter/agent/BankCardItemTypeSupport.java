/*
 * Maps bank card rows to two layouts: a model whose type is "0" gets the add-card view type, any
 * other type gets the show type, and getLayoutId turns any view type other than the add type into
 * the select layout.
 */
package cn.privirio.tech.adapter.agent;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.recycler.MultiItemTypeSupport;
import cn.privirio.tech.entry.BankCardModel;

public class BankCardItemTypeSupport implements MultiItemTypeSupport<BankCardModel> {
    private int TYPE_SHOW=201;
    private int TYPE_ADD=202;
    @Override
    public int getLayoutId(int itemType) {
        if(itemType==TYPE_ADD){
            return  R.layout.item_add_bank_card;
        }
        return R.layout.item_sel_bank_card;
    }

    @Override
    public int getItemViewType(int position, BankCardModel itemData) {
        if(itemData.getType().equals("0")){//0新增账号
            return TYPE_ADD;
        }
        return TYPE_SHOW;
    }

}
