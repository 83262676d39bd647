package com.ixvomex.lzshbusiness.host;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.api.RetrofitClient;
import com.ixvomex.lzshbusiness.utils.HttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.OkHttpClient;
import standin.WeChatApp;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a phone under Robolectric: it starts the app's activities and services as Android would,
 * lets the main looper run in step with real time, and does what a user does (tap, type, back).
 */
public class Phone {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Activity, ShadowActivity.IntentForResult> pendingRequests = new WeakHashMap<>();
    private final Map<Activity, ShadowActivity.IntentForResult> outsideRequests = new WeakHashMap<>();
    private final List<Service> services = new ArrayList<>();
    /** Activities below the top: true once stopped, false while only paused. */
    private final Map<ActivityController<? extends Activity>, Boolean> stopped = new java.util.HashMap<>();
    private long clock = System.currentTimeMillis();
    private Devices devices;
    private WeChatApp weChat;
    public Intent lastOutsideIntent;

    /** Grants the manifest's permissions, then starts the launcher activity. */
    public static Phone boot() throws Exception {
        Phone phone = new Phone();
        PackageInfo info = phone.app.getPackageManager().getPackageInfo(phone.app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(phone.app).grantPermissions(info.requestedPermissions);
        phone.devices = new Devices(phone.app);
        phone.weChat = new WeChatApp(phone.app);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(phone.app.getPackageName());
        List<ResolveInfo> launchers = phone.app.getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(phone.app, launchers.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        phone.app.startActivity(main);
        phone.settle();
        return phone;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the app until its main looper and network calls are idle. */
    public void settle() throws InterruptedException {
        long quiet = 0;
        while (quiet < 3) {
            boolean changed = step();
            boolean busy = networkCalls() > 0;
            quiet = changed || busy ? 0 : quiet + 1;
            if (busy || quiet > 0) {
                Thread.sleep(20);
            }
        }
    }

    /** Waits until the network calls have their answers, which then wait on the main looper. */
    public void waitForAnswers() throws InterruptedException {
        while (networkCalls() > 0) {
            Thread.sleep(20);
        }
    }

    private int networkCalls() {
        OkHttpClient client = (OkHttpClient) RetrofitClient.getRetrofit().callFactory();
        OkHttpClient plain;
        try {
            Field field = HttpClient.class.getDeclaredField("client");
            field.setAccessible(true);
            plain = (OkHttpClient) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount()
                + plain.dispatcher().runningCallsCount() + plain.dispatcher().queuedCallsCount();
    }

    private boolean step() {
        boolean changed = devices.step();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long now = System.currentTimeMillis();
        looper.idleFor(Math.max(0, now - clock), java.util.concurrent.TimeUnit.MILLISECONDS);
        clock = now;
        looper.idle();
        ShadowApplication shadowApp = shadowOf(app);
        Intent intent;
        while ((intent = shadowApp.getNextStartedService()) != null) {
            startService(intent);
            changed = true;
        }
        while ((intent = shadowApp.getNextStartedActivity()) != null) {
            launch(intent);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                finish(i);
                changed = true;
            }
        }
        for (View window : windows()) {
            changed |= computeScroll(window);
        }
        return changed;
    }

    /** Moves running scroll animations (a pager turning to a page) on, as drawing a frame does; true if one moved. */
    private static boolean computeScroll(View view) {
        int x = view.getScrollX();
        int y = view.getScrollY();
        view.computeScroll();
        boolean moved = x != view.getScrollX() || y != view.getScrollY();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                moved |= computeScroll(group.getChildAt(i));
            }
        }
        return moved;
    }

    private void startService(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            return;
        }
        for (Service running : services) {
            if (running.getClass().getName().equals(component.getClassName())) {
                running.onStartCommand(intent, 0, 0);
                return;
            }
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
            services.add(Robolectric.buildService(type, intent).create().startCommand(0, 0).get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void launch(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            if (!found.isEmpty() && found.get(0).activityInfo.packageName.equals(app.getPackageName())) {
                component = new ComponentName(app, found.get(0).activityInfo.name);
            }
        }
        Activity caller = top();
        ShadowActivity.IntentForResult request = null;
        if (caller != null && shadowOf(caller).peekNextStartedActivityForResult() != null
                && shadowOf(caller).peekNextStartedActivityForResult().intent.filterEquals(intent)) {
            request = shadowOf(caller).getNextStartedActivityForResult();
        }
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            lastOutsideIntent = intent;
            weChat.receive(intent);
            if (request != null) {
                outsideRequests.put(caller, request);
            }
            return;
        }
        if (request != null) {
            pendingRequests.put(caller, request);
        }
        try {
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                for (int i = stack.size() - 1; i >= 0; i--) {
                    if (stack.get(i).get().getClass() == type) {
                        while (stack.size() > i + 1) {
                            end(stack.remove(stack.size() - 1));
                        }
                        stack.get(i).newIntent(intent);
                        wake(stack.get(i));
                        return;
                    }
                }
            }
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (below != null) {
                below.pause();
                stopped.put(below, false);
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            controller.setup();
            if (below != null && !below.get().isFinishing()) {
                below.stop();
                stopped.put(below, true);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void finish(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        Activity finished = controller.get();
        boolean wasTop = index == stack.size();
        end(controller);
        // The result goes to the caller below also when the finished one was not on top (it finished
        // right after starting another screen).
        if (index > 0) {
            Activity activity = stack.get(index - 1).get();
            ShadowActivity.IntentForResult request = pendingRequests.remove(activity);
            if (request != null) {
                shadowOf(activity).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            }
        }
        if (wasTop && !stack.isEmpty()) {
            wake(stack.get(stack.size() - 1));
        }
    }

    /** pause, stop and destroy, from whatever state the activity is in. */
    private void end(ActivityController<? extends Activity> controller) {
        Boolean wasStopped = stopped.remove(controller);
        if (controller.get().isDestroyed()) {
            return;
        }
        if (wasStopped == null) {
            controller.pause();
        }
        if (wasStopped == null || !wasStopped) {
            controller.stop();
        }
        controller.destroy();
    }

    /** Brings a paused or stopped activity back to the front. */
    private void wake(ActivityController<? extends Activity> controller) {
        Boolean wasStopped = stopped.remove(controller);
        if (wasStopped != null && wasStopped) {
            controller.restart();
        }
        if (wasStopped != null) {
            controller.resume();
        }
    }

    // ---- what a user does ----

    /** The windows on screen, the topmost last (the windows of activities below the top one are hidden). */
    @SuppressWarnings("unchecked")
    private List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> below = new ArrayList<>();
            for (int i = 0; i < stack.size() - 1; i++) {
                below.add(stack.get(i).get().getWindow().getDecorView());
            }
            List<View> shown = new ArrayList<>();
            for (View view : (List<View>) views.get(instance)) {
                if (view.isShown() && !below.contains(view)) {
                    shown.add(view);
                }
            }
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public int id(String name) {
        if (name.startsWith("android:id/")) {
            return app.getResources().getIdentifier(name.substring(11), "id", "android");
        }
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /** The shown view with that id name, searched from the topmost window down. */
    public View find(String name) {
        int id = id(name);
        if (id == 0) {
            throw new IllegalArgumentException("no id " + name);
        }
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = findShown(windows.get(i), id);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("no view " + name + " on screen");
    }

    private static View findShown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        View found = null;
        if (view instanceof ViewGroup) {
            // The first match, unless a child drawn later over the one that holds it (a fragment added on top) has one too.
            ViewGroup group = (ViewGroup) view;
            View holder = null;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (offPage(group, child) || (holder != null && !overlap(holder, child))) {
                    continue;
                }
                View match = findShown(child, id);
                if (match != null) {
                    found = match;
                    holder = child;
                }
            }
        }
        return found;
    }

    private static boolean overlap(View a, View b) {
        return a.getLeft() < b.getRight() && b.getLeft() < a.getRight() && a.getTop() < b.getBottom() && b.getTop() < a.getBottom();
    }

    /** A page of a ViewPager that is not the one on screen. */
    private static boolean offPage(ViewGroup group, View child) {
        return group instanceof android.support.v4.view.ViewPager && group.getWidth() > 0
                && child.getLeft() - group.getScrollX() != 0 && !((android.support.v4.view.ViewPager.LayoutParams) child.getLayoutParams()).isDecor;
    }

    public void tap(String name) throws InterruptedException {
        View view = unlabelledButton(name);
        if (view == null) {
            view = find(name);
        }
        if (!view.isEnabled()) {
            // A disabled view takes no tap.
        } else if (view instanceof Checkable && !(view instanceof CompoundButton)) {
            // A switch drawn by a library (com.suke SwitchButton) turns on a finger's touch, not on performClick.
            long time = SystemClock.uptimeMillis();
            float x = view.getWidth() / 2f;
            float y = view.getHeight() / 2f;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        } else if (!view.performClick() && !(view instanceof CompoundButton)) {
            // (A CompoundButton has toggled itself in performClick even without a listener.)
            View parent = view;
            while (parent.getParent() instanceof View && !parent.isClickable()) {
                parent = (View) parent.getParent();
            }
            parent.performClick();
        }
        settle();
    }

    /**
     * The shown AlertDialog's button with that id when the code gave it an empty label: AlertDialog hides
     * such a button, but it still answers (the labels are hidden strings of the owner).
     */
    private View unlabelledButton(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (name.startsWith("android:id/button") && dialog instanceof AlertDialog && dialog.isShowing()) {
            View button = dialog.findViewById(id(name));
            if (button instanceof TextView && ((TextView) button).getText().length() == 0) {
                return button;
            }
        }
        return null;
    }

    public void type(String name, String text) throws InterruptedException {
        View view = find(name);
        if (view.getParent() instanceof NumberPicker && ((NumberPicker) view.getParent()).getDisplayedValues() != null) {
            // The field of a picker wheel that shows texts (android:id/numberpicker_input): turned to the row with that text.
            NumberPicker picker = (NumberPicker) view.getParent();
            int row = java.util.Arrays.asList(picker.getDisplayedValues()).indexOf(text);
            if (row < 0) {
                throw new IllegalArgumentException("no " + text + " on the picker");
            }
            picker.setValue(picker.getMinValue() + row);
        } else if (view instanceof EditText) {
            ((EditText) view).setText(text);
        } else if (view instanceof NumberPicker) {
            // A picker wheel (e.g. a TimePicker's android:id/hour, android:id/minute) turned to that value.
            ((NumberPicker) view).setValue(Integer.parseInt(text));
        } else if (view instanceof android.widget.DatePicker) {
            // A date picked on the calendar (android:id/datePicker of a DatePickerDialog), as yyyy-MM-dd.
            String[] date = text.split("-");
            ((android.widget.DatePicker) view).updateDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
        } else {
            view.requestFocus();
            for (char c : text.toCharArray()) {
                KeyEvent[] events = android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(new char[]{c});
                for (KeyEvent event : events) {
                    view.dispatchKeyEvent(event);
                }
            }
        }
        settle();
    }

    public void item(String name, int position) throws InterruptedException {
        View view = find(name);
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            View row = list.getChildAt(position - list.getFirstVisiblePosition());
            // A row with a click listener of its own takes the touch, as on a device.
            if (row != null && row.hasOnClickListeners()) {
                row.performClick();
            } else {
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
            }
        } else if (view instanceof RecyclerView) {
            // As a finger would, the tap reaches the view in the row that listens (a tag's own text view).
            listening(recyclerRow((RecyclerView) view, name, position)).performClick();
        } else if (view instanceof android.support.design.widget.TabLayout) {
            // Tab N of a tab strip.
            ((android.support.design.widget.TabLayout) view).getTabAt(position).select();
        } else {
            throw new IllegalArgumentException(name + " is no list");
        }
        settle();
    }

    /** Row N of a recycler view, scrolled on screen. */
    private static View recyclerRow(RecyclerView recycler, String name, int position) {
        recycler.scrollToPosition(position);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(recycler.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(recycler.getHeight(), View.MeasureSpec.EXACTLY));
        recycler.layout(recycler.getLeft(), recycler.getTop(), recycler.getRight(), recycler.getBottom());
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new IllegalArgumentException("no row " + position + " in " + name);
        }
        return holder.itemView;
    }

    /** The view itself if it listens to clicks, else the first view inside it that does (or the view). */
    private static View listening(View view) {
        if (!view.hasOnClickListeners() && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View inner = listening(group.getChildAt(i));
                if (inner.hasOnClickListeners()) {
                    return inner;
                }
            }
        }
        return view;
    }

    /** Taps the view with id name child in row N of a list or recycler view (a row's own button, e.g. its delete). */
    public void item(String name, int position, String child) throws InterruptedException {
        View view = find(name);
        View row;
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            row = list.getChildAt(position - list.getFirstVisiblePosition());
        } else if (view instanceof RecyclerView) {
            row = recyclerRow((RecyclerView) view, name, position);
        } else {
            throw new IllegalArgumentException(name + " is no list");
        }
        View target = row == null ? null : row.findViewById(id(child));
        if (target == null) {
            throw new IllegalArgumentException("no " + child + " in row " + position + " of " + name);
        }
        target.performClick();
        settle();
    }

    /** Presses the back key: its down and up events go to the dialog on screen, else to the top activity. */
    public void back() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // A dialog of a screen below the top one is not on screen: the key goes to the top screen.
        if (dialog != null && dialog.isShowing() && (activityOf(dialog) == null || activityOf(dialog) == top())) {
            dialog.dispatchKeyEvent(down);
            dialog.dispatchKeyEvent(up);
        } else if (top() != null) {
            top().dispatchKeyEvent(down);
            top().dispatchKeyEvent(up);
        }
        settle();
    }

    /** The activity a dialog was built on, or null. */
    private static Activity activityOf(Dialog dialog) {
        android.content.Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Drags a finger down across the view (up with up=true), as pulling it to refresh (to load more) does. */
    public void pull(String name, boolean up) throws InterruptedException {
        View view = find(name);
        float x = view.getWidth() / 2f;
        float from = view.getHeight() * (up ? 0.8f : 0.2f);
        // A finger drags on past a short view's edge: at least 200dp.
        float length = Math.max(view.getHeight() * 0.6f, 200 * view.getResources().getDisplayMetrics().density);
        float distance = up ? -length : length;
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, from + distance * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x, from + distance, 0));
        settle();
    }

    /** Swipes across the view: the finger moves right to left ("left", to the next page) or left to right. */
    public void swipe(String name, boolean left) throws InterruptedException {
        View view = find(name);
        float y = view.getHeight() / 2f;
        float from = view.getWidth() * (left ? 0.8f : 0.2f);
        float distance = view.getWidth() * (left ? -0.6f : 0.6f);
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, from + distance * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, from + distance, y, 0));
        settle();
    }

    /** Starts an activity by intent as the system would; the class name may be relative to the app's package. */
    public void start(String className) throws InterruptedException {
        String name = className.startsWith(".") ? app.getPackageName() + className : className;
        app.startActivity(new Intent().setClassName(app, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        settle();
    }

    /** Ends a running service of the app, as the system does when it stops one. */
    public void stopService(Class<? extends Service> type) throws InterruptedException {
        for (Service running : services) {
            if (running.getClass() == type) {
                services.remove(running);
                running.onDestroy();
                break;
            }
        }
        settle();
    }

    public void broadcast(Intent intent) throws InterruptedException {
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        settle();
    }

    /** Answers the top screen's waiting request (a picture from the gallery or camera) with that file. */
    public void result(File file) throws Exception {
        Activity activity = top();
        ShadowActivity.IntentForResult request = outsideRequests.remove(activity);
        if (request == null) {
            throw new IllegalStateException("no screen waits for a result");
        }
        Uri output = request.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        Intent data = new Intent().setData(Uri.fromFile(file));
        if (output != null) {
            // The camera app writes the picture where it was asked to, and answers with no data.
            byte[] picture = java.nio.file.Files.readAllBytes(file.toPath());
            if ("file".equals(output.getScheme())) {
                java.nio.file.Files.write(new File(output.getPath()).toPath(), picture);
            } else {
                shadowOf(app.getContentResolver()).registerInputStreamSupplier(output, () -> new java.io.ByteArrayInputStream(picture));
            }
            data = null;
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        settle();
    }

    /** Answers WeChat's waiting sign-in request: the user agrees as the WeChat user with that nickname, or cancels (null). */
    public void weChat(String nickname) throws Exception {
        weChat.answer(nickname);
        settle();
    }

    // ---- what is on screen ----

    public String screen() {
        StringBuilder out = new StringBuilder();
        out.append("activity: ").append(top() == null ? "-" : top().getClass().getName()).append('\n');
        for (View window : windows()) {
            out.append("window: ").append(window.getClass().getSimpleName()).append('\n');
            describe(window, out, "  ");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            CharSequence title = shadowOf((AlertDialog) dialog).getTitle();
            CharSequence message = shadowOf((AlertDialog) dialog).getMessage();
            out.append("dialog: ").append(title).append(" / ").append(message).append('\n');
        }
        out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        out.append("spoken: ").append(devices.lastSpoken() == null ? "-" : devices.lastSpoken()).append('\n');
        out.append("outside: ").append(lastOutsideIntent == null ? "-" : lastOutsideIntent.toUri(0)).append('\n');
        return out.toString();
    }

    private void describe(View view, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getId() > 0 ? idName(view.getId()) : null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (name != null || (text != null && !text.isEmpty())) {
            out.append(indent).append(name == null ? "-" : name).append(' ').append(view.getClass().getSimpleName());
            if (text != null && !text.isEmpty()) {
                out.append(" \"").append(text.replace("\n", "\\n")).append('"');
            }
            if (view instanceof Checkable) {
                out.append(((Checkable) view).isChecked() ? " [x]" : " [ ]");
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (offPage(group, group.getChildAt(i))) {
                    continue;
                }
                describe(group.getChildAt(i), out, indent + "  ");
            }
        }
    }

    private String idName(int id) {
        try {
            String name = app.getResources().getResourceName(id);
            return name.startsWith(app.getPackageName() + ":") ? name.substring(name.indexOf('/') + 1) : name;
        } catch (Exception e) {
            return null;
        }
    }

    /** A PNG of the topmost window. */
    public void shot(File file) throws Exception {
        List<View> windows = windows();
        View window = windows.get(windows.size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
