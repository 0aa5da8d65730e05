// Stand-in for Material's BottomSheetBehavior: one behaviour per sheet view that shows, clips
// or hides the sheet view itself as its state changes (no dragging or animation).
package com.google.android.material.bottomsheet;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;
    public static final int PEEK_HEIGHT_AUTO = -1;

    private static final Map<View, BottomSheetBehavior<?>> behaviours = new WeakHashMap<>();

    private final V sheet;
    /** The height the layout gave the sheet; restored when it opens. */
    private final int fullHeight;
    private int state = STATE_COLLAPSED;
    private int peekHeight = PEEK_HEIGHT_AUTO;
    private boolean hideable;

    private BottomSheetBehavior(V sheet) {
        this.sheet = sheet;
        ViewGroup.LayoutParams params = sheet.getLayoutParams();
        fullHeight = params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** The behaviour of this sheet view, made on first use. */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        BottomSheetBehavior<?> behaviour = behaviours.get(view);
        if (behaviour == null) {
            behaviour = new BottomSheetBehavior<>(view);
            behaviours.put(view, behaviour);
        }
        return (BottomSheetBehavior<V>) behaviour;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
        apply();
    }

    public void setHideable(boolean hideable) {
        this.hideable = hideable;
        if (!hideable && state == STATE_HIDDEN) {
            setState(STATE_COLLAPSED);
        }
    }

    public boolean isHideable() {
        return hideable;
    }

    public int getState() {
        return state;
    }

    /** A sheet that is not hideable ignores STATE_HIDDEN, as the real one does. */
    public void setState(int state) {
        if (state < STATE_EXPANDED || state > STATE_HALF_EXPANDED) {
            throw new IllegalArgumentException("Illegal state argument: " + state);
        }
        if (state == STATE_HIDDEN && !hideable) {
            return;
        }
        this.state = state;
        apply();
    }

    private void apply() {
        int height = fullHeight;
        int visibility = View.VISIBLE;
        if (state == STATE_HIDDEN || (state == STATE_COLLAPSED && peekHeight == 0)) {
            visibility = View.GONE;
        } else if (state == STATE_COLLAPSED && peekHeight > 0) {
            height = peekHeight;
        }
        ViewGroup.LayoutParams params = sheet.getLayoutParams();
        if (params != null && params.height != height) {
            params.height = height;
            sheet.setLayoutParams(params);
        }
        sheet.setVisibility(visibility);
    }
}
