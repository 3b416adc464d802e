/*
 * Unlock screen: it reads a QrCodeEvent left in AppStore under KEY7, shows its name, QR image and
 * instructions, and compares the typed code with the event's reply word. A match marks the app
 * authorized in Prefs, posts an UnlockEvent on the default EventBus and sends a delayed message to
 * a LockFinishHandler-backed handler. The save button fetches the QR image on a separate thread
 * through LockQrCodeSaveTask.
 */
package com.callenia.mguitar.mysim.baseui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.callenia.mguitar.R;
import com.callenia.mguitar.common.Prefs;
import com.callenia.mguitar.ads.event.QrCodeEvent;
import com.callenia.mguitar.ads.event.UnlockEvent;
import com.callenia.mguitar.utils.AppStore;

import org.greenrobot.eventbus.EventBus;

public class LockActivity extends BaseActivity {

    @BindView(R.id.frg_file_browser_alert) TextView frg_file_browser_alert;
    @BindView(R.id.frg_file_browser_edit) EditText frg_file_browser_edit;
    @BindView(R.id.frg_file_qr_img) ImageView frg_file_qr_img;
    @BindView(R.id.frg_file_qr_name) TextView frg_file_qr_name;

    /**
     * Null only when onCreate finishes early; onConfirm checks it before comparing.
     */
    QrCodeEvent lockInfo;
    private Handler handler = new Handler(new LockFinishHandler(this));

    /**
     * Goes through runOnUiThread, so it can be called from any thread.
     */
    final void showMessage(String message) {
        runOnUiThread(new ToastRunnable(this, message));
    }

    final void unlock() {
        Prefs.setAuthorized(LockActivity.this, true);
        EventBus.getDefault().post(new UnlockEvent());
        // Nothing here closes the screen directly; the empty message 0 reaches the handler after
        // 500 ms.
        handler.sendEmptyMessageDelayed(0, 500);
        Toast.makeText(LockActivity.this, getString(R.string.frg_file_browser_qr_7), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        ButterKnife.bind(this);
        setTopBarTitle(getString(R.string.frg_file_browser_qr_8));
        setTopBarState(false, false);
        // Without the event there is nothing to show or check. The screen closes at once, and the
        // return keeps the null from reaching the views below.
        lockInfo = (QrCodeEvent) AppStore.get("KEY7");
        if (lockInfo == null) {
            this.finish();
            return;
        }

        frg_file_qr_name.setText(lockInfo.getQrName());
        String alertText = getString(R.string.frg_file_browser_qr_1) + " ( " + lockInfo.getQrName() + " )， " + getString(R.string.frg_file_browser_qr_2) + " ( " + lockInfo.getKeyWord() + " ) " + getString(R.string.frg_file_browser_qr_3);
        frg_file_browser_alert.setText(alertText);
        Glide.with(LockActivity.this).load(lockInfo.getQrImgUrl()).into(frg_file_qr_img);
        // Typing is also watched by UnlockCodeWatcher, alongside the explicit confirm button.
        frg_file_browser_edit.addTextChangedListener(new UnlockCodeWatcher(LockActivity.this));
    }

    @OnClick(value = {R.id.frg_file_browser_confirm, R.id.act_lock_save})
    public void onConfirm(View view) {
        switch (view.getId()) {
            case R.id.act_lock_save:
                saveQrCode(lockInfo.getQrImgUrl());
                break;
            case R.id.frg_file_browser_confirm:
                if (lockInfo == null) {
                    return;
                }
                // The comparison is exact: case, spaces and full-width characters must all match
                // the reply word.
                if (frg_file_browser_edit.getText().toString().equals(lockInfo.getReplyWord())) {
                    unlock();
                } else {
                    Toast.makeText(LockActivity.this, getString(R.string.frg_file_browser_qr_6), Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    private void saveQrCode(String qrImgUrl) {
        new Thread(new LockQrCodeSaveTask(LockActivity.this, qrImgUrl)).start();
    }

    /**
     * Takes height first, then width. For example, a bitmap 100 high and 200 wide, with newHeight
     * 50 and newWidth 400, gives factors 0.5 and 2 and yields a new 50×400 bitmap, built without
     * filtering.
     */
    public Bitmap scaleBitmap(Bitmap origin, int newHeight, int newWidth) {
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleHeight = ((float) newHeight / height);
        float scaleWidth = ((float)newWidth / width);
        Matrix mat = new Matrix();
        mat.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(origin, 0, 0, width, height, mat, false);
    }
}
