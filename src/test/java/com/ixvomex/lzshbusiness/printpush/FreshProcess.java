package com.ixvomex.lzshbusiness.printpush;

import com.ixvomex.lzshbusiness.boothprint.config.PrintConfig;
import com.ixvomex.lzshbusiness.boothprint.printer.PrintManager;
import com.ixvomex.lzshbusiness.boothprint.printer.PrinterSocket;
import com.ixvomex.lzshbusiness.host.Phone;
import com.ixvomex.lzshbusiness.utils.LocalMessageManager;
import com.ixvomex.lzshbusiness.utils.SpeechUtils;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

/**
 * Robolectric keeps the app's static state from test to test; a phone's process would not. This forgets the
 * singletons of the printing and push part (and the event bus) before a test, and gives the printer new paper
 * (the file named by printer.out).
 */
public class FreshProcess extends ExternalResource {

    public File paper;

    @Override
    protected void before() throws Throwable {
        set(PrinterSocket.class, null, "instance", null);
        set(PrintManager.class, null, "instance", null);
        set(EventBus.class, null, "defaultInstance", null);
        set(SpeechUtils.class, SpeechUtils.getInstance(), "textToSpeech", null);
        set(SpeechUtils.class, SpeechUtils.getInstance(), "ready", false);
        ((List<?>) get(SpeechUtils.class, SpeechUtils.getInstance(), "pending")).clear();
        set(LocalMessageManager.class, LocalMessageManager.getInstance(), "messages", null);
        PrintConfig.connectedDevice = PrintConfig.deviceName = "";
        PrintConfig.deviceAddress = PrintConfig.address = PrintConfig.bluetoothAddress = "";
        paper = File.createTempFile("paper", ".bin");
        System.setProperty("printer.out", paper.getPath());
    }

    @Override
    protected void after() {
        System.clearProperty("printer.out");
        paper.delete();
    }

    /** What was printed so far, read as the receipts' GBK text. */
    public String printed() throws Exception {
        return new String(Files.readAllBytes(paper.toPath()), Charset.forName("GBK"));
    }

    /** Lets the phone run until the condition holds, at most 15 s. */
    public static void waitFor(Phone phone, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            phone.settle();
            Thread.sleep(50);
        }
    }

    private static Object get(Class<?> type, Object target, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
