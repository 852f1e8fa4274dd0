/*
 * Builds one review row for each course in an order: the icon, the title, a star bar and a text
 * box. A change to the star bar is written back to the item's score as a whole-number string, and
 * edits in the text box are written back to the item's content. Because the list items themselves
 * hold what the user entered, the caller can read the same list afterwards to collect every
 * review. Rows are recycled, so each bind swaps out the text watcher before it restores the item's
 * text.
 */
package cn.privirio.tech.adapter.mine;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.recycler.CommonAdapter;
import cn.privirio.tech.adapter.recycler.ViewHolder;
import cn.privirio.tech.entry.OrderDetailModel;
import cn.privirio.tech.util.glide.ImageLoadUtil;
import cn.privirio.tech.widget.RatingBar;

import java.util.List;

public class EvaluationAdapter extends CommonAdapter<OrderDetailModel.OrderInfoBean.CourseListBean> {

    public EvaluationAdapter(Context context, int layoutId, List<OrderDetailModel.OrderInfoBean.CourseListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, OrderDetailModel.OrderInfoBean.CourseListBean item) {
        holder.setText(R.id.name_tv, item.getTitle());
        ImageView img = holder.getView(R.id.goods_iv);
        ImageLoadUtil.loadRoundImageAndFail(item.getIcon(), img, 45, R.drawable.ic_order_goods_defult);
        RatingBar bar = holder.getView(R.id.ratingbar);
        // The rating is cast to int, which drops any fraction; for example, 3.5 stars is stored as
        // "3".
        bar.setOnRatingChangeListener(ratingCount -> item.setScore("" + ((int) ratingCount)));

        EditText evaluation = holder.getView(R.id.content_et);
        // The previous watcher is kept in the view's tag under the content_et key. It must be
        // removed before setText, or the new text would fire it and overwrite the content of
        // whichever item this recycled view last showed.
        Object oldWatcher = evaluation.getTag(R.id.content_et);
        if (oldWatcher instanceof TextWatcher) {
            evaluation.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The item's saved text is restored before the new watcher is attached, so restoring it
        // does not trigger a write back into the item.
        evaluation.setText(item.getContent());

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the whole current text into the item on every change, so the item always
                // holds the latest edit.
                item.setContent(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        evaluation.addTextChangedListener(watcher);
        // Stores the watcher so that the next bind of this view can find it and remove it.
        evaluation.setTag(R.id.content_et, watcher);
    }
}
