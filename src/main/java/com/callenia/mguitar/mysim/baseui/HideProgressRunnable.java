package com.callenia.mguitar.mysim.baseui;

class HideProgressRunnable implements Runnable {
    final FavoriteActivity activity;
    HideProgressRunnable(FavoriteActivity ac) {
        activity = ac;
    }

    @Override
    public void run() {
        activity.showLoading(false, null);

    }
}
