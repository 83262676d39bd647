package com.ixvomex.lzshbusiness.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Open activities, last added on top. BaseActivity adds itself in onCreate and removes itself
 * in onDestroy; the finish methods remove at once, so two finishTopActivity() calls in a row
 * close two screens.
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    public void finishTopActivity() {
        finishActivity(getTopActivity());
    }

    public void finishAllActivities() {
        while (!activities.isEmpty()) {
            finishTopActivity();
        }
    }
}
