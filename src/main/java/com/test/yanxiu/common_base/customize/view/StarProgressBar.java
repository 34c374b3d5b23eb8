/*
 * The view draws five stars side by side in one color, then draws them again in a second color,
 * clipped to the fraction mProgress of the width. setProgressFloatValue clamps the value to 0..1
 * and redraws. After setBarTouchAble(true), each touch event turns the x position into a whole
 * number of stars. The star path is rebuilt from the current size on every onDraw.
 */
package com.test.yanxiu.common_base.customize.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.test.yanxiu.common_base.R;

/**
 * Five stars filled from the left by a progress of 0..1 (a score of 4 of 5 is 0.8). When touch
 * is on, a tap or drag sets whole stars (at least one).
 */
public class StarProgressBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private float mProgress;
    private boolean mTouchAble;

    public StarProgressBar(Context context) {
        this(context, null);
    }

    public StarProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBarTouchAble(boolean touchAble) {
        mTouchAble = touchAble;
    }

    public void setProgressFloatValue(float progress) {
        // Example: 1.3 becomes 1, and -0.2 becomes 0.
        mProgress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    public float getProgressFloatValue() {
        return mProgress;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchAble || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        // Example: with width 500 and x 230, ceil(230*5/500) = ceil(2.3) = 3 stars, which is
        // progress 0.6.
        int stars = (int) Math.ceil(event.getX() * STAR_COUNT / getWidth());
        // An x at or left of 0 gives 0 or fewer stars, which is raised to 1, so touching never
        // empties the bar. An x past the width can give 6 or more stars, and the setter clamps
        // that to 1.
        setProgressFloatValue((float) Math.max(1, stars) / STAR_COUNT);
        // Down, move and up are all consumed, so dragging keeps updating the value.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star gets a cell of width/5. The radius is half of the smaller of the cell width
        // and the view height, so the star fits both ways.
        float cell = (float) getWidth() / STAR_COUNT;
        float radius = Math.min(cell, getHeight()) / 2;
        mStar.reset();
        for (int i = 0; i < STAR_COUNT; i++) {
            addStar(cell * i + cell / 2, getHeight() / 2f, radius);
        }
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_d4d4da));
        canvas.drawPath(mStar, mPaint);
        canvas.save();
        // Example: progress 0.8 on a 500px-wide bar colors the first 400px, which is four whole
        // stars.
        canvas.clipRect(0, 0, getWidth() * mProgress, getHeight());
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_fca58d));
        canvas.drawPath(mStar, mPaint);
        canvas.restore();
    }

    private void addStar(float cx, float cy, float radius) {
        for (int point = 0; point < 10; point++) {
            // There are ten points 36 degrees apart, starting straight up at -90 degrees. Even
            // points are the outer tips, and odd points are the inner corners at 0.4 of the
            // radius.
            double angle = Math.PI * point / 5 - Math.PI / 2;
            float r = point % 2 == 0 ? radius : radius * 0.4f;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (point == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }
}
