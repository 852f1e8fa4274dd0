/*
 * Adapter for a list of bank card models whose per-row view type and layout come from the supplied
 * MultiItemTypeSupport, such as the bank card type support that separates the add-card row from
 * ordinary card rows.
 */
package cn.privirio.tech.adapter.agent;

import android.content.Context;

import cn.privirio.tech.adapter.recycler.MultiItemCommonAdapter;
import cn.privirio.tech.adapter.recycler.MultiItemTypeSupport;
import cn.privirio.tech.adapter.recycler.ViewHolder;
import cn.privirio.tech.entry.BankCardModel;

import java.util.List;

public class SelBankCardAdapter extends MultiItemCommonAdapter<BankCardModel> {
    public SelBankCardAdapter(Context context, List<BankCardModel> dataList, MultiItemTypeSupport<BankCardModel> typeSupport) {
        super(context, dataList, typeSupport);
    }

    @Override
    public void convert(ViewHolder holder, BankCardModel bankCardModel) {

    }
}
