// Stand-in part of HoloColorPicker: the common horizontal bar of SaturationBar and ValueBar. It
// draws one HSV component of the linked ColorPicker's colour from 0 to 1; touching sets it.
package com.larswerkman.holocolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

abstract class HsvBar extends View {
    /** Set when the bar is added to a picker. */
    ColorPicker picker;
    private final int index;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * attrs go only to View: this stub reads none of HoloColorPicker's bar attributes (bar_length,
     * bar_thickness, bar_orientation_horizontal), so the bar is always horizontal, unlike the
     * library's.
     */
    HsvBar(Context context, AttributeSet attrs, int index) {
        super(context, attrs);
        this.index = index;
    }

    private float[] hsvWith(float component) {
        float[] hsv = picker == null ? new float[]{0f, 1f, 1f} : picker.hsv.clone();
        hsv[index] = component;
        return hsv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always asks for 400 by 60 pixels, which the parent's specs may change, instead of a size
        // taken from those attributes.
        setMeasuredDimension(resolveSize(400, widthMeasureSpec), resolveSize(60, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        paint.setShader(new LinearGradient(r, 0, getWidth() - r, 0,
                Color.HSVToColor(hsvWith(0f)), Color.HSVToColor(hsvWith(1f)), Shader.TileMode.CLAMP));
        canvas.drawRect(r, r * 0.6f, getWidth() - r, r * 1.4f, paint);
        paint.setShader(null);
        float current = picker == null ? 1f : picker.hsv[index];
        paint.setColor(picker == null ? Color.RED : picker.getColor());
        canvas.drawCircle(r + current * (getWidth() - 2 * r), r, r * 0.9f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (picker == null || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE)) {
            return action == MotionEvent.ACTION_UP;
        }
        float r = getHeight() / 2f;
        float value = (event.getX() - r) / Math.max(1f, getWidth() - 2 * r);
        picker.setHsv(index, Math.max(0f, Math.min(1f, value)));
        return true;
    }
}
