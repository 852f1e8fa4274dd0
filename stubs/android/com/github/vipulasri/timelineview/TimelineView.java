// Stand-in for vipulasri Timeline-View 1.1.x (not served here): only the members this app calls.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Vertical timeline segment for one list row: a marker in the middle, a line from the top edge to
 * the marker (left out on the first row) and one from the marker to the bottom edge (left out on
 * the last row).
 */
public class TimelineView extends View {

    private static final int NORMAL = 0;
    private static final int START = 1;
    private static final int END = 2;
    private static final int ONLY_ONE = 3;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int markerSize;
    private Drawable marker;
    private boolean drawStartLine = true;
    private boolean drawEndLine = true;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        markerSize = (int) (20 * density);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(2 * density);
    }

    /** Line type for a row: first, last, the only one, or in between. */
    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) return ONLY_ONE;
        if (position == 0) return START;
        if (position == totalSize - 1) return END;
        return NORMAL;
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    /** Applies a type from getTimeLineViewType. */
    public void initLine(int viewType) {
        drawStartLine = viewType == NORMAL || viewType == END;
        drawEndLine = viewType == NORMAL || viewType == START;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(markerSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(markerSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getWidth() - left - getPaddingRight();
        int height = getHeight() - top - getPaddingBottom();
        int size = Math.min(markerSize, Math.min(width, height));
        int markerLeft = left + (width - size) / 2;
        int markerTop = top + (height - size) / 2;
        float centerX = left + width / 2f;
        if (drawStartLine) canvas.drawLine(centerX, 0, centerX, markerTop, linePaint);
        if (drawEndLine) canvas.drawLine(centerX, markerTop + size, centerX, getHeight(), linePaint);
        if (marker != null) {
            marker.setBounds(markerLeft, markerTop, markerLeft + size, markerTop + size);
            marker.draw(canvas);
        }
    }
}
