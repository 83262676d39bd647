// Stand-in for TakePhoto's TContextWrap: the activity a permission check asks from.
package org.devio.takephoto.model;

import android.app.Activity;

public class TContextWrap {

    private final Activity activity;

    private TContextWrap(Activity activity) {
        this.activity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return activity;
    }
}
