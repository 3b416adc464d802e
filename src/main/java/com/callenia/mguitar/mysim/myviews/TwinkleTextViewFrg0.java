/*
 * Paints the text through a three-colour LinearGradient (text colour, light colour, text colour)
 * and moves the gradient's local matrix a little on every draw. onSizeChanged builds the gradient
 * to fit the view's width. onDraw advances the offset and schedules the next frame FRAME_MS later,
 * so once the view has a width it keeps redrawing itself.
 */
package com.callenia.mguitar.mysim.myviews;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.callenia.mguitar.R;

/**
 * A TextView whose text twinkles: a band of light colour sweeps across it again and again.
 */
public class TwinkleTextViewFrg0 extends TextView {
    private static final long FRAME_MS = 50;

    private final Matrix shaderMatrix = new Matrix();
    private LinearGradient gradient;
    /**
     * The gradient's horizontal shift in pixels. It runs from 0 to a little over twice the width
     * and then wraps back to 0.
     */
    private float offset;

    public TwinkleTextViewFrg0(Context context) {
        super(context);
    }

    public TwinkleTextViewFrg0(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0) {
            // The gradient fixes the colour at this moment, so a text colour set after the last
            // size change is not reflected until the size changes again.
            int base = getCurrentTextColor();
            int light = getResources().getColor(R.color.views_twinkle_light);
            // The band lies from -w to 0, to the left of the text. With CLAMP the text beyond it
            // takes the end colour, which is the base colour, so at offset 0 the text shows no
            // band.
            gradient = new LinearGradient(-w, 0, 0, 0, new int[]{base, light, base},
                    new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
            getPaint().setShader(gradient);
        }
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        // Before the first non-zero width there is no gradient, and the view draws as a plain
        // TextView with no animation.
        if (gradient != null) {
            // Each frame moves the band by a twentieth of the width. With w = 200 it moves 10 px
            // per 50 ms frame and wraps after passing 400, so one sweep takes 41 frames, about 2
            // s.
            offset += getWidth() / 20f;
            if (offset > 2 * getWidth()) offset = 0;
            shaderMatrix.setTranslate(offset, 0);
            gradient.setLocalMatrix(shaderMatrix);
            postInvalidateDelayed(FRAME_MS);
        }
        super.onDraw(canvas);
    }
}
