/*
 * Renders a vlayout section whose rows each hold a nested horizontal RecyclerView of GameBean
 * cards. On every bind, each row gets a horizontal LinearLayoutManager and a GameHorizontalAdapter
 * over the same shared list, so every row of the section shows the same games. Taps on inner cards
 * are passed straight to this adapter's ItemClickListener with the inner adapter, the tapped view
 * and the inner position, not the outer row position. The row count comes from the constructor and
 * does not depend on the list size.
 */
package cn.privirio.tech.adapter.home.vlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.privirio.tech.R;
import cn.privirio.tech.entry.GameBean;
import cn.privirio.tech.widget.snap.GravitySnapHelper;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class GameAdapter extends DelegateAdapter.Adapter {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * The list is stored by reference and handed to each nested adapter, so edits the caller makes
     * to it are seen on the next bind.
     */
    private List<GameBean> mData;
    private int mCount = 1;
    private ItemClickListener listener;

    public GameAdapter(Context context, LayoutHelper layoutHelper, List<GameBean> data, int count) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mData = data;
        mCount = count;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_recycler, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The outer position is ignored, so every row of this section binds the same content.
        bindHorizontalList(viewHolder);
    }

    /**
     * Runs on every bind, so a fresh layout manager and inner adapter are built each time the row
     * is rebound; the snap helper is attached only once per nested list.
     */
    private void bindHorizontalList(ViewHolder viewHolder) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        viewHolder.recyclerView.setLayoutManager(layoutManager);
        GameHorizontalAdapter adapter = new GameHorizontalAdapter(R.layout.item_home_game, mData, true);
        viewHolder.recyclerView.setAdapter(adapter);
        // Tells the nested list that content changes do not alter its own size, which lets it skip
        // a full relayout of itself when the inner adapter changes.
        viewHolder.recyclerView.setHasFixedSize(true);
        // A recycled holder keeps its nested list, and with it any snap helper from an earlier
        // bind, while the layout manager and adapter are replaced; a non-null fling listener marks
        // that case.
        if (viewHolder.recyclerView.getOnFlingListener() == null) {
            GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
            snapHelper.attachToRecyclerView(viewHolder.recyclerView);
        }
        // adapter1 is the inner GameHorizontalAdapter built over mData, so the receiver can look
        // up the tapped GameBean by the inner position it gets.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            listener.onItemClick(adapter1, view, position);
        });
    }

    @Override
    public int getItemCount() {
        // With the usual count of 1, the section is a single row that holds the whole horizontal
        // list.
        return mCount;
    }

    public interface ItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.item_recycler_view);
        }
    }
}
