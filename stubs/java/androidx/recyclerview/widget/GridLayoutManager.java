// Stand-in for AndroidX GridLayoutManager: places a RecyclerView's children row by row in
// spanCount equal columns; each row is as tall as its tallest child.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out children row by row, each taking exactly one column of the inner width divided by
 * spanCount, so 300 px across 3 spans gives 100 px columns; AndroidX instead supports per-item
 * span sizes, horizontal orientation, scrolling and view recycling.
 */
public class GridLayoutManager extends RecyclerView.LayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        this.spanCount = spanCount;
    }

    @Override
    public int measureChildren(RecyclerView parent, int width) {
        int columnWidth = columnWidth(parent, width);
        int height = parent.getPaddingTop() + parent.getPaddingBottom();
        int rowHeight = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int childWidth = Math.max(0, columnWidth - params.leftMargin - params.rightMargin);
            int heightSpec = params.height >= 0
                    ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            child.measure(View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY), heightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
            if (i % spanCount == spanCount - 1 || i == parent.getChildCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        return height;
    }

    @Override
    public void layoutChildren(RecyclerView parent, int width) {
        int columnWidth = columnWidth(parent, width);
        int top = parent.getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int left = parent.getPaddingLeft() + (i % spanCount) * columnWidth + params.leftMargin;
            int childTop = top + params.topMargin;
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
            if (i % spanCount == spanCount - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
    }

    private int columnWidth(RecyclerView parent, int width) {
        return Math.max(0, width - parent.getPaddingLeft() - parent.getPaddingRight()) / spanCount;
    }
}
