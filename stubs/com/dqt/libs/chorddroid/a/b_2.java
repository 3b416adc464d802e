// Stand-in for the chord library's chord-name table (com.dqt.libs.chorddroid.a.b_2), which no
// registry serves. QueryChordsActivity reads the names it knows from a() for its suggestions and
// to tell a known chord from an unknown one.
package com.dqt.libs.chorddroid.a;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    private static final String[] ROOTS = {
            "C", "C#", "Db", "D", "D#", "Eb", "E", "F", "F#", "Gb", "G", "G#", "Ab", "A", "A#", "Bb", "B"
    };
    private static final String[] KINDS = {
            "", "m", "5", "6", "m6", "7", "m7", "maj7", "m7b5", "dim", "dim7", "aug",
            "sus2", "sus4", "7sus4", "9", "m9", "add9"
    };

    /** Every root with every chord kind, e.g. "C", "Cm", "C#7", "Bbmaj7". */
    public static List<String> a() {
        List<String> names = new ArrayList<>();
        for (String root : ROOTS) {
            for (String kind : KINDS) {
                names.add(root + kind);
            }
        }
        return names;
    }
}
