package cn.privirio.tech.widget.statelayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Page container that shows either its content or one of the loading, empty, error and
 * no-network views. Every child that is not one of those state views counts as content. The
 * state views are built in code when first needed; showEmpty(int, LayoutParams) swaps in a
 * layout of the caller's for the empty view.
 */
public class MultipleStatusView extends FrameLayout {

    public static final ViewGroup.LayoutParams DEFAULT_LAYOUT_PARAMS =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private View mNoNetworkView;
    /** Layout of mEmptyView when it came from showEmpty(int, LayoutParams), else 0. */
    private int mEmptyLayoutId;
    /** Layout shown by showContent(int), so a second call does not add it again. */
    private int mContentLayoutId;
    private OnClickListener mOnRetryClickListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showContent() {
        showOnly(null);
    }

    /**
     * Shows the given layout as content. BaseActivity and RootActivity pass the activity's
     * layout after LayoutInjector.getLayout has already put it into the activity through
     * setContentView, i.e. below the base layout that holds this view. That copy is moved in
     * here, so the layout exists once: findViewById and ButterKnife find the views shown here,
     * and the state views can hide it. Only when no such copy exists is the layout inflated.
     * An id of 0 or less just shows the content.
     */
    public void showContent(int layoutId) {
        if (layoutId > 0 && layoutId != mContentLayoutId) {
            if (!adoptActivityContent()) {
                LayoutInflater.from(getContext()).inflate(layoutId, this, true);
            }
            mContentLayoutId = layoutId;
        }
        showContent();
    }

    public void showLoading() {
        if (mLoadingView == null) {
            FrameLayout layout = new FrameLayout(getContext());
            ProgressBar progressBar = new ProgressBar(getContext());
            layout.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mLoadingView = layout;
            addView(mLoadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showOnly(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = createTextView("暂无数据");
            mEmptyLayoutId = 0;
            addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showOnly(mEmptyView);
    }

    /**
     * Shows the given layout as the empty view; later calls with the same id reuse it.
     */
    public void showEmpty(int layoutId, ViewGroup.LayoutParams layoutParams) {
        if (mEmptyView == null || mEmptyLayoutId != layoutId) {
            if (mEmptyView != null) {
                removeView(mEmptyView);
            }
            mEmptyView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            mEmptyLayoutId = layoutId;
            addView(mEmptyView, generateLayoutParams(layoutParams));
        }
        showOnly(mEmptyView);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = createTextView("加载失败，点击重试");
            mErrorView.setOnClickListener(mOnRetryClickListener);
            addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showOnly(mErrorView);
    }

    public void showNoNetwork() {
        if (mNoNetworkView == null) {
            mNoNetworkView = createTextView("网络连接失败，请检查网络后点击重试");
            mNoNetworkView.setOnClickListener(mOnRetryClickListener);
            addView(mNoNetworkView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showOnly(mNoNetworkView);
    }

    /**
     * Called when the error or no-network view is tapped.
     */
    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        mOnRetryClickListener = onRetryClickListener;
        if (mErrorView != null) {
            mErrorView.setOnClickListener(onRetryClickListener);
        }
        if (mNoNetworkView != null) {
            mNoNetworkView.setOnClickListener(onRetryClickListener);
        }
    }

    /**
     * Shows the given state view and hides the others; null shows the content children.
     */
    private void showOnly(View stateView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible = isStateView(child) ? child == stateView : stateView == null;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private boolean isStateView(View view) {
        return view == mLoadingView || view == mEmptyView || view == mErrorView || view == mNoNetworkView;
    }

    private TextView createTextView(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Moves the views that the activity's setContentView appended after its base layout into
     * this view. The activity content frame holds one root layout; its first child is the base
     * layout containing this view, and any children after it are the activity's own layout.
     * Returns false when there is nothing to move.
     */
    private boolean adoptActivityContent() {
        View branch = this;
        ViewParent parent = getParent();
        ViewGroup root = null;
        while (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            ViewParent grandParent = group.getParent();
            if (grandParent instanceof View && ((View) grandParent).getId() == android.R.id.content) {
                root = group;
                break;
            }
            branch = group;
            parent = grandParent;
        }
        if (root == null) {
            return false;
        }
        int index = root.indexOfChild(branch);
        List<View> contentViews = new ArrayList<>();
        for (int i = index + 1; i < root.getChildCount(); i++) {
            contentViews.add(root.getChildAt(i));
        }
        for (View view : contentViews) {
            root.removeView(view);
            addView(view);
        }
        return !contentViews.isEmpty();
    }
}
