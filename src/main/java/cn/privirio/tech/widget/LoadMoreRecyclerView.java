package cn.privirio.tech.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView that asks for the next page when scrolled down to its last row. One request at a
 * time: after a page arrived (the caller has added it to the adapter's list) notifyMoreFinish
 * refreshes the rows and says whether more pages may follow.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    private boolean autoLoadMoreEnable;
    private boolean loadingMore;
    private LoadMoreListener loadMoreListener;

    public LoadMoreRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && autoLoadMoreEnable && !loadingMore && loadMoreListener != null && isLastRowVisible()) {
                    loadingMore = true;
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    private boolean isLastRowVisible() {
        LayoutManager layoutManager = getLayoutManager();
        Adapter<?> adapter = getAdapter();
        if (layoutManager == null || adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        int lastPosition;
        if (layoutManager instanceof LinearLayoutManager) {
            lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastPosition = 0;
            for (int position : last) {
                lastPosition = Math.max(lastPosition, position);
            }
        } else {
            return false;
        }
        return lastPosition >= adapter.getItemCount() - 1;
    }

    public void setAutoLoadMoreEnable(boolean autoLoadMoreEnable) {
        this.autoLoadMoreEnable = autoLoadMoreEnable;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * A page has been loaded into the adapter's list: shows it and allows the next request
     * when hasMore.
     */
    public void notifyMoreFinish(boolean hasMore) {
        autoLoadMoreEnable = hasMore;
        loadingMore = false;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
