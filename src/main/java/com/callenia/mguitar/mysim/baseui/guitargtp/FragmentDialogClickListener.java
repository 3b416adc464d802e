/*
 * A dialog button listener that keeps a GuitarSuperFragment reference; its onClick takes no action
 * for any button.
 */
package com.callenia.mguitar.mysim.baseui.guitargtp;

import android.content.DialogInterface;

class FragmentDialogClickListener implements DialogInterface.OnClickListener {

    final GuitarSuperFragment fragment;

    FragmentDialogClickListener(GuitarSuperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
