// Stand-in for TakePhoto's PermissionManager: a capture needs the camera and storage, a gallery
// pick needs to read storage; missing ones are asked for and the call waits. The answer either
// runs the waiting call or reports the refusal to takeFail.
package org.devio.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * checkPermission requests missing camera or storage permissions under code 2000 and returns WAIT;
 * onRequestPermissionsResult maps the answer to GRANTED or DENIED, and handlePermissionsResult
 * then runs the held call or reports takeFail.
 */
public class PermissionManager {

    private static final int REQUEST_CODE = 2000;

    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }

    private PermissionManager() {
    }

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String[] needed;
        if ("onPickFromCaptureWithCrop".equals(method.getName())) {
            needed = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else if ("onPickFromGallery".equals(method.getName())) {
            needed = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            // Only these two method names need permissions here, whereas TakePhoto also checks
            // other calls, such as onPickFromCapture.
            return TPermissionType.NOT_NEED;
        }
        Activity activity = contextWrap.getActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return TPermissionType.NOT_NEED;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return TPermissionType.DENIED;
            }
        }
        return grantResults.length > 0 ? TPermissionType.GRANTED : TPermissionType.DENIED;
    }

    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (invokeParam == null) {
            return;
        }
        if (type == TPermissionType.GRANTED) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (IllegalAccessException | InvocationTargetException e) {
                listener.takeFail(TResult.of(new TImage(null)), String.valueOf(e.getCause() != null ? e.getCause() : e));
            }
        } else if (type == TPermissionType.DENIED) {
            listener.takeFail(TResult.of(new TImage(null)), "permission denied");
        }
    }
}
