// Stand-in for EasyPermissions' AppSettingsDialog: a dialog with the given title and rationale
// whose OK opens this app's page in the system settings, for result 16061 to the activity or
// fragment that built it.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

/**
 * Shows an alert that cannot be cancelled; its OK opens the app's settings page for result 16061
 * from the Builder's activity, or else its fragment, and Cancel just closes it.
 */
public class AppSettingsDialog {

    private static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity activity;
    private final Fragment fragment;
    private final String title;
    private final String rationale;

    private AppSettingsDialog(Activity activity, Fragment fragment, String title, String rationale) {
        this.activity = activity;
        this.fragment = fragment;
        this.title = title;
        this.rationale = rationale;
    }

    public void show() {
        Context context = activity != null ? activity : fragment.getActivity();
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openSettings();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void openSettings() {
        Context context = activity != null ? activity : fragment.getActivity();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (activity != null) {
            activity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
        } else {
            fragment.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
        }
    }

    public static class Builder {

        private final Activity activity;
        private final Fragment fragment;
        private String title;
        private String rationale;

        public Builder(Activity activity) {
            this.activity = activity;
            this.fragment = null;
        }

        public Builder(Fragment fragment) {
            this.activity = null;
            this.fragment = fragment;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        /**
         * A null title or rationale stays null in this stub, whereas EasyPermissions fills in
         * default strings.
         */
        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity, fragment, title, rationale);
        }
    }
}
