/*
 * Shows one image fitted and centred, and lets a pinch zoom it about the fingers' focus point. One
 * Matrix holds the whole transform. fit() resets it whenever the bitmap or the view size changes,
 * and the scale listener then multiplies onto it. The scale field tracks the zoom relative to the
 * fitted size so that the 1x to 4x clamp can be applied. There is no panning; touches go only to
 * the gesture detector.
 */
package com.callenia.mguitar.mysim.myviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its image to the view and zooms it with a pinch (1x to 4x).
 */
public class ScaleImageView extends ImageView {
    private static final float MAX_SCALE = 4f;

    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * The zoom relative to the fitted image. It must stay in step with imageMatrix, so fit()
     * resets it to 1 whenever it rebuilds the matrix.
     */
    private float scale = 1f;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The wanted total zoom is clamped, and only the step needed to reach it is
                // applied. For example, at scale 3.5 with a gesture factor of 1.5 the target of
                // 5.25 is clamped to 4, so the matrix is scaled by 4/3.5, about 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = target / scale;
                scale = target;
                // postScale about the focus point keeps the spot between the fingers in place on
                // screen while the image grows or shrinks around it.
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Every touch is consumed so that the detector sees the whole gesture from its first
        // finger down. No click or long-click reaches the ImageView.
        return true;
    }

    /** Centres the image at 1x, as large as fits. */
    private void fit() {
        Drawable d = getDrawable();
        // Before the first layout the view is 0 by 0 and setRectToRect would have nothing to fit
        // into. onSizeChanged calls fit() again once a size is known.
        if (d == null || getWidth() == 0 || getHeight() == 0) return;
        imageMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // setRectToRect replaces the whole matrix, so any earlier zoom is lost and the scale goes
        // back to 1.
        scale = 1f;
        setImageMatrix(imageMatrix);
    }
}
