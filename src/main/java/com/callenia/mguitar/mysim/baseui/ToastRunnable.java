/*
 * Runnable that shows a short toast with the given message over LockActivity, so the toast can be
 * posted to the UI thread from other threads.
 */
package com.callenia.mguitar.mysim.baseui;

import android.widget.Toast;

class ToastRunnable implements Runnable {
	final LockActivity activity;
	final String message;	
	ToastRunnable(LockActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}
	@Override
	public void run () {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
