/*
 * Sets per-item offsets for a RecyclerView. In grid mode they come from the item's staggered span
 * index; otherwise they come from its adapter position and the firstTop flag.
 */
package cn.privirio.tech.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 列表条目间距。
 * 列表：条目之间留 space（firstTop 为 true 时第一条上方也留）；
 * 两列瀑布流（isGrid）：每条下方留 space，两列之间共留 space（各半）。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean isGrid;
    private final boolean firstTop;

    public SpaceItemDecoration(int space) {
        // The single-argument form is list mode with a gap above every item, including the first.
        this(space, false, true);
    }

    public SpaceItemDecoration(int space, boolean isGrid, boolean firstTop) {
        this.space = space;
        this.isGrid = isGrid;
        this.firstTop = firstTop;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (isGrid) {
            outRect.bottom = space;
            if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams
                    && ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0) {
                // With space 20, the left column gets right 10 and the right column gets left 10,
                // giving a 20 px gap and no outer margin. An odd 21 gives 10 + 10, losing one
                // pixel. Items without staggered params fall into the left-offset branch.
                outRect.right = space / 2;
            } else {
                outRect.left = space / 2;
            }
        } else if (firstTop || parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space;
        }
    }
}
