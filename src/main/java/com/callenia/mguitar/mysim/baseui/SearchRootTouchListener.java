/*
 * Slides SearchFragment's search header by changing its top margin during drags: it hides the
 * header upward and reveals it downward. Each move compares the recycler's recorded touch point
 * with the event's y and stores the direction in the fragment. The margin is clamped between
 * -searchRootHeight and 0.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

class SearchRootTouchListener implements View.OnTouchListener {
    final SearchFragment fragment;

    SearchRootTouchListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            fragment.lastTouchY = fragment.frg1_recycler.getTouchPointY();
            fragment.currentTouchY = (int) event.getY();

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fragment.frg1_search_root.getLayoutParams();

            // A zero delta also counts as scrolling up, and that branch then adds 0.
            if (fragment.currentTouchY - fragment.lastTouchY > 0) {
                fragment.scrollingUp = false;
            } else {
                fragment.scrollingUp = true;
            }

            if (fragment.scrollingUp) {
                if (lp.topMargin > -fragment.searchRootHeight) {
                    // With height 120, margin -100 and the finger 30 up: -100 - 30 = -130, which
                    // is clamped to -120, so the header is exactly hidden.
                    lp.topMargin = lp.topMargin + fragment.currentTouchY - fragment.lastTouchY;

                    if (lp.topMargin < -fragment.searchRootHeight)
                        lp.topMargin = -fragment.searchRootHeight;

                    fragment.frg1_search_root.requestLayout();
                }

            } else {
                if (lp.topMargin < 0) {
                    // With margin -50 and the finger 80 down: -50 + 80 = 30, which is clamped to
                    // 0.
                    lp.topMargin = lp.topMargin + fragment.currentTouchY - fragment.lastTouchY;

                    if (lp.topMargin > 0)
                        lp.topMargin = 0;

                    fragment.frg1_search_root.requestLayout();
                }

            }

        }
        // Returning false never consumes the event, so the view's normal touch handling still
        // runs.
        return false;
    }
}
