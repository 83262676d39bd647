// Stand-in for EasyPermissions (support library line): checks runtime permissions, asks for them
// (after a dialog with the rationale when the system says to show one), and hands the answer to
// the PermissionCallbacks as the granted and the denied lists.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks {

        void onPermissionsGranted(int requestCode, @NonNull List<String> perms);

        void onPermissionsDenied(int requestCode, @NonNull List<String> perms);
    }

    private EasyPermissions() {
    }

    public static boolean hasPermissions(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(final Activity host, String rationale, final int requestCode, final String... perms) {
        if (hasPermissions(host, perms)) {
            notifyAlreadyGranted(host, requestCode, perms);
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(host, perm);
        }
        if (!showRationale) {
            ActivityCompat.requestPermissions(host, perms, requestCode);
            return;
        }
        showRationale(host, rationale, host, requestCode, perms, new Runnable() {
            @Override
            public void run() {
                ActivityCompat.requestPermissions(host, perms, requestCode);
            }
        });
    }

    public static void requestPermissions(final Fragment host, String rationale, final int requestCode, final String... perms) {
        if (hasPermissions(host.getContext(), perms)) {
            notifyAlreadyGranted(host, requestCode, perms);
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= host.shouldShowRequestPermissionRationale(perm);
        }
        if (!showRationale) {
            host.requestPermissions(perms, requestCode);
            return;
        }
        showRationale(host.getActivity(), rationale, host, requestCode, perms, new Runnable() {
            @Override
            public void run() {
                host.requestPermissions(perms, requestCode);
            }
        });
    }

    /** Splits the answer into granted and denied lists and calls each receiver that takes them. */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults,
                                                  @NonNull Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Unlike the library, this stub only calls the two PermissionCallbacks methods. After an
        // answer with nothing denied, the library also runs the receiver's methods annotated
        // AfterPermissionGranted for this request code.
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }

    /** A denied permission for which the system no longer shows a rationale was denied for good. */
    public static boolean somePermissionPermanentlyDenied(Activity host, @NonNull List<String> deniedPermissions) {
        for (String perm : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(host, perm)) {
                return true;
            }
        }
        return false;
    }

    public static boolean somePermissionPermanentlyDenied(Fragment host, @NonNull List<String> deniedPermissions) {
        for (String perm : deniedPermissions) {
            if (!host.shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }

    private static void notifyAlreadyGranted(Object host, int requestCode, String[] perms) {
        onRequestPermissionsResult(requestCode, perms, answers(perms.length, PackageManager.PERMISSION_GRANTED), host);
    }

    private static int[] answers(int count, int answer) {
        int[] grantResults = new int[count];
        Arrays.fill(grantResults, answer);
        return grantResults;
    }

    /** OK goes on to the system request; cancel reports all of them denied. */
    private static void showRationale(Context context, String rationale, final Object host, final int requestCode,
                                      final String[] perms, final Runnable request) {
        new AlertDialog.Builder(context)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onRequestPermissionsResult(requestCode, perms, answers(perms.length, PackageManager.PERMISSION_DENIED), host);
                    }
                })
                .show();
    }
}
