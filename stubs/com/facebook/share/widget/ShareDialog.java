// Stand-in for the Facebook SDK's share dialog: it starts Android's own text share instead, with
// the description followed by the link.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    public static void show(Activity activity, ShareLinkContent content) {
        String text = content.getContentUrl().toString();
        if (content.getContentDescription() != null) {
            text = content.getContentDescription() + " " + text;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(intent);
    }
}
