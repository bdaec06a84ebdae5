package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

/**
 * Stand-in for the WeChat SDK's shared message: a media object with a title, description and
 * thumbnail.
 */
public class WXMediaMessage {

    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;
    public Bitmap thumb;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /**
     * Keeps the bitmap as it is; the SDK compresses it into thumbData bytes.
     */
    public void setThumbImage(Bitmap bitmap) {
        this.thumb = bitmap;
    }
}
