/*
 * Stand-in for PhotoPicker's (me.iwf.photopicker) PhotoPickerIntent: an intent to the system
 * picker, through PhotoPickerActivity, which hands the picked photos back as local file paths
 * under PhotoPickerActivity.KEY_SELECTED_PHOTOS ("SELECTED_PHOTOS"), as the library does.
 */
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import me.iwf.photopicker.PhotoPickerActivity;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    /** At most this many photos are handed back. */
    public void setPhotoCount(int photoCount) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    /** Offers the camera beside the gallery. */
    public void setShowCamera(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }

    /** Whether GIF images may be picked. */
    public void setShowGif(boolean showGif) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_GIF, showGif);
    }
}
