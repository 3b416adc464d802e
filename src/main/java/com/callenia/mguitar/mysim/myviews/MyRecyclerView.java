/*
 * A RecyclerView that remembers the y coordinate of the last touch event it handled. The value is
 * exposed through a getter so that other code can tell where in the list the user touched.
 */
package com.callenia.mguitar.mysim.myviews;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The song lists' RecyclerView.
 */
public class MyRecyclerView extends RecyclerView {
    private int touchPointY;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The y of the touch before the one being handled: a touch listener runs before onTouchEvent records it. */
    public int getTouchPointY() {
        return touchPointY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // This runs for every action, including down, move, up and cancel. It keeps the y relative
        // to this view, cut to whole pixels, before the normal scrolling and flinging run.
        touchPointY = (int) e.getY();
        return super.onTouchEvent(e);
    }
}
