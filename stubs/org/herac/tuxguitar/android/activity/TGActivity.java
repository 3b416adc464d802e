// Stand-in for the tab player's activity (org.herac.tuxguitar.android.activity.TGActivity), which no
// registry serves. It plays nothing: it reads the file it is sent (undoing the app's encoding when
// the "encodeFlag" extra is set), checks that it is a Guitar Pro file, shows the title and the
// file's format, and reports the result on EventBus the way the app's screens expect.
package org.herac.tuxguitar.android.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import aesutil.AesFileUtil;

import events.LoadFinishEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.herac.tuxguitar.android.d.b_2;
import org.herac.tuxguitar.android.d.c_2;
import org.herac.tuxguitar.android.d.d_2;

/**
 * Intent: data = the file's Uri (file://, file:///android_asset/..., content://); extras
 * "file_path" (String, preferred over the Uri), "append" (int, the encoding's seek),
 * "encodeFlag" (boolean: the file is encoded and is decoded in place before reading) and
 * "title" (Serializable, shown). On success a LoadFinishEvent with the file's path is posted;
 * the sender encodes the file again when it gets it. A file that cannot be read posts the
 * file-error event chosen by {@link #e_3} and closes the player.
 */
public class TGActivity extends Activity {
    private static final String ASSET_PREFIX = "/android_asset/";

    /** Set by the opening screen before it starts the player: 0 posts b_2, 1 posts c_2, 2 posts d_2 on a file error. */
    public static int e_3 = 0;

    private TextView titleView;
    private TextView infoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(this);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        infoView = new TextView(this);
        root.addView(titleView);
        root.addView(infoView);
        setContentView(root);

        Bundle extras = getIntent().getExtras();
        String filePath = extras != null ? extras.getString("file_path") : null;
        int seek = extras != null ? extras.getInt("append", 0) : 0;
        boolean encoded = extras != null && extras.getBoolean("encodeFlag", false);
        Serializable title = extras != null ? extras.getSerializable("title") : null;
        Uri data = getIntent().getData();
        if (filePath == null && data != null) {
            filePath = "file".equals(data.getScheme()) ? data.getPath() : data.toString();
        }

        titleView.setText(title != null ? title.toString() : (filePath != null ? new File(filePath).getName() : ""));
        setTitle(titleView.getText());

        byte[] content;
        try {
            if (encoded) {
                AesFileUtil.decodeFile(filePath, seek);
            }
            content = read(filePath, data);
        } catch (Exception e) {
            content = null;
        }

        String version = content != null ? formatVersion(content) : null;
        if (version == null) {
            postFileError();
            finish();
            return;
        }

        infoView.setText(version + "\n" + content.length + " bytes");
        EventBus.getDefault().post(new LoadFinishEvent(filePath));
    }

    private byte[] read(String filePath, Uri data) throws IOException {
        InputStream in;
        if (filePath.startsWith(ASSET_PREFIX)) {
            in = getAssets().open(filePath.substring(ASSET_PREFIX.length()));
        } else if (new File(filePath).exists() || data == null || "file".equals(data.getScheme())) {
            in = new FileInputStream(filePath);
        } else {
            in = getContentResolver().openInputStream(data);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * A Guitar Pro file starts with a byte giving the length of its version string, then that
     * string ("FICHIER GUITAR PRO v5.00" and the like). Returns the string, or null when the
     * bytes are not a Guitar Pro file.
     */
    private static String formatVersion(byte[] content) {
        if (content.length < 2) return null;
        int len = content[0] & 0xff;
        if (len == 0 || len > 30 || content.length < 1 + len) return null;
        String version = new String(content, 1, len, java.nio.charset.Charset.forName("ISO-8859-1"));
        return version.startsWith("FICHIER GUITAR PRO") ? version : null;
    }

    private void postFileError() {
        switch (e_3) {
            case 0:
                EventBus.getDefault().post(new b_2());
                break;
            case 1:
                EventBus.getDefault().post(new c_2());
                break;
            case 2:
                EventBus.getDefault().post(new d_2());
                break;
            default:
                break;
        }
    }
}
