// Stand-in for HoloColorPicker's ColorPicker: a hue ring with the chosen colour in the centre
// (the old colour on the left half when shown). Touching the ring picks the hue; a linked
// SaturationBar and ValueBar set saturation and value. Colour changes reach the listener.
package com.larswerkman.holocolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPicker extends View {
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /** Hue (0-360), saturation and value (0-1) of the chosen colour. */
    final float[] hsv = {0f, 1f, 1f};
    private int oldCenterColor = Color.HSVToColor(hsv);
    private boolean showOldCenterColor = true;
    private int notifiedColor = Color.HSVToColor(hsv);
    private SaturationBar saturationBar;
    private ValueBar valueBar;
    private OnColorChangedListener listener;
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        changed();
    }

    public void setOldCenterColor(int color) {
        oldCenterColor = color;
        invalidate();
    }

    public void setShowOldCenterColor(boolean show) {
        showOldCenterColor = show;
        invalidate();
    }

    public void addSaturationBar(SaturationBar bar) {
        saturationBar = bar;
        bar.picker = this;
        bar.invalidate();
    }

    public void addValueBar(ValueBar bar) {
        valueBar = bar;
        bar.picker = this;
        bar.invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /** Sets one HSV component (from the ring or a bar). */
    void setHsv(int index, float value) {
        hsv[index] = value;
        changed();
    }

    private void changed() {
        invalidate();
        if (saturationBar != null) {
            saturationBar.invalidate();
        }
        if (valueBar != null) {
            valueBar.invalidate();
        }
        int color = getColor();
        if (listener != null && color != notifiedColor) {
            notifiedColor = color;
            listener.onColorChanged(color);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This stub asks for a fixed size of 400 pixels. HoloColorPicker's picker works out its
        // size from its wheel and pointer dimensions, which layout attributes can set.
        int size = Math.min(resolveSize(400, widthMeasureSpec), resolveSize(400, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float stroke = Math.min(cx, cy) / 5f;
        float radius = Math.min(cx, cy) - stroke;
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        ring.setStrokeWidth(stroke);
        ring.setShader(new SweepGradient(cx, cy, hues, null));
        canvas.drawCircle(cx, cy, radius, ring);

        // pointer on the ring at the chosen hue
        double angle = Math.toRadians(hsv[0]);
        fill.setColor(Color.HSVToColor(new float[]{hsv[0], 1f, 1f}));
        float px = cx + (float) (radius * Math.cos(angle)), py = cy + (float) (radius * Math.sin(angle));
        canvas.drawCircle(px, py, stroke * 0.7f, fill);

        float center = radius * 0.6f;
        RectF oval = new RectF(cx - center, cy - center, cx + center, cy + center);
        fill.setColor(getColor());
        if (showOldCenterColor) {
            canvas.drawArc(oval, -90, 180, true, fill);
            fill.setColor(oldCenterColor);
            canvas.drawArc(oval, 90, 180, true, fill);
        } else {
            canvas.drawOval(oval, fill);
        }
    }

    /** A touch on the ring (not in the centre) sets the hue to the touched angle. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return action == MotionEvent.ACTION_UP;
        }
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        float half = Math.min(getWidth(), getHeight()) / 2f;
        double distance = Math.hypot(dx, dy);
        if (action == MotionEvent.ACTION_DOWN && (distance < half * 0.6f || distance > half)) {
            return false;
        }
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        setHsv(0, hue < 0 ? hue + 360f : hue);
        return true;
    }
}
