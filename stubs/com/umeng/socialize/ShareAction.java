// Stand-in for the share SDK's share panel (com.umeng.socialize.ShareAction), which no registry
// serves. open() shows a plain dialog listing the platforms; picking one hands the page's title,
// description and link to the system share sheet (ACTION_SEND) under that platform's name.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public void open() {
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].toString();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(web != null && web.getTitle() != null ? web.getTitle() : "")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(platforms[which]);
                    }
                });
        // The thumbnail only becomes the dialog's icon here, while the real share SDK sends it as
        // the shared link's preview image; the share intent below never carries it.
        if (web != null && web.getThumbRes() != 0) {
            builder.setIcon(web.getThumbRes());
        }
        builder.show();
    }

    private void share(SHARE_MEDIA platform) {
        if (web == null) return;
        StringBuilder text = new StringBuilder();
        if (web.getDescription() != null) text.append(web.getDescription()).append('\n');
        text.append(web.getUrl());

        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(send, platform.toString()));
    }
}
