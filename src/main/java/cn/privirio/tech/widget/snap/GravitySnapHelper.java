/*
 * Overrides both snap steps of LinearSnapHelper for start or end gravity: findSnapView picks the
 * first or last visible item, and calculateDistanceToFinalSnap returns how far that item's edge
 * sits from the padded edge of the list. Other gravities, and in findSnapView any layout manager
 * that is not a LinearLayoutManager, fall back to the parent's center snapping. The
 * OrientationHelpers are cached and rebuilt whenever the layout manager passed in changes.
 */
package cn.privirio.tech.widget.snap;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the first (Gravity.START / TOP) or last (Gravity.END / BOTTOM) visible item to the edge
 * of the list instead of its center. Other gravities snap to the center.
 */
public class GravitySnapHelper extends LinearSnapHelper {

    private final int gravity;
    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    public GravitySnapHelper(int gravity) {
        this.gravity = gravity;
    }

    private boolean snapsToStart() {
        return gravity == Gravity.START || gravity == Gravity.LEFT || gravity == Gravity.TOP;
    }

    private boolean snapsToEnd() {
        return gravity == Gravity.END || gravity == Gravity.RIGHT || gravity == Gravity.BOTTOM;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (!snapsToStart() && !snapsToEnd()) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            // Only the axes the layout manager can scroll get a distance; the other stays 0.
            out[0] = distance(targetView, getHorizontalHelper(layoutManager));
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distance(targetView, getVerticalHelper(layoutManager));
        }
        return out;
    }

    private int distance(View targetView, OrientationHelper helper) {
        if (snapsToStart()) {
            // An item starting at 40 with 16 padding gives 24 and scrolls forward; an item partly
            // off the start gives a negative value and scrolls back.
            return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        // Measured against the end instead: an item ending at 420 with the padded end at 384 gives
        // 36.
        return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if ((!snapsToStart() && !snapsToEnd()) || !(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        OrientationHelper helper = manager.canScrollHorizontally()
                ? getHorizontalHelper(manager) : getVerticalHelper(manager);
        if (snapsToStart()) {
            // At the end of the list nothing snaps, or the last items could never be reached.
            if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                return null;
            }
            int first = manager.findFirstVisibleItemPosition();
            if (first == RecyclerView.NO_POSITION) {
                return null;
            }
            View child = manager.findViewByPosition(first);
            if (child == null) {
                return null;
            }
            // Mostly visible: snap to it, otherwise to the next one.
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2
                    && helper.getDecoratedEnd(child) > 0) {
                return child;
            }
            // Less than half of the item shows, so the next one is chosen; a 200 px item ending at
            // 80 fails 80 >= 100. It is null when that item is not laid out.
            return manager.findViewByPosition(first + 1);
        }
        // Mirrors the start case: while the first item is fully shown nothing snaps, so the list
        // can still rest at its top.
        if (manager.findFirstCompletelyVisibleItemPosition() == 0) {
            return null;
        }
        int last = manager.findLastVisibleItemPosition();
        if (last == RecyclerView.NO_POSITION) {
            return null;
        }
        View child = manager.findViewByPosition(last);
        if (child == null) {
            return null;
        }
        // Counts the part of the last item inside the list: total space 400 and a 200 px item
        // starting at 250 leave 150, at least 100, so it snaps; starting at 350 leaves 50, and the
        // item before it is used.
        if (helper.getTotalSpace() - helper.getDecoratedStart(child) >= helper.getDecoratedMeasurement(child) / 2) {
            return child;
        }
        return manager.findViewByPosition(last - 1);
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        // A helper is bound to one layout manager, so it is rebuilt when a different one is
        // passed.
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }
}
