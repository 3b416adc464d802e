/*
 * Builds a small spinner dialog in code and configures it through chained setters before show().
 * The constructor makes the rounded box, the spinner, the hidden label and a Dialog with a
 * transparent window. The setters change that one dialog in place, so they can also be called
 * while it is showing. show() and dismiss() check isShowing(), so calling either one twice does
 * nothing the second time.
 */
package com.callenia.mguitar.mysim.myviews.progressdlg;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callenia.mguitar.R;

/**
 * A progress HUD: a small rounded box with a spinner and an optional label, shown as a dialog
 * over a dimmed screen. It cannot be cancelled unless made cancellable; a cancel callback makes it
 * cancellable and is told when the user cancels it (back key or a tap outside).
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    public interface ProgressCancelCallback {
        void onCancel();
    }

    private final Dialog dialog;
    private final TextView labelView;
    private Style style = Style.SPIN_INDETERMINATE;

    private KProgressHUD(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp in pixels; the label's top gap is half of this.
        int pad = (int) (20 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(context.getResources().getColor(R.color.views_hud_bg));
        background.setCornerRadius(10 * density);
        box.setBackground(background);

        // A ProgressBar built with default arguments is the indeterminate circular spinner.
        box.addView(new ProgressBar(context));
        labelView = new TextView(context);
        labelView.setTextColor(context.getResources().getColor(R.color.views_hud_text));
        labelView.setPadding(0, pad / 2, 0, 0);
        // The label takes no space until setLabel is given non-empty text.
        labelView.setVisibility(View.GONE);
        box.addView(labelView);

        dialog = new Dialog(context);
        // Android requires the window feature to be requested before setContentView, so this must
        // stay above the next line.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        // By default the back key and taps outside do nothing; setCancellable changes this.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded box visible, with no default
            // dialog frame around it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dim flag is set up front with an amount of 0, so the screen is not dimmed until
            // setDimAmount raises the amount. The flag does not need to be added again.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0f);
        }
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** The spinner is the only style. */
    public KProgressHUD setStyle(Style style) {
        this.style = style;
        return this;
    }

    public KProgressHUD setLabel(String label) {
        labelView.setText(label);
        // A null or empty label hides the view, so the spinner stays centred with no empty gap
        // below it.
        labelView.setVisibility(label == null || label.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    /** How dark the screen behind turns, 0 (not at all) to 1. */
    public KProgressHUD setDimAmount(float dimAmount) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setDimAmount(dimAmount);
        }
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    public KProgressHUD setCancellable(final ProgressCancelCallback callback) {
        // A null callback makes the dialog non-cancellable and removes any earlier cancel
        // listener. The boolean overload changes only cancellability and keeps the listener.
        dialog.setCancelable(callback != null);
        dialog.setOnCancelListener(callback == null ? null : new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                callback.onCancel();
            }
        });
        return this;
    }

    public KProgressHUD show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
