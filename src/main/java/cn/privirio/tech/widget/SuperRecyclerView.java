/*
 * Wraps each non-null adapter given to setAdapter in a FooterAdapter that reports the inner
 * adapter's rows first and then one row per footer view. Footers only come after the rows, so
 * inner positions stay the same in the wrapper, and the observer passes inner change events on
 * unchanged. Footers get view types far below zero, which lets onCreateViewHolder tell them apart
 * and hand back the footer view itself. A grid layout manager gets a span lookup that gives
 * footers a whole row, and a staggered one gets full-span params when a footer's holder is made.
 */
package cn.privirio.tech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView that can show footer views after the rows of its adapter. Footers may be added
 * before or after setAdapter; the adapter is wrapped, so rows keep their positions.
 */
public class SuperRecyclerView extends RecyclerView {

    /** View types of footers: FOOTER_TYPE_BASE + footer index. */
    private static final int FOOTER_TYPE_BASE = Integer.MIN_VALUE / 2;

    /**
     * Kept by the view rather than by an adapter, so footers survive setAdapter; list order is
     * display order, and the index in it becomes the view type offset.
     */
    private final List<View> footerViews = new ArrayList<>();
    private FooterAdapter footerAdapter;

    public SuperRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SuperRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A vertical list unless the caller sets another layout (the recommended lessons and the
        // daily course's pages set none).
        if (getLayoutManager() == null) setLayoutManager(new LinearLayoutManager(context));
    }

    public void addFooterView(View view, View.OnClickListener listener) {
        // The listener goes on the footer view itself, so passing null clears any listener set on
        // it earlier.
        view.setOnClickListener(listener);
        footerViews.add(view);
        if (footerAdapter != null) {
            // Announces the new last position: 10 rows and 1 earlier footer give 12 items after
            // the add, so the insert is at 11.
            footerAdapter.notifyItemInserted(footerAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (footerAdapter != null) {
            // Stops the old inner adapter from forwarding change events into a wrapper the list no
            // longer shows.
            footerAdapter.release();
        }
        // A null adapter passes straight through and leaves the list with no adapter.
        footerAdapter = adapter == null ? null : new FooterAdapter(adapter);
        super.setAdapter(footerAdapter);
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        if (layout instanceof GridLayoutManager) {
            // footers take a whole row
            GridLayoutManager grid = (GridLayoutManager) layout;
            // The previous lookup is kept and still answers for inner rows, so a caller's own span
            // sizes are preserved.
            GridLayoutManager.SpanSizeLookup rowLookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // footerAdapter is read on each call because the adapter can be set or
                    // replaced after the layout manager; with span count 3 and 10 rows, position
                    // 10 takes all 3 spans.
                    return footerAdapter != null && footerAdapter.isFooter(position)
                            ? grid.getSpanCount() : rowLookup.getSpanSize(position);
                }
            });
        }
        super.setLayoutManager(layout);
    }

    /**
     * The given adapter's rows followed by the footer views.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private class FooterAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;
        // Wrapper positions equal inner positions, so each range event is passed on with its
        // numbers unchanged; a move becomes a full refresh.
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        FooterAdapter(Adapter inner) {
            this.inner = inner;
            // Stays registered until release(), which setAdapter calls before it replaces this
            // wrapper.
            inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        boolean isFooter(int position) {
            // With 10 inner rows, positions 10 and up are footers.
            return position >= inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + footerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (isFooter(position)) {
                // With 10 rows, position 11 is footer 1 and gets type FOOTER_TYPE_BASE + 1.
                return FOOTER_TYPE_BASE + position - inner.getItemCount();
            }
            return inner.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inner types of zero or more give an index of at least 2^30, or overflow below zero,
            // so they fall through to the inner adapter unless that many footers exist.
            int footerIndex = viewType - FOOTER_TYPE_BASE;
            if (footerIndex >= 0 && footerIndex < footerViews.size()) {
                View footer = footerViews.get(footerIndex);
                // The same footer View is handed out each time a holder is made for it, for
                // example after a new adapter; a view that has a parent cannot be added to another
                // one, so it is detached first.
                if (footer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                // Params the caller set are kept; otherwise the footer is full width and as tall
                // as its content.
                if (footer.getLayoutParams() == null) {
                    footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                // Copies the params with full span so the footer crosses every column.
                if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager.LayoutParams lp =
                            new StaggeredGridLayoutManager.LayoutParams(footer.getLayoutParams());
                    lp.setFullSpan(true);
                    footer.setLayoutParams(lp);
                }
                // The holder's item view is the footer itself, and no binding follows.
                return new ViewHolder(footer) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Footers carry their own content, so only inner rows are bound.
            if (!isFooter(position)) {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (!isFooter(position)) {
                inner.onBindViewHolder(holder, position, payloads);
            }
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            // Footers are recognised by their view rather than a position, and only holders the
            // inner adapter created are passed to it.
            if (!isFooterHolder(holder)) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (!isFooterHolder(holder)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!isFooterHolder(holder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        private boolean isFooterHolder(ViewHolder holder) {
            return footerViews.contains(holder.itemView);
        }
    }
}
