/*
 * Binds each AddressBean to a row showing the name, the phone, and region_str joined directly with
 * area_detail, plus a default marker and an edit icon whose taps go to the adapter's child-click
 * listener. The last row's divider is painted white and every other row's divider uses bg_line.
 */
package cn.privirio.tech.adapter.mine

import androidx.core.content.ContextCompat
import cn.privirio.tech.R
import cn.privirio.tech.entry.AddressBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class AddressAdapter(layoutResId: Int, data: MutableList<AddressBean>?) :
    BaseQuickAdapter<AddressBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: AddressBean) {
        helper.setText(R.id.item_txt_name, item.name)
            .setText(R.id.item_txt_phone, item.mobile)
            .setText(R.id.item_txt_address, item.region_str + item.area_detail)
            .addOnClickListener(R.id.item_img_edit)
        // The marker appears only when is_default is exactly "Y"; any other value or letter case
        // hides it.
        helper.setVisible(R.id.item_txt_default, item.is_default == "Y")
        // Both branches set the colour because holders are recycled, so a holder that was once
        // last would otherwise keep its white divider.
        if (helper.adapterPosition == mData.size - 1) {
            helper.setBackgroundColor(
                R.id.h_line,
                ContextCompat.getColor(mContext, R.color.white)
            )
        } else {
            helper.setBackgroundColor(
                R.id.h_line,
                ContextCompat.getColor(mContext, R.color.bg_line)
            )
        }
    }
}
