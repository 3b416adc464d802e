// Stand-in for the boom menu library's button kinds (com.nightonke.boommenu.ButtonEnum), which no
// registry serves: the one kind MainActivity uses, a round button with its image and text inside.
package com.nightonke.boommenu;

public enum ButtonEnum {
    TextInsideCircle
}
