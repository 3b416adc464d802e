/*
 * Tests the chord lookup and common-chords tools, opened from boom buttons 0 and 2 of a freshly
 * built MainActivity. tool taps a boom button and returns the activity it started. click, confirm,
 * shown and text all work on the query field, which each test must set before using them. The
 * drawn chord is read from the chord view's content description: the name, a space, then the
 * position.
 */
package com.callenia.mguitar.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.callenia.mguitar.Host;
import com.callenia.mguitar.R;
import com.callenia.mguitar.mysim.baseui.MainActivity;
import com.callenia.mguitar.mysim.baseui.OftenChordsActivity;
import com.callenia.mguitar.mysim.baseui.QueryChordsActivity;
import com.nightonke.boommenu.BoomMenuButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.StandInServer;

/** T3 chord lookup, T4 common chords. */
@RunWith(RobolectricTestRunner.class)
public class ChordsTest {

    private MainActivity main;
    /**
     * Set by each test from tool(0); the helpers below read it and would fail on null otherwise.
     */
    private QueryChordsActivity query;

    @Before
    public void start() {
        StandInServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The return type is inferred from the assignment, so callers get QueryChordsActivity or
     * OftenChordsActivity without a cast; a wrong class fails at the call site.
     */
    private <T extends Activity> T tool(int button) throws Exception {
        BoomMenuButton menu = main.findViewById(R.id.am_bottom_bmb);
        menu.getBoomButton(button).performClick();
        return Host.startNext(main);
    }

    private void click(int id) {
        // Idling after the tap lets posted updates to the chord view and any toast run before the
        // next read.
        query.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a name and confirms it. */
    private void confirm(String typed) {
        ((AutoCompleteTextView) query.findViewById(R.id.act_query_ed)).setText(typed);
        click(R.id.act_query_confirm);
    }

    private String shown() {
        // For Am7 at position 0 this returns "Am7 0".
        return query.findViewById(R.id.act_query_chord).getContentDescription().toString();
    }

    private String text(int id) {
        return ((TextView) query.findViewById(id)).getText().toString();
    }

    @Test
    public void lookUpSuggestsDrawsMovesAndLists() throws Exception {
        query = tool(0);
        AutoCompleteTextView input = query.findViewById(R.id.act_query_ed);

        // suggestions for what is typed
        input.setText("Am");
        ListAdapter suggestions = input.getAdapter();
        // Suggestions follow the typed text, so the test waits for a count above 0 and below 20,
        // then checks that every item starts with Am.
        assertTrue(Host.until(() -> suggestions.getCount() > 0 && suggestions.getCount() < 20, 3000));
        for (int i = 0; i < suggestions.getCount(); i++) {
            assertTrue(suggestions.getItem(i).toString().startsWith("Am"));
        }

        confirm("Am7");
        assertEquals("Am7 0", shown());

        // position within 0..8
        for (int i = 0; i < 10; i++) {
            click(R.id.act_query_inc);
        }
        // Ten increments from 0 stop at 8 and ten decrements from 8 stop at 0, so the position
        // clamps at both ends; the label shows it with a leading space.
        assertEquals("Am7 8", shown());
        assertEquals(" 8", text(R.id.act_query_cur_pos));
        for (int i = 0; i < 10; i++) {
            click(R.id.act_query_dec);
        }
        assertEquals("Am7 0", shown());

        // the list dialog picks a chord
        click(R.id.act_query_drop);
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter names = list.getListView().getAdapter();
        // The loop keeps the last G7 row it finds; if the list had none, g7 would stay -1 and the
        // checks after the click could not pass.
        int g7 = -1;
        for (int i = 0; i < names.getCount(); i++) {
            if ("G7".equals(names.getItem(i).toString())) {
                g7 = i;
            }
        }
        shadowOf(list).clickOnItem(g7);
        assertEquals("G7 0", shown());
        // Picking from the list also writes the chosen name into the input field.
        assertEquals("G7", text(R.id.act_query_ed));

        // An empty entry and an unknown name each give their own toast and leave the drawn chord
        // at G7 0.
        confirm("");
        assertEquals(query.getString(R.string.act_query_empty), ShadowToast.getTextOfLatestToast());
        confirm("Hm7");
        assertEquals(query.getString(R.string.act_query_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals("G7 0", shown());
    }

    @Test
    public void typedNamesTakeAnUpperCaseFirstLetter() throws Exception {
        query = tool(0);
        // Each pair is the typed text and the expected name. Only the first letter is raised, so
        // bbm7 becomes Bbm7 with its flat kept lower case, and a full-width capital is shown as
        // the plain C.
        for (String[] typed : new String[][]{{"am7", "Am7"}, {"ddim", "Ddim"}, {"bbm7", "Bbm7"}, {"\uFF23", "C"}}) {
            confirm(typed[0]);
            assertEquals(Arrays.toString(typed), typed[1] + " 0", shown());
            assertEquals(typed[1], text(R.id.act_query_ed));
        }
    }

    @Test
    public void commonChordsShowTheirChartAndTitle() throws Exception {
        OftenChordsActivity often = tool(2);
        assertEquals(often.getString(R.string.act_main_often_chords),
                ((TextView) often.findViewById(R.id.top_nvg_title)).getText().toString());
        ViewGroup content = often.findViewById(android.R.id.content);
        // The chart is the first child of the first child of the content view, so this lookup
        // depends on the layout's nesting.
        ImageView chart = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertNotNull(chart.getDrawable());
    }
}
