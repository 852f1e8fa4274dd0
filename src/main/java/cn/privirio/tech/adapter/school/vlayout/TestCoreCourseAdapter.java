/*
 * Supplies one image per TestCourseInfoModel as a sub-adapter of a vlayout DelegateAdapter, which
 * places its items with the LayoutHelper passed in. Each row inflates item_home_core_course, loads
 * the entry's image as a rounded image, and reports clicks on that image by position through the
 * ItemClickListener.
 */
package cn.privirio.tech.adapter.school.vlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.privirio.tech.R;
import cn.privirio.tech.entry.TestCourseInfoModel;
import cn.privirio.tech.util.glide.ImageLoadUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

public class TestCoreCourseAdapter extends DelegateAdapter.Adapter {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Held by reference: the item count and binding read it directly, so changes to the list
     * appear only after this adapter is notified.
     */
    private List<TestCourseInfoModel> mData;
    private ItemClickListener listener;

    public TestCoreCourseAdapter(Context context, LayoutHelper layoutHelper, List<TestCourseInfoModel> data) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mData = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_core_course, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoadUtil.loadRoundImage(mData.get(position).getImage(), viewHolder.imageView,null);
        // The position is captured at bind time. setOnItemClickListener must be called before any
        // image is clicked, because the lambda calls the listener without checking it.
        viewHolder.imageView.setOnClickListener(v -> listener.onItemClick(position));

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_img);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
