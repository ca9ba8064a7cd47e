// Stand-in for a colour picker library (not served here): a ring of `density` colour swatches of
// evenly spaced hues around a centre that shows the chosen colour; a tap picks the nearest swatch.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int density;
    private int selectedColor;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context, int density, int initialColor) {
        super(context);
        this.density = density;
        this.selectedColor = initialColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
        if (listener != null) {
            listener.onColorSelected(color);
        }
    }

    private int swatch(int i) {
        // Every swatch has full saturation and value, so only pure hues can be picked. The
        // library's real wheel also offers paler colours toward its centre.
        return Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, ring = Math.min(cx, cy) * 0.75f;
        float radius = Math.min(ring * (float) Math.PI / density, Math.min(cx, cy) - ring);
        for (int i = 0; i < density; i++) {
            double a = 2 * Math.PI * i / density;
            paint.setColor(swatch(i));
            canvas.drawCircle(cx + ring * (float) Math.cos(a), cy + ring * (float) Math.sin(a), radius, paint);
        }
        paint.setColor(selectedColor);
        canvas.drawCircle(cx, cy, ring / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            double a = Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f);
            int i = (int) Math.round(a / (2 * Math.PI) * density);
            setSelectedColor(swatch((i % density + density) % density));
        }
        return true;
    }
}
