/*
 * Handles the privacy agree tap: stores an agreed flag through Prefs, shows a short toast, then
 * posts a MainActivityLauncher, given this listener, to run one second later.
 */
package com.callenia.mguitar.mysim.baseui;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.callenia.mguitar.R;
import com.callenia.mguitar.common.Prefs;

class AgreeClickListener implements View.OnClickListener {
       final PrivacyActivity activity;

       AgreeClickListener(PrivacyActivity activity) {
              this.activity = activity;
       }

       @Override
       public void onClick(View v) {
               Prefs.putBoolean(this.activity, "KEY_OTHER_INFO", "VALUE_AGREE", true);
               Toast.makeText(activity, activity.getString(R.string.dlg_agree_alert), Toast.LENGTH_SHORT).show();
              // The no-argument Handler is bound to the calling thread's Looper.
              new Handler().postDelayed(new MainActivityLauncher(this), 1000);
       }
}
