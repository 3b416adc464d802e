/*
 * Draws the line_divider drawable under every visible child of a RecyclerView. Because it uses
 * onDrawOver, the lines are drawn after the items and sit on top of them.
 */
package com.callenia.mguitar.mysim.baseui.guitargtp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callenia.mguitar.R;

public class LineDividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public LineDividerDecoration(Context context){
        // Loaded once here and given new bounds for each row in onDrawOver.
        divider = context.getResources().getDrawable(R.drawable.line_divider);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The line spans the list's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for(int i = 0; i < childCount; i++){
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each line starts just below the child's bottom margin and is as tall as the
            // drawable's own height. Example: bottom 300, margin 8 and a 2 px drawable give top
            // 308 and bottom 310. No item offset is reserved, so the line covers whatever lies
            // there.
            int top =  child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight() ;
            divider.setBounds(left,top,right,bottom);
            divider.draw(canvas);
        }
    }
}
