package com.oblevik.learntodrive.trainee.coach;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Keeps a coach's avatar once it has loaded and draws the markers again, so that it shows on the
 * map.
 */
class AvatarLoadListener extends SimpleImageLoadingListener {

    final CoachMapActivity activity;

    AvatarLoadListener(CoachMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // An empty address completes without an image; a map already destroyed is left alone.
        if (loadedImage != null && activity.mapView != null) {
            // Avatars are keyed by image URI, so coaches sharing one address share the bitmap.
            activity.avatars.put(imageUri, loadedImage);
            // Runs once per finished avatar, so every load redraws the markers.
            activity.resetOverlay(null);
        }
    }
}
