/*
 * Draws a pie-style progress indicator: a black wedge over a red disc on a cyan background. The
 * wedge's size follows the value last passed to setProgress.
 */
package com.talrilix.app.download;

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

    /**
     * Each unit is 3.6 degrees, so 25 gives 90 and 100 gives a full 360. Values outside 0 to 100
     * are used as given. invalidate then schedules a redraw with the new angle.
     */
    public void setProgress(int progress) {
        // Percentage to sweep angle in degrees
        mProgress = (float) ((float) progress * 3.6);
        invalidate();
    }

    private void drawOval(Canvas canvas) {
        canvas.drawColor(Color.CYAN);
        Paint paint=new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        // The bounds are fixed pixels, giving a 200-pixel circle inset by 50 whatever the view's
        // size.
        RectF oval = new RectF(50,50,250,250);
        canvas.drawOval(oval, paint);
        Paint wedgePaint=new Paint();
        wedgePaint.setColor(Color.BLACK);
        // Angles run clockwise from three o'clock, so 270 starts the wedge at twelve o'clock. With
        // useCenter set to true, the arc closes to the centre as a slice.
        float startAngle = 270;
        canvas.drawArc(oval, startAngle, mProgress, true, wedgePaint);
        System.out.println("drawOval Progress == "+mProgress);
    }
}
