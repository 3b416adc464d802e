/*
 * Handler callback for WebFragment: message 0 hides the QR code layout and shows the file layout;
 * other what values change nothing.
 */
package com.callenia.mguitar.mysim.baseui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class QrCodeHandlerCallback implements Handler.Callback {
       final WebFragment fragment;

       QrCodeHandlerCallback(WebFragment fragment) {
              this.fragment = fragment;
       }

       @Override
       public boolean handleMessage(Message msg) {
              if (msg.what == 0) {
                     fragment.frg_file_rlayout_qrcode.setVisibility(View.GONE);
                      fragment.frg_file_rlayout_file.setVisibility(View.VISIBLE);
              }
              // Returning false lets the Handler's own handleMessage still run after this
              // callback.
              return false;
       }
}
