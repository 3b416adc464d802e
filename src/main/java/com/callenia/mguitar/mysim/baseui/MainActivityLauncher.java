/*
 * Task that starts MainActivity from the activity held by an AgreeClickListener and then finishes
 * that activity.
 */
package com.callenia.mguitar.mysim.baseui;

import android.content.Intent;

class MainActivityLauncher implements java.lang.Runnable {
    final AgreeClickListener holder;

    MainActivityLauncher(AgreeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.startActivity(new Intent(holder.activity, MainActivity.class));
        holder.activity.finish();
    }
}
