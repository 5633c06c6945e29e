/*
 * Draws the image clipped to the largest circle centred in the view. A 200×100 view shows a circle
 * of diameter 100, and the corners stay blank.
 */
package com.solranix.xiuyue.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn inside a circle (the avatar).
 */
public class CircleImg extends ImageView {
    private final Path circle = new Path();

    public CircleImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw, so it follows any size change since the last one.
        circle.reset();
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(circle);
        super.onDraw(canvas);
    }
}
