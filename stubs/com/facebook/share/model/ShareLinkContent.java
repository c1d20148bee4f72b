// Stand-in for the Facebook SDK's link content: a link and its description.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {

    private final Uri mContentUrl;
    private final String mContentDescription;

    private ShareLinkContent(Builder builder) {
        mContentUrl = builder.mContentUrl;
        mContentDescription = builder.mContentDescription;
    }

    public Uri getContentUrl() {
        return mContentUrl;
    }

    public String getContentDescription() {
        return mContentDescription;
    }

    public static final class Builder {
        private Uri mContentUrl;
        private String mContentDescription;

        public Builder setContentUrl(Uri contentUrl) {
            mContentUrl = contentUrl;
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            mContentDescription = contentDescription;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
