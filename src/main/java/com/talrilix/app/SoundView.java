package com.talrilix.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A vertical level bar: the part from the bottom up to progress / max of the height is filled. The
 * player uses one for the volume and one for the brightness.
 */
public class SoundView extends View {

    private int progress;
    private int maxprogress = 15;
    private SoundProgressChangeListner soundProgressChangeListner;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SoundView(Context context) {
        super(context);
        init();
    }

    public SoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        trackPaint.setColor(Color.argb(80, 255, 255, 255));
        fillPaint.setColor(Color.WHITE);
    }

    public void setOnsoundProgressChangeListner(SoundProgressChangeListner soundProgressChangeListner) {
        this.soundProgressChangeListner = soundProgressChangeListner;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Redraws the bar and tells the listener the new value.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
        if (soundProgressChangeListner != null) {
            soundProgressChangeListner.onchange(progress);
        }
    }

    public int getMaxprogess() {
        return maxprogress;
    }

    public void setMaxprogress(int maxprogress) {
        this.maxprogress = maxprogress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, trackPaint);
        if (maxprogress > 0) {
            // With max 15 and progress 5 the lower third is filled.
            float top = height - (float) height * progress / maxprogress;
            canvas.drawRect(0, top, width, height, fillPaint);
        }
    }
}
