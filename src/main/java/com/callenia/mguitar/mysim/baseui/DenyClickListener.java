/*
 * Handles the privacy deny tap: posts a PrivacyDeniedEvent on the default EventBus, shows a short
 * toast, and two seconds later runs FinishActivityTask, which finishes the activity this listener
 * holds.
 */
package com.callenia.mguitar.mysim.baseui;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.callenia.mguitar.R;
import com.callenia.mguitar.ads.event.PrivacyDeniedEvent;

import org.greenrobot.eventbus.EventBus;

class DenyClickListener implements View.OnClickListener {
       final PrivacyActivity activity;

       DenyClickListener(PrivacyActivity activity) {
              this.activity = activity;
       }

       @Override
       public void onClick(View v) {
              EventBus.getDefault().post(new PrivacyDeniedEvent());
               Toast.makeText(activity, activity.getString(R.string.dlg_agree_deny), Toast.LENGTH_SHORT).show();
              new Handler().postDelayed(new FinishActivityTask(this), 2000);
       }
}
