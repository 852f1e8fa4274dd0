/*
 * Shows the home page categories as one vlayout section: each row pairs a label from one list with
 * a type key from a parallel list, and the key picks the icon and is reported on click. The
 * section's item count comes from the label list alone, so the type list must hold at least as
 * many entries, in the same order.
 */
package cn.privirio.tech.adapter.home.vlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.privirio.tech.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

public class ClassifyAdapter extends DelegateAdapter.Adapter {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<String> mData;
    private List<String> mType;

    private ItemClickListener listener;

    public ClassifyAdapter(Context context , LayoutHelper layoutHelper , List<String> data,List<String> type){
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mData = data;
        this.mType = type;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_classify,parent,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.textView.setText(mData.get(position));
        // Known keys pick an icon, with "game" mapped to the interflow drawable; any other key
        // leaves the ImageView with whatever drawable the recycled holder last showed.
        switch (mType.get(position)) {
            case "wiki" :
                viewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_wiki));
                break;
            case "kitchen" :
                viewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_kitchen));
                break;
            case "education" :
                viewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_education));
                break;
            case "game" :
                viewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_interflow));
                break;
            case "public_class" :
                viewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_public_class));
                break;
            default:
                break;
        }

        // The listener is called without a null check, so it must be registered before a tap; the
        // type and position are captured at bind time and stay those of the row as last bound.
        viewHolder.itemView.setOnClickListener(v -> {
            listener.onItemClick(mType.get(position), position);
        });
    }

    @Override
    public int getItemCount() {
        // Only the label list sets the count; a shorter type list would fail when a later row is
        // bound.
        return mData.size();
    }

    /**
     * Looks up the label and icon views once per inflated item_home_classify view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ConstraintLayout layout;
        private ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.item_txt_name);
            imageView = itemView.findViewById(R.id.item_img_tag);
        }
    }

    /**
     * item 点击
     */
    public interface ItemClickListener {
        void onItemClick(String type, int position);
    }

    /**
     * 设置item点击事件
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
