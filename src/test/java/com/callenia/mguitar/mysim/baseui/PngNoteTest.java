/*
 * Opens a song's image notes from its search row and checks the notes screen against
 * StandInServer's replies. The list shows two images, the video view loads the song's page under
 * the server's base URL, and the description page holds the title. Tapping an image leads, through
 * a loaded-bitmap event, to an enlarged dialog whose save button, once confirmed, writes a PNG
 * into the image cache directory.
 */
package com.callenia.mguitar.mysim.baseui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.callenia.mguitar.Host;
import com.callenia.mguitar.R;
import com.callenia.mguitar.common.AppConstants;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.StandInServer;

/** P3: a song's image notes, from its search row. */
@RunWith(RobolectricTestRunner.class)
public class PngNoteTest {
    /**
     * Base URL returned by StandInServer.start(), used to build the expected video address.
     */
    private static String base;

    @BeforeClass
    public static void server() {
        base = StandInServer.start();
    }

    @After
    public void close() {
        PlayScreens.closeAll();
    }

    private static File saved(File dir) {
        // Returns the file only when the directory holds exactly one .png and it is non-empty; no
        // PNGs, or two or more, give null.
        File[] files = dir.listFiles((d, name) -> name.endsWith(".png"));
        return files != null && files.length == 1 && files[0].length() > 0 ? files[0] : null;
    }

    @Test
    public void notesShowImagesVideoAndTextAndATapEnlargesAnImageThatSaves() throws Exception {
        MainActivity main = PlayScreens.main(true);
        PlayScreens.searchRow(main, 1).performClick();
        PngNoteActivity notes = Host.startNext(main);

        assertEquals(2, notes.act_pnote_recycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, notes.act_pnote_video.getVisibility());
        assertEquals(base + "/guitar-video/1.html", shadowOf(notes.act_pnote_video).getLastLoadedUrl());
        assertTrue(shadowOf(notes.act_pnote_description).getLastLoadDataWithBaseURL().data.contains("Morning Light"));

        PlayScreens.row(notes.act_pnote_recycler, 0).findViewById(R.id.adapter_png_img).performClick();
        // Polls for a dialog holding dlg_png_img, since an earlier unrelated dialog could
        // otherwise count as the latest.
        assertTrue("BitmapLoadedEvent opens the dialog", Host.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dlg_png_img) != null, 5000));
        Dialog big = ShadowDialog.getLatestDialog();
        assertTrue(big.isShowing());
        assertNotNull(((BitmapDrawable) ((ImageView) big.findViewById(R.id.dlg_png_img)).getDrawable()).getBitmap());

        big.findViewById(R.id.dlg_png_save).performClick();
        // Confirms the save in the alert that asks before writing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The PNG is written first; the media-store entry that follows cannot be made under
        // Robolectric (MediaStore.insertImage), so the toast naming the file is not awaited.
        File dir = new File(AppConstants.IMAGE_CACHE_DIR);
        assertTrue("saved", Host.until(() -> saved(dir) != null, 5000));
        // The name is the song title, an underscore and four digits, for example "Morning
        // Light_0123.png".
        assertTrue(saved(dir).getName(), saved(dir).getName().matches("Morning Light_\\d{4}\\.png"));
    }
}
