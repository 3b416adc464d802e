// Stand-in for the chord library's chord diagram view (com.dqt.libs.chorddroid.components
// .ChordTextureView), which no registry serves. It knows no fingerings: it plainly draws the
// chord's name, the position and capo it was given, and an empty six-string fret grid.
package com.dqt.libs.chorddroid.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ChordTextureView extends View {
    private static final int STRINGS = 6;
    private static final int FRETS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String chordName = "";
    private int position;
    private int capo;

    public ChordTextureView(Context context) {
        this(context, null);
    }

    public ChordTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.DKGRAY);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Shows the chord name at the given position (0 = first) with the given capo fret. */
    public void a(String chordName, int position, int capo) {
        this.chordName = chordName;
        this.position = position;
        this.capo = capo;
        setContentDescription(chordName + " " + position);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) return;

        float nameSize = h / 8;
        textPaint.setTextSize(nameSize);
        canvas.drawText(chordName, w / 2, nameSize, textPaint);

        float smallSize = h / 16;
        textPaint.setTextSize(smallSize);
        canvas.drawText("Position " + position + (capo > 0 ? "  Capo " + capo : ""), w / 2, nameSize + smallSize * 1.5f, textPaint);

        float top = nameSize + smallSize * 3;
        float left = w * 0.2f;
        float right = w * 0.8f;
        float bottom = h - smallSize;
        for (int s = 0; s < STRINGS; s++) {
            float x = left + (right - left) * s / (STRINGS - 1);
            canvas.drawLine(x, top, x, bottom, linePaint);
        }
        for (int f = 0; f <= FRETS; f++) {
            float y = top + (bottom - top) * f / FRETS;
            canvas.drawLine(left, y, right, y, linePaint);
        }
        // The fret the grid starts at.
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(String.valueOf(position + capo + 1), left - smallSize / 2, top + (bottom - top) / FRETS / 2 + smallSize / 2, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }
}
