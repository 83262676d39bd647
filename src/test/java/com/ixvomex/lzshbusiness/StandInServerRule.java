package com.ixvomex.lzshbusiness;

import android.os.Looper;

import com.ixvomex.lzshbusiness.activity.LoginActivity;
import com.ixvomex.lzshbusiness.api2.ApiUrls;
import com.ixvomex.lzshbusiness.host.Phone;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server from its seed on a free loopback port and points the app (and WeChat's sign-in) at it.
 */
public class StandInServerRule extends ExternalResource {

    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = new StandInServer(0, Paths.get("stubs/server/seed.json"));
        server.start();
        ApiUrls.baseUrl = "http://127.0.0.1:" + server.getListeningPort() + "/";
        System.setProperty("wechat.api.url", "http://127.0.0.1:" + server.getListeningPort());
    }

    @Override
    protected void after() {
        server.stop();
        ApiUrls.baseUrl = "";
        System.clearProperty("wechat.api.url");
    }

    /** Holds the server's answers back for ms from now (it answers under its store's lock), as a slow network would. */
    public void delay(long ms) throws Exception {
        Field field = StandInServer.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(server);
        CountDownLatch locked = new CountDownLatch(1);
        new Thread(() -> {
            synchronized (store) {
                locked.countDown();
                try {
                    Thread.sleep(ms);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }).start();
        locked.await();
    }

    /** Boots the phone and, once the splash gives way to the login screen, signs in as a seed merchant. */
    public static Phone signIn(String mobile) throws Exception {
        Phone phone = Phone.boot();
        waitFor(() -> {
            phone.settle();
            return phone.top() instanceof LoginActivity;
        });
        phone.type("et_tel", mobile);
        phone.type("et_password", "test1234");
        phone.tap("btn_login");
        return phone;
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
