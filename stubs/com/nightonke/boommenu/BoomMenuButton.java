// Stand-in for the boom menu library's menu button (com.nightonke.boommenu.BoomMenuButton), which no
// registry serves. Closed, it is a round button drawing its pieces as dots; a tap opens a plain
// dialog holding one button per builder added with addBuilder(); tapping button i calls the OnBoomListener
// with index i and closes the dialog, and a tap outside closes it too (onBackgroundClick). The
// listener also hears when the menu opens and closes. getBoomButton(i) gives button i (a real,
// clickable view, tappable whether the menu is open or not).
package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.TextInsideCircleButton;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

public class BoomMenuButton extends View {
    private static final int BUTTON_COLOR = 0xFF3F51B5;
    private static final int PIECE_COLOR = 0xFFFFFFFF;
    private static final int BUTTONS_PER_ROW = 3;

    private final List<BoomButton> boomButtons = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ButtonEnum buttonEnum = ButtonEnum.TextInsideCircle;
    private PiecePlaceEnum piecePlaceEnum;
    private ButtonPlaceEnum buttonPlaceEnum;
    private OnBoomListener onBoomListener;
    private Dialog boomDialog;

    public BoomMenuButton(Context context) {
        this(context, null);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setButtonEnum(ButtonEnum buttonEnum) {
        this.buttonEnum = buttonEnum;
    }

    public void setPiecePlaceEnum(PiecePlaceEnum piecePlaceEnum) {
        this.piecePlaceEnum = piecePlaceEnum;
        invalidate();
    }

    public void setButtonPlaceEnum(ButtonPlaceEnum buttonPlaceEnum) {
        this.buttonPlaceEnum = buttonPlaceEnum;
    }

    /** Adds one button, built from the builder; buttons are numbered in the order they are added. */
    public void addBuilder(TextInsideCircleButton.Builder builder) {
        final int index = boomButtons.size();
        final BoomButton button = builder.build(getContext());
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBoomListener != null) {
                    onBoomListener.onClicked(index, button);
                }
                if (boomDialog != null && boomDialog.isShowing()) {
                    if (onBoomListener != null) onBoomListener.onBoomWillHide();
                    boomDialog.dismiss();
                }
            }
        });
        boomButtons.add(button);
        invalidate();
    }

    public void setOnBoomListener(OnBoomListener onBoomListener) {
        this.onBoomListener = onBoomListener;
    }

    public BoomButton getBoomButton(int index) {
        return boomButtons.get(index);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        boom();
        return handled;
    }

    /** Opens the menu: the buttons (as many as the button place allows) in rows of three. */
    private void boom() {
        if (buttonEnum != ButtonEnum.TextInsideCircle || boomButtons.isEmpty()) {
            return;
        }
        // The count is clipped to the button place with no check in this stub, whereas the library
        // throws when the number of builders does not match the piece and button places.
        int count = buttonPlaceEnum != null ? Math.min(buttonPlaceEnum.buttonNumber, boomButtons.size()) : boomButtons.size();

        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % BUTTONS_PER_ROW == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                content.addView(row);
            }
            BoomButton button = boomButtons.get(i);
            if (button.getParent() != null) {
                ((ViewGroup) button.getParent()).removeView(button);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            row.addView(button, lp);
        }

        boomDialog = new Dialog(getContext());
        boomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        boomDialog.setContentView(content);
        boomDialog.setCanceledOnTouchOutside(true);
        boomDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (onBoomListener != null) onBoomListener.onBoomDidShow();
            }
        });
        boomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onBoomListener != null) {
                    onBoomListener.onBackgroundClick();
                    onBoomListener.onBoomWillHide();
                }
            }
        });
        boomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onBoomListener != null) onBoomListener.onBoomDidHide();
            }
        });
        if (onBoomListener != null) onBoomListener.onBoomWillShow();
        boomDialog.show();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        if (radius <= 0) return;

        paint.setColor(BUTTON_COLOR);
        canvas.drawCircle(cx, cy, radius, paint);

        // The pieces: one dot per piece, evenly round a ring inside the button.
        int pieces = piecePlaceEnum != null ? piecePlaceEnum.pieceNumber : boomButtons.size();
        paint.setColor(PIECE_COLOR);
        float ring = radius * 0.45f;
        float dot = radius * 0.12f;
        for (int i = 0; i < pieces; i++) {
            double angle = 2 * Math.PI * i / pieces - Math.PI / 2;
            canvas.drawCircle(cx + (float) (ring * Math.cos(angle)), cy + (float) (ring * Math.sin(angle)), dot, paint);
        }
    }
}
