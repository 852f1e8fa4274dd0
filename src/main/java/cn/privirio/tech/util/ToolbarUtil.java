/*
 * Fluent wrapper that edits an AppCompat Toolbar in place, with each setter returning this for
 * chaining. All state lives on the toolbar itself: the right-hand text and icon are child views
 * found again by tag, so several wrappers for the same toolbar share them. build() fills in a
 * default back action and pads the toolbar by the status-bar height, and it is guarded so that
 * repeat calls add nothing.
 */
package cn.privirio.tech.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import cn.privirio.tech.R;

/**
 * Toolbar 设置。每个 set 方法立即作用于 toolbar，可在 build() 之后单独调用；
 * 右侧文字/图标只创建一次，之后复用（listener 为 null 时保留原点击事件）。
 */
public class ToolbarUtil {

    /**
     * Tags used to find the added right-side views again; they must differ so that each lookup
     * casts to its own view type.
     */
    private static final String TAG_RIGHT_STR = "toolbar_right_str";
    private static final String TAG_RIGHT_ICON = "toolbar_right_icon";

    private final Toolbar toolbar;
    private final Activity activity;

    private ToolbarUtil(Toolbar toolbar, Activity activity) {
        this.toolbar = toolbar;
        this.activity = activity;
    }

    public static ToolbarUtil getInstance(Toolbar toolbar, Activity activity) {
        return new ToolbarUtil(toolbar, activity);
    }

    public ToolbarUtil setTitle(String title) {
        toolbar.setTitle(title);
        return this;
    }

    public ToolbarUtil setTitleColor(int color) {
        toolbar.setTitleTextColor(color);
        return this;
    }

    /**
     * Creates the text view on first use; a null listener keeps any click handler set by an
     * earlier call.
     */
    public ToolbarUtil setRightStr(String str, View.OnClickListener listener) {
        TextView textView = getRightView(TAG_RIGHT_STR, TextView.class);
        textView.setText(str);
        if (listener != null) {
            textView.setOnClickListener(listener);
        }
        return this;
    }

    public ToolbarUtil setRightStrColor(int color) {
        // Calling this before setRightStr creates an empty text view, so the colour is already in
        // place when the text arrives.
        getRightView(TAG_RIGHT_STR, TextView.class).setTextColor(color);
        return this;
    }

    public ToolbarUtil setRightIcon(int resId, View.OnClickListener listener) {
        ImageView imageView = getRightView(TAG_RIGHT_ICON, ImageView.class);
        imageView.setImageResource(resId);
        if (listener != null) {
            imageView.setOnClickListener(listener);
        }
        return this;
    }

    public ToolbarUtil setBackIcon(int resId, View.OnClickListener listener) {
        // Unlike the right-side setters, a null listener here replaces the old one, leaving the
        // back icon with no click action.
        toolbar.setNavigationIcon(resId);
        toolbar.setNavigationOnClickListener(listener);
        return this;
    }

    /**
     * 返回图标着色为 color
     */
    public ToolbarUtil setBackIcon(Drawable drawable, int color, View.OnClickListener listener) {
        // mutate() gives this drawable its own state, so the tint does not recolour other
        // drawables loaded from the same resource. wrap() lets DrawableCompat apply the tint on
        // older API levels.
        Drawable icon = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(icon, color);
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationOnClickListener(listener);
        return this;
    }

    public ToolbarUtil setBarColor(int color) {
        toolbar.setBackgroundColor(color);
        return this;
    }

    public ToolbarUtil setBarDrawable(int resId) {
        toolbar.setBackgroundResource(resId);
        return this;
    }

    /**
     * 未设置返回图标时使用默认返回图标（关闭当前页）；toolbar 顶部让出状态栏高度
     * （BaseActivity 的内容延伸到了状态栏下面）。
     */
    public ToolbarUtil build() {
        // The default is used only when no icon is set yet, so a setBackIcon call before build()
        // wins, and one made after build() replaces the default.
        if (toolbar.getNavigationIcon() == null) {
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setNavigationOnClickListener(v -> activity.finish());
        }
        // A non-zero top padding is taken as already adjusted, which stops a second build() from
        // adding the status-bar height twice.
        if (toolbar.getPaddingTop() == 0) {
            int statusBarHeight = CommonUtil.getStatusBarHeight();
            toolbar.setPadding(toolbar.getPaddingLeft(), statusBarHeight,
                    toolbar.getPaddingRight(), toolbar.getPaddingBottom());
            ViewGroup.LayoutParams params = toolbar.getLayoutParams();
            // Only a fixed height grows: 168 px plus a 72 px status bar becomes 240 px, which
            // keeps the original content height. WRAP_CONTENT and MATCH_PARENT are negative
            // constants, so they are left alone.
            if (params != null && params.height > 0) {
                params.height += statusBarHeight;
                toolbar.setLayoutParams(params);
            }
        }
        return this;
    }

    /**
     * 取 toolbar 右侧已添加的 View，没有则创建并添加
     */
    private <V extends View> V getRightView(String tag, Class<V> type) {
        // findViewWithTag also searches descendants, so any child of the toolbar that carries this
        // tag is reused.
        View view = toolbar.findViewWithTag(tag);
        if (view == null) {
            int height;
            if (type == TextView.class) {
                TextView textView = new TextView(activity);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                view = textView;
                // The text view fills the toolbar height with its text centred vertically, while
                // the icon wraps its image.
                height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                view = new ImageView(activity);
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // Both view types get 15 dp of horizontal padding, which enlarges the touch area and
            // keeps them off the toolbar edge.
            int padding = CommonUtil.dpToPx(activity, 15);
            view.setPadding(padding, 0, padding, 0);
            view.setTag(tag);
            // END gravity in Toolbar.LayoutParams places the view on the trailing side of the
            // toolbar.
            toolbar.addView(view, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height,
                    Gravity.END | Gravity.CENTER_VERTICAL));
        }
        // Throws ClassCastException if a view with this tag exists but is of a different type.
        return type.cast(view);
    }
}
