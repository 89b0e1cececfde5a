/*
 * A custom view whose position fields are plain public floats. Writing them does not redraw, so
 * the caller must invalidate the view. onSizeChanged recomputes scale from the size.
 */
package com.caltaLio.free.lakshmi_devi_fourdkit.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A frame with a dot that shows the tilt: the dot sits at the centre moved by posX, posY pixels. */
public class LiveBox extends View {
    public float posX;
    public float posY;
    /** Pixels per unit of tilt, so that a tilt of +-1 keeps the dot inside the frame. */
    public float scale = 1;
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LiveBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(2);
        frame.setColor(Color.WHITE);
        dot.setColor(Color.rgb(255, 193, 7));
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 10f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This is half the shorter side less the dot radius. A 400 by 300 view gives radius 30 and
        // scale 120, so a dot moved 120 px down stops exactly at the bottom edge.
        scale = Math.min(w, h) / 2f - radius();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle is inset by 1 so that the 2-pixel stroke, which is centred on the path, is
        // not clipped at the view edges.
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, frame);
        canvas.drawCircle(getWidth() / 2f + posX, getHeight() / 2f + posY, radius(), dot);
    }
}
