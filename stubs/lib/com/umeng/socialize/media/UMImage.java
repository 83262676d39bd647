/*
 * Plain stand-in for Umeng share: a thumbnail image given as an app resource; it keeps the
 * resource's name so a recorded share request can show which image it carried.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String resourceName;

    public UMImage(Context context, int resId) {
        this.resourceName = context.getResources().getResourceEntryName(resId);
    }

    @Override
    public String toString() {
        return resourceName;
    }
}
