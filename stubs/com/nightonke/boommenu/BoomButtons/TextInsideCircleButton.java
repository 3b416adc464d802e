// Stand-in for the boom menu library's round button (com.nightonke.boommenu.BoomButtons
// .TextInsideCircleButton), which no registry serves: a circle with the builder's image above its
// text. MainActivity's builder calls are normalImageRes(image) and normalTextRes(text).
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

public class TextInsideCircleButton extends BoomButton {
    private static final int CIRCLE_COLOR = 0xFF3F51B5;
    private static final int SIZE_DP = 88;

    TextInsideCircleButton(Context context, Builder builder) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (SIZE_DP * density);
        setMinimumWidth(size);
        setMinimumHeight(size);
        setWidth(size);
        setHeight(size);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        setClickable(true);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(CIRCLE_COLOR);
        setBackground(circle);
        if (builder.textRes != 0) setText(builder.textRes);
        if (builder.imageRes != 0) setCompoundDrawablesWithIntrinsicBounds(0, builder.imageRes, 0, 0);
    }

    public static class Builder {
        int imageRes;
        int textRes;

        /** The image shown in the circle. */
        public Builder normalImageRes(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        /** The text shown in the circle. */
        public Builder normalTextRes(int textRes) {
            this.textRes = textRes;
            return this;
        }

        public TextInsideCircleButton build(Context context) {
            return new TextInsideCircleButton(context, this);
        }
    }
}
