/*
 * Shows shopping-cart goods, each with its name, a price prefixed by the currency unit, a rounded
 * image and a checkbox that mirrors item.isChecked. Each row is a SwipeLayout that slides open
 * from the right to reveal a bottom panel. Tapping that panel asks for confirmation and then
 * removes the item, while tapping the row toggles the item's checked flag. Both actions notify the
 * optional ICallback after the data has changed.
 */
package cn.privirio.tech.adapter.mine;

import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.recycler.CommonAdapter;
import cn.privirio.tech.adapter.recycler.ViewHolder;
import cn.privirio.tech.application.App;
import cn.privirio.tech.entry.ShopCarModel;
import cn.privirio.tech.util.glide.ImageLoadUtil;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.daimajia.swipe.SwipeLayout;

import java.util.List;

public class ShopCarAdapter extends CommonAdapter<ShopCarModel.GoodsListBean> {

    private ICallback callback;

    public ShopCarAdapter(Context context, int layoutId, List<ShopCarModel.GoodsListBean> datas) {
        super(context, layoutId, datas);
    }

    public ShopCarAdapter(Context context, int layoutId, List<ShopCarModel.GoodsListBean> datas, ICallback callback) {
        super(context, layoutId, datas);
        this.callback = callback;
    }

    @Override
    public void convert(ViewHolder holder, ShopCarModel.GoodsListBean item) {
        holder.setText(R.id.title_tv, item.getName());
        // The currency symbol comes from the application's string resources, so it follows the
        // app's locale instead of being fixed in code.
        holder.setText(R.id.price_tv, App.getInstance().getString(R.string.currency_unit) + item.getAmount());
        ImageView img = holder.getView(R.id.goods_iv);
        ImageLoadUtil.loadRoundImage(item.getIcon(), img, new CenterCrop());
        holder.setChecked(R.id.cb, item.isChecked());

        SwipeLayout swipeLayout = holder.getView(R.id.swipe_layout);
        // LayDown keeps the bottom panel in place while the row's surface slides over it.
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.getView(R.id.bottom_wrapper));

        holder.getView(R.id.bottom_wrapper).setOnClickListener(v -> {
            new AlertDialog.Builder(mContext)
                    .setTitle("确定要删除吗")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (dialog, which) -> {
                        // The position is read when the user confirms, not when the row was bound,
                        // so the row removed is the one currently holding this holder.
                        remove(holder.getAdapterPosition());
                        // The callback is optional, since it is null when the three-argument
                        // constructor is used.
                        if (callback != null) {
                            callback.delItem();
                        }
                        dialog.dismiss();
                    })
                    .create()
                    .show();
        });

        holder.getView(R.id.item_layout).setOnClickListener(v -> {
            // Flips the checked flag on the backing item. notifyDataSetChanged then rebinds every
            // row, so the checkbox shows the new value through setChecked.
            mDatas.get(holder.getPosition()).setChecked(!mDatas.get(holder.getPosition()).isChecked());
            notifyDataSetChanged();
            if (callback != null) {
                callback.itemClick();
            }
        });
    }

    /**
     * delItem fires after a confirmed removal and itemClick after a checked toggle, both once the
     * list data has already changed.
     */
    public interface ICallback {
        void delItem();
        void itemClick();
    }
}
