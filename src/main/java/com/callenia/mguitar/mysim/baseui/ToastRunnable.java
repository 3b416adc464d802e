package com.callenia.mguitar.mysim.baseui;

import android.widget.Toast;

class ToastRunnable implements Runnable {
	final LockActivity activity;
	final String message;	
	ToastRunnable(LockActivity ac, String msg) {
		activity = ac;
		message = msg;
	}
	@Override
	public void run () {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
