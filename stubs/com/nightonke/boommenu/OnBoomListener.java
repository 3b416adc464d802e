// Stand-in for the boom menu library's listener (com.nightonke.boommenu.OnBoomListener), which no
// registry serves: told which button of the open menu was tapped, and when the menu opens and
// closes.
package com.nightonke.boommenu;

import com.nightonke.boommenu.BoomButtons.BoomButton;

public interface OnBoomListener {
    /** index: the button's place in the order the builders were added (0 first). */
    void onClicked(int index, BoomButton boomButton);

    /** The open menu was closed by a tap outside its buttons (or the back key). */
    void onBackgroundClick();

    void onBoomWillHide();

    void onBoomDidHide();

    void onBoomWillShow();

    void onBoomDidShow();
}
