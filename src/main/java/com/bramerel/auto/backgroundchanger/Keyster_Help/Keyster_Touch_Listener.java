package com.bramerel.auto.backgroundchanger.Keyster_Help;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view it is set on: one finger drags it, two fingers scale it by their distance and
 * rotate it by their angle. A down first tells OnTouch, so the stickers leave edit mode.
 */
public class Keyster_Touch_Listener implements View.OnTouchListener {
    private final OnTouch onTouch;
    private float downX, downY, startTranslationX, startTranslationY;
    private float startDistance, startAngle, startScale, startRotation;

    public Keyster_Touch_Listener(OnTouch onTouch) {
        this.onTouch = onTouch;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Points are taken in the parent's coordinates, so moving the view does not move them.
        float[] first = point(view, event, 0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouch.removeBorder();
                startDrag(view, first);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                float[] second = point(view, event, 1);
                startDistance = distance(first, second);
                startAngle = angle(first, second);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays drags on from where it is.
                startDrag(view, point(view, event, event.getActionIndex() == 0 ? 1 : 0));
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    view.setTranslationX(startTranslationX + first[0] - downX);
                    view.setTranslationY(startTranslationY + first[1] - downY);
                } else if (startDistance > 0) {
                    float[] other = point(view, event, 1);
                    float scale = startScale * distance(first, other) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(startRotation + angle(first, other) - startAngle);
                }
                break;
        }
        return true;
    }

    private void startDrag(View view, float[] point) {
        downX = point[0];
        downY = point[1];
        startTranslationX = view.getTranslationX();
        startTranslationY = view.getTranslationY();
    }

    private static float[] point(View view, MotionEvent event, int index) {
        float[] point = {event.getX(index), event.getY(index)};
        view.getMatrix().mapPoints(point);
        return point;
    }

    private static float distance(float[] a, float[] b) {
        return (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
    }

    private static float angle(float[] a, float[] b) {
        return (float) Math.toDegrees(Math.atan2(b[1] - a[1], b[0] - a[0]));
    }
}
