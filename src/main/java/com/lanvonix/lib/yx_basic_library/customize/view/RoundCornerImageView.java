/*
 * Clips the drawn image to a rounded rectangle the size of the view; the radius is stored in
 * pixels after conversion from dp.
 */
package com.lanvonix.lib.yx_basic_library.customize.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView whose picture is clipped to rounded corners (4dp unless setCornerSize is called).
 */
public class RoundCornerImageView extends AppCompatImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mCornerSize;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCornerSize(4);
    }

    /**
     * @param cornerSize 圆角半径，单位dp
     */
    public void setCornerSize(int cornerSize) {
        // Converts dp to pixels with the screen density; for example, 4dp at density 3 gives a
        // 12px radius. invalidate then redraws with the new radius.
        mCornerSize = cornerSize * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so it follows size changes; save and restore keep the
        // clip from reaching anything drawn after the image.
        mPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.addRoundRect(mRect, mCornerSize, mCornerSize, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
