/*
 * Binds one row per CourseBean in a vlayout section. Each row shows the icon, name, summary, age
 * type, purchase count, a struck-through old price and a current price. The course's charge type
 * and purchase flag then decide which of the price, free and status labels stay visible. The row
 * count always equals the list size, and a tap reports only the row position to the
 * ItemClickListener. The list is held by reference, so each bind reads the caller's current
 * entries.
 */
package cn.privirio.tech.adapter.home.vlayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.privirio.tech.R;
import cn.privirio.tech.entry.CourseBean;
import cn.privirio.tech.util.glide.ImageLoadUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class HotCourseAdapter extends DelegateAdapter.Adapter {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * getItemCount and every bind read this list directly, so its size must match what the caller
     * last notified the adapter about.
     */
    private List<CourseBean> mData;
    private ItemClickListener listener;

    public HotCourseAdapter(Context context, LayoutHelper layoutHelper, List<CourseBean> data) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mData = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_hot_course, parent, false));
    }

    /**
     * Silences the lint warning for the concatenated strings set below, namely the purchase count
     * with its suffix and the two prices built from the currency unit.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        CustomTarget target = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                viewHolder.layout.setBackground(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        // The icon is loaded center-cropped with rounded corners into the row's image view through
        // the shared image loader.
        ImageLoadUtil.loadRoundImage(mData.get(position).getIcon(), viewHolder.imageView, new CenterCrop());
        viewHolder.title.setText(mData.get(position).getName());
        viewHolder.content.setText(mData.get(position).getSummary());
        viewHolder.age.setText(mData.get(position).getAge_type());
        // The purchase count is followed by a fixed Chinese suffix, with no plural handling.
        viewHolder.buyed_num_tv.setText(mData.get(position).getBuyed_num() + "人已购");
        // The currency unit comes from resources and is placed before the amount. For example, a
        // unit of "$" and an old amount of 99 give "$99", so the strike below spans indices 0 to
        // 3.
        String oldPrice = mContext.getString(R.string.currency_unit) + mData.get(position).getOld_amount();
        SpannableString spannableString = new SpannableString(oldPrice);
        // The span covers the whole string, and its exclusive ends keep any text appended later
        // from being struck through.
        spannableString.setSpan(new StrikethroughSpan(), 0, oldPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.oldPrice.setText(spannableString);
        String newPrice = mContext.getString(R.string.currency_unit) + mData.get(position).getAmount();
        viewHolder.newPrice.setText(newPrice);
        // Only a charge type exactly equal to "free" takes the else branch; any other value,
        // including null, is treated as paid. Every branch sets all four labels because a recycled
        // holder would otherwise keep the visibility left by an earlier row.
        if (!"free".equals(mData.get(position).getCharge_type())) {
            // Paid and not bought: both prices are shown and the free and bought labels are
            // hidden. Only a value equal to the string "0" counts as not bought, so any other
            // value, null included, leads to the bought layout.
            if ("0".equals(mData.get(position).is_buy())) {
                viewHolder.free.setVisibility(View.GONE);
                viewHolder.oldPrice.setVisibility(View.VISIBLE);
                viewHolder.newPrice.setVisibility(View.VISIBLE);
                viewHolder.buyed.setVisibility(View.GONE);
            } else {
                // Paid and bought: only the status label stays, with the fixed purchased text.
                viewHolder.buyed.setVisibility(View.VISIBLE);
                viewHolder.free.setVisibility(View.GONE);
                viewHolder.oldPrice.setVisibility(View.GONE);
                viewHolder.newPrice.setVisibility(View.GONE);
                viewHolder.buyed.setText("已购买");
            }

        } else {
            // Free and not yet claimed: the free label is shown next to the struck-through old
            // price, and the current price is hidden.
            if ("0".equals(mData.get(position).is_buy())) {
                viewHolder.free.setVisibility(View.VISIBLE);
                viewHolder.buyed.setVisibility(View.GONE);
                viewHolder.oldPrice.setVisibility(View.VISIBLE);
                viewHolder.newPrice.setVisibility(View.GONE);
            } else {
                // Free and claimed: only the status label stays, with the fixed claimed text,
                // which differs from the paid case.
                viewHolder.buyed.setVisibility(View.VISIBLE);
                viewHolder.free.setVisibility(View.GONE);
                viewHolder.oldPrice.setVisibility(View.GONE);
                viewHolder.newPrice.setVisibility(View.GONE);
                viewHolder.buyed.setText("已领取");
            }
        }

        // The lambda captures the position of this bind, and a recycled holder gets a new lambda
        // each time it is rebound.
        viewHolder.itemView.setOnClickListener(v -> {
            listener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout layout;
        private ImageView imageView;
        private TextView title, content, age, oldPrice, newPrice, free, buyed, buyed_num_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.item_layout);
            imageView = itemView.findViewById(R.id.item_img);
            title = itemView.findViewById(R.id.item_txt_title);
            content = itemView.findViewById(R.id.item_txt_content);
            age = itemView.findViewById(R.id.item_txt_age);
            oldPrice = itemView.findViewById(R.id.item_txt_old_price);
            newPrice = itemView.findViewById(R.id.item_txt_new_price);
            free = itemView.findViewById(R.id.item_txt_free);
            buyed = itemView.findViewById(R.id.item_txt_buy);
            buyed_num_tv = itemView.findViewById(R.id.buyed_num_tv);
        }
    }
}
