/*
 * Builds a button whose default background and text colour are made in code instead of being read
 * from a style. The constructor looks for each attribute in the inflating layout and fills in only
 * the ones that are absent. The flat helper makes the rounded colour shapes that the state list
 * switches between.
 */
package com.callenia.mguitar.mysim.myviews;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.callenia.mguitar.R;

/**
 * A flat button: a rounded solid colour that darkens while pressed, with white text. A layout
 * that sets its own background or text colour keeps them.
 */
public class FButton extends Button {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public FButton(Context context) {
        this(context, null);
    }

    public FButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A null attrs means the view was created in code, so the default look is always applied.
        // Only the android-namespace attribute on the layout tag itself is checked.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "background") == null) {
            StateListDrawable background = new StateListDrawable();
            // The pressed entry must come first, because a StateListDrawable uses the first entry
            // that matches and the empty state set matches every state.
            background.addState(new int[]{android.R.attr.state_pressed}, flat(R.color.views_fbutton_pressed));
            background.addState(new int[]{}, flat(R.color.views_fbutton));
            setBackground(background);
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textColor") == null) {
            setTextColor(getResources().getColor(R.color.views_fbutton_text));
        }
    }

    private GradientDrawable flat(int colorRes) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(getResources().getColor(colorRes));
        // The 4 dp radius is turned into pixels, so a density of 3 gives a radius of 12 px.
        shape.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        return shape;
    }
}
