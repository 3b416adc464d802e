// Stand-in for the boom menu library's piece layouts (com.nightonke.boommenu.Piece.PiecePlaceEnum),
// which no registry serves: how many dots (pieces) the closed menu button draws.
package com.nightonke.boommenu.Piece;

public enum PiecePlaceEnum {
    DOT_5_3(5);

    public final int pieceNumber;

    PiecePlaceEnum(int pieceNumber) {
        this.pieceNumber = pieceNumber;
    }
}
