// Stand-in for the boom menu library's button base (com.nightonke.boommenu.BoomButtons.BoomButton),
// which no registry serves: one tappable button of the open menu.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.widget.TextView;

public class BoomButton extends TextView {

    public BoomButton(Context context) {
        super(context);
    }
}
