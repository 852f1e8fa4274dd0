/*
 * Binds manual list items into rows whose image height is computed from a per-item width:height
 * proportion, with an overlay layout shown or hidden for every row depending on whether the
 * adapter was built for collected items.
 */
package cn.privirio.tech.adapter.home;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.privirio.tech.R;
import cn.privirio.tech.entry.ManualModel;
import cn.privirio.tech.util.CommonUtil;
import cn.privirio.tech.util.glide.ImageLoadUtil;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ManualAdapter extends BaseQuickAdapter<ManualModel.ListBean, BaseViewHolder> {

    /**
     * Fixed at construction, so switching between the two row styles needs a new adapter.
     */
    private boolean isCollect;

    public ManualAdapter(int layoutResId, @Nullable List<ManualModel.ListBean> data, boolean isCollect) {
        super(layoutResId, data);
        this.isCollect = isCollect;
    }

    @Override
    protected void convert(BaseViewHolder helper, ManualModel.ListBean item) {

        ImageView imageView = helper.getView(R.id.item_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int mWidthPixels = dm.widthPixels;
        // The image width is half the screen after removing three 5dp spacings; e.g. 1080px at
        // density 3 gives (1080 - 3 * 15) / 2 = 517px.
        int widthValue = (mWidthPixels - CommonUtil.dpToPx(mContext, 5.0F) * 3) / 2;
        double heigthNum;
        if(TextUtils.isEmpty(item.getProportion())){
            heigthNum = 0.5625;
        }else {
            // The proportion is read as "width:height", so "4:3" gives 3 / 4 = 0.75 and a 517px
            // width yields 387.75 before CommonUtil.conversionInt makes it an int; an empty value
            // falls back to 0.5625, a 16:9 shape.
            String[] split = item.getProportion().split(":");
            heigthNum = Double.parseDouble(split[1]) / Double.parseDouble(split[0]);
        }
        int heightValue = CommonUtil.conversionInt(Double.parseDouble(String.valueOf(heigthNum * Double.parseDouble(String.valueOf(widthValue)))));
        layoutParams.height = heightValue;
        imageView.setLayoutParams(layoutParams);

        if (isCollect){
            helper.setVisible(R.id.item_layout, true);
        } else {
            helper.setVisible(R.id.item_layout, false);
        }

        ImageLoadUtil.loadRoundImage(item.getImage(), imageView, new CenterCrop());
        helper.setText(R.id.item_txt_title, item.getTitle());
        // The read count gets "阅读" appended, e.g. 120 becomes "120阅读".
        helper.setText(R.id.item_txt_num, item.getRead() + "阅读");

    }
}
