/*
 * Stand-in for Umeng analytics' MobclickAgent. The served jar (com.umeng.umsdk:analytics with its
 * common jar) fails bytecode verification under Robolectric, and the analytics service is not
 * rebuilt here: the page-session calls the app makes are accepted and do nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
