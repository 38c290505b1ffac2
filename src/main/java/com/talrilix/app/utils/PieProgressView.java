/*
 * Draws a fixed-size pie chart: a red disc on a cyan background, with a black wedge whose sweep
 * follows the value given to setProgress, which triggers a redraw.
 */
package com.talrilix.app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PieProgressView extends View {
    private int MAX_ANGLE = 360;
    private float mProgress;

    public PieProgressView(Context context) {
        super(context);
    }

    public PieProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawOval(canvas);
    }

    public void setProgress(int progress) {
        // Maps a percentage to degrees, so 25 gives 90 and 100 gives 360; values outside 0 to 100
        // are not clamped.
        mProgress = (float) (progress*3.6);
        invalidate();
    }

    private void drawOval(Canvas canvas) {

        canvas.drawColor(Color.CYAN);

        Paint circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.RED);

        // A fixed 200-pixel square offset 50 pixels from the view's top-left corner, whatever the
        // view's size.
        RectF oval = new RectF(50, 50, 250, 250);
        canvas.drawOval(oval, circlePaint); // draw the oval

        // The wedge starts at 270 degrees, the top of the disc, sweeps clockwise by mProgress and
        // joins the center, drawn over the red disc.
        Paint paint = new Paint();

        paint.setColor(Color.BLACK);


        // drawing complete progress

        canvas.drawArc(oval, 270, mProgress, true, paint);   // draw the percentage using black

        System.out.println("drawOval Progress == " + mProgress);

    }
}
