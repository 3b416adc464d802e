/*
 * Shows or hides its content by toggling visibility. The expanded flag mirrors the last expand()
 * or collapse() call, so isExpanded() can be read without checking visibility.
 */
package com.callenia.mguitar.mysim.myviews.explayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container that is shown (expanded) or hidden (collapsed); it starts collapsed.
 */
public class ExpandableLayout extends FrameLayout {
    private boolean expanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starting GONE means a collapsed layout takes no space, and expanded's default of false
        // agrees with that.
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        setVisibility(VISIBLE);
    }

    public void collapse() {
        expanded = false;
        setVisibility(GONE);
    }
}
