// Stand-in for the boom menu library's button layouts (com.nightonke.boommenu.BoomButtons
// .ButtonPlaceEnum), which no registry serves: how many buttons the open menu shows.
package com.nightonke.boommenu.BoomButtons;

public enum ButtonPlaceEnum {
    SC_5_3(5);

    public final int buttonNumber;

    ButtonPlaceEnum(int buttonNumber) {
        this.buttonNumber = buttonNumber;
    }
}
