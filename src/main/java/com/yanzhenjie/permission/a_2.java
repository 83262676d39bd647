package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: Permission assistant.
 */
public class a_2 {

    private static final String a = "AndPermission";

    /**
     * Has granted all permission.
     *
     * @param context     context of context.
     * @param permissions like: {@link Manifest.permission#READ_CONTACTS}.
     * @return return true, if all permission granted, otherwise is false.
     */
    public static boolean a(@NonNull Context context, @NonNull String... permissions) {
        // Starting Android 6.0 check if permission is granted or not.
        if (Build.VERSION.SDK_INT < 23) return true;

        for (String permission : permissions) {
            if (!(ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check that all of the permissions will be need to do the rationale.
     *
     * @param activity    context of context.
     * @param permissions permission group.
     * @return if one of them need to do the rationale, return true.
     */
    public static boolean a(@NonNull Activity activity, @NonNull List<String> permissions) {
        for (String permission : permissions) {
            if (!h.a(activity, permission))
                return true;
        }
        return false;
    }

    /**
     * Check that all of the permissions will be need to do the rationale.
     *
     * @param fragment    context of context.
     * @param permissions permission group.
     * @return if one of them need to do the rationale, return true.
     */
    public static boolean a(@NonNull Fragment fragment, @NonNull List<String> permissions) {
        for (String permission : permissions) {
            if (!h.a(fragment, permission))
                return true;
        }
        return false;
    }

    /**
     * Check that all of the permissions will be need to do the rationale.
     *
     * @param fragment    context of context.
     * @param permissions permission group.
     * @return if one of them need to do the rationale, return true.
     */
    public static boolean a(@NonNull android.app.Fragment fragment, @NonNull String... permissions) {
        for (String permission : permissions) {
            if (!h.a(fragment, permission))
                return true;
        }
        return false;
    }

    /**
     * New instance.
     *
     * @param context context.
     * @return {@link k}.
     */
    @NonNull
    public static k a(@NonNull Context context,j rationale) {
        return new k(context,rationale);
    }

    /**
     * Request the permission of user, users can set a list of permissions, after the request the system will give the results.
     *
     * @param activity    {@link Activity}.
     * @param requestCode request code.
     * @return {@link m}.
     */
    @NonNull
    public static m a(@NonNull Activity activity, int requestCode) {
        return new m(activity, new n(activity, requestCode));
    }

    /**
     * Request the permission of user, users can set a list of permissions, after the request the system will give the results.
     *
     * @param fragment    {@link Fragment}.
     * @param requestCode request code.
     * @return {@link m}.
     */
    @NonNull
    public static m a(@NonNull Fragment fragment, int requestCode) {
        return new m(fragment.getActivity(), new n(fragment, requestCode));
    }

    /**
     * Request the permission of user, users can set a list of permissions, after the request the system will give the results.
     *
     * @param fragment    {@link Fragment}.
     * @param requestCode request code.
     * @return {@link m}.
     */
    @NonNull
    public static m a(@NonNull android.app.Fragment fragment, int requestCode) {
        return new m(fragment.getActivity(), new n(fragment, requestCode));
    }

    /**
     * Request user rights Settings page, this parameter must be the system page, should be used with caution.
     *
     * @param targetActivity {@link Activity}.
     * @param requestCode    request code.
     * @return {@link o}, use {@link o#b()} execute the operation.
     */
    @NonNull
    public static o b(@NonNull Activity targetActivity, int requestCode) {
        return new n(targetActivity, requestCode);
    }

    /**
     * Request user rights Settings page, this parameter must be the system page, should be used with caution.
     *
     * @param targetFragment {@link Fragment}.
     * @param requestCode    request code.
     * @return {@link o}, use {@link o#b()} execute the operation.
     */
    @NonNull
    public static o b(@NonNull Fragment targetFragment, int requestCode) {
        return new n(targetFragment, requestCode);
    }

    /**
     * Request user rights Settings page, this parameter must be the system page, should be used with caution.
     *
     * @param targetFragment {@link Fragment}.
     * @param requestCode    request code.
     * @return {@link o}, use {@link o#b()} execute the operation.
     */
    @NonNull
    public static o b(@NonNull android.app.Fragment targetFragment, int requestCode) {
        return new n(targetFragment, requestCode);
    }

    /**
     * New instance.
     *
     * @param activity activity.
     * @return {@link e}.
     */
    @NonNull
    public static e a(@NonNull Activity activity) {
        return new d(activity);
    }

    /**
     * New instance.
     *
     * @param fragment fragment v4.
     * @return {@link e}.
     */
    @NonNull
    public static e a(@NonNull Fragment fragment) {
        return new d(fragment);
    }

    /**
     * New instance.
     *
     * @param fragment fragment v.
     * @return {@link e}.
     */
    @NonNull
    public static e a(@NonNull android.app.Fragment fragment) {
        return new d(fragment);
    }

    /**
     * Request permissions immediately.
     *
     * @param activity    activity.
     * @param requestCode request code.
     * @param permissions need requested permissions.
     */
    public static void a(@NonNull Activity activity, int requestCode, @NonNull String... permissions) {
        a_2.a(activity)
                .a(requestCode)
                .a(permissions)
                .a();
    }

    /**
     * Request permissions immediately.
     *
     * @param fragment    fragment v4.
     * @param requestCode request code.
     * @param permissions need requested permissions.
     */
    public static void a(@NonNull Fragment fragment, int requestCode, @NonNull String... permissions) {
        a_2.a(fragment)
                .a(requestCode)
                .a(permissions)
                .a();
    }

    /**
     * Request permissions immediately.
     *
     * @param fragment    fragment v.
     * @param requestCode request code.
     * @param permissions need requested permissions.
     */
    public static void a(@NonNull android.app.Fragment fragment, int requestCode, @NonNull String... permissions) {
        a_2.a(fragment)
                .a(requestCode)
                .a(permissions)
                .a();
    }

    /**
     * Call the above {@link Activity^onRequestPermissionsResult(int, String[], int[])}.
     *
     * @param activity     {@link Activity}.
     * @param requestCode  request code.
     * @param permissions  permission group: {@link Manifest.permission#READ_CONTACTS}.
     * @param grantResults release code.
     */
    public static void a(@NonNull Activity activity, int requestCode, @NonNull String[] permissions, int[] grantResults) {
        a((Object) activity, requestCode, permissions, grantResults);
    }

    /**
     * Call the above {@link Fragment^onRequestPermissionsResult(int, String[], int[])}.
     *
     * @param fragment     {@link Fragment}.
     * @param requestCode  request code.
     * @param permissions  permission group: {@link Manifest.permission#READ_CONTACTS}.
     * @param grantResults release code.
     */
    public static void a(@NonNull Fragment fragment, int requestCode, @NonNull String[] permissions, int[] grantResults) {
        a((Object) fragment, requestCode, permissions, grantResults);
    }

    /**
     * Call the above {@link Fragment^android.app.Fragment#onRequestPermissionsResult(int, String[], int[])}.
     *
     * @param fragment     {@link Fragment}.
     * @param requestCode  request code.
     * @param permissions  permission group: {@link Manifest.permission#READ_CONTACTS}.
     * @param grantResults release code.
     */
    public static void a(@NonNull android.app.Fragment fragment, int requestCode, @NonNull String[] permissions, int[] grantResults) {
        a((Object) fragment, requestCode, permissions, grantResults);
    }

    /**
     * Dispatch the result.
     *
     * @param o            context.
     * @param requestCode  request code.
     * @param permissions  permission group: {@link Manifest.permission#READ_CONTACTS}.
     * @param grantResults release code.
     */
    private static void a(@NonNull Object o, int requestCode, @NonNull String[] permissions, int[] grantResults) {
        List<String> yesList = new ArrayList<>();
        List<String> noList = new ArrayList<>();

        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (grantResults[i] == 0) {
                yesList.add(permission);
            } else {
                noList.add(permission);
            }
        }

        Class<? extends Annotation> callbackClass;
        if (noList.isEmpty())
            callbackClass = i.class;
        else
            callbackClass = g.class;

        Method[] methods = a(o.getClass(), callbackClass, requestCode);
        if (methods.length == 0) {
            Log.e(a, "Not found the callback method, do you forget @PermissionYes or @permissionNo for callback method ? Or you can use PermissionListener.");
        } else {
            try {
                for (Method method : methods) {
                    if (!method.isAccessible()) method.setAccessible(true);
                    method.invoke(o, noList.isEmpty() ? yesList : noList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Find external|inner|parent callback method for current context.
     *
     * @param o                context class.
     * @param annotationClass  annotation class.
     * @param requestCode      request code.
     */
    private static <T extends Annotation> Method[] a(@NonNull Class<?> o, @NonNull Class<T> annotationClass, int requestCode) {
        List<Method> methodList = new ArrayList<>(1);

        for (Method method : o.getDeclaredMethods()) {
            if (method.isAnnotationPresent(annotationClass)) {
                if (a(method, annotationClass, requestCode))
                    methodList.add(method);
            }
        }
        return methodList.toArray(new Method[methodList.size()]);
    }

    /**
     * Matches the request code.
     */
    private static <T extends Annotation> boolean a(@NonNull Method method,
                                                    @NonNull Class<T> annotationClass,
                                                    int requestCode) {
        if (i.class.equals(annotationClass)) {
            return method.getAnnotation(i.class).a() == requestCode;
        } else if (g.class.equals(annotationClass)) {
            return method.getAnnotation(g.class).a() == requestCode;
        }
        return false;
    }

    /**
     * Handler results,once the results are authorized or not, the corresponding callback will be called.
     *
     * @param requestCode  requestCode.
     * @param permissions  all applied permission collection.
     * @param grantResults corresponding permission of authorization results.
     * @param listener     Listener.
     */
    public static void a(int requestCode, @NonNull String[] permissions,
                         int[] grantResults, @NonNull f listener) {
        List<String> yesList = new ArrayList<>();
        List<String> noList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (grantResults[i] == 0) {
                yesList.add(permission);
            } else {
                noList.add(permission);
            }
        }

        if (noList.isEmpty()) {// Successful.
            listener.a(requestCode, yesList);
        } else {// Failure.
            listener.b(requestCode, noList);
        }
    }

    /**
     * No one can instantiate.
     */
    private a_2() {
    }
}
