// Stand-in for one of the tab player's file-error events, which no registry serves. TGActivity (the
// player stand-in) posts it when it cannot read the file it was given and TGActivity.e_3 is 0.
package org.herac.tuxguitar.android.d;

public class b_2 {
}
