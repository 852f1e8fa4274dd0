/*
 * Shows core courses as one vlayout section of image tiles: each bind loads the course image as a
 * rounded picture and reports the row position when the image, not the whole row, is tapped. The
 * layout helper is supplied by the caller and the count follows the size of the course list.
 */
package cn.privirio.tech.adapter.home.vlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.privirio.tech.R;
import cn.privirio.tech.entry.CoreCourseBean;
import cn.privirio.tech.util.glide.ImageLoadUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

public class CoreCourseAdapter extends DelegateAdapter.Adapter {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<CoreCourseBean> mData;

    private ItemClickListener listener;

    public CoreCourseAdapter(Context context , LayoutHelper layoutHelper , List<CoreCourseBean> data){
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_core_course,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        // A null transformation is passed, unlike the manual list which centre-crops; how null is
        // handled is up to ImageLoadUtil.
        ImageLoadUtil.loadRoundImage(mData.get(position).getImage(),viewHolder.imageView,null);
        // The position is captured at bind time and the listener is called without a null check,
        // so it must be registered before any tap.
        viewHolder.imageView.setOnClickListener(v -> {
            listener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds only the image view, found once per inflated item_home_core_course view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.item_img);
        }
    }

    /**
     * item 点击
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 设置item点击事件
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
