/*
 * Binds the single recycler view of DailyCoreCourseV2Fragment by id, throwing if the layout lacks
 * it, and clears that field on unbind.
 */
package cn.privirio.tech.ui.school.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.privirio.tech.R;
import cn.privirio.tech.widget.SuperRecyclerView;

public class DailyCoreCourseV2Fragment_ViewBinding implements Unbinder {
    private DailyCoreCourseV2Fragment target;

    @UiThread
    public DailyCoreCourseV2Fragment_ViewBinding(DailyCoreCourseV2Fragment target, View source) {
        this.target = target;

        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", SuperRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyCoreCourseV2Fragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_view = null;
    }
}
