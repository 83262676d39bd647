package com.ixvomex.lzshbusiness.host;

import android.content.Intent;

import com.ixvomex.lzshbusiness.api2.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * One run of the app: boots it as Android would (MyApplication from the manifest, then the launcher activity) and
 * answers a phone's commands, one a line: tap ID, type ID TEXT, item ID N [CHILD], back, pull ID [up], swipe ID [right], screen, shot FILE, result FILE,
 * start CLASS, broadcast ACTION [KEY=VALUE ...] (a VALUE in single quotes may hold spaces), wechat agree NAME | wechat cancel,
 * quit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Session {

    @Test
    public void run() throws Exception {
        ApiUrls.baseUrl = System.getProperty("api.base.url", "");
        Phone phone = Phone.boot();
        System.out.print(phone.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.equals("quit")) {
                break;
            }
            System.out.println("> " + line);
            try {
                run(phone, line);
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }

    private static void run(Phone phone, String line) throws Exception {
        String[] words = line.split(" ", 3);
        switch (words[0]) {
            case "tap":
                phone.tap(words[1]);
                break;
            case "type":
                phone.type(words[1], words.length > 2 ? words[2] : "");
                break;
            case "item":
                String[] row = words[2].split(" ", 2);
                if (row.length > 1) {
                    phone.item(words[1], Integer.parseInt(row[0]), row[1]);
                } else {
                    phone.item(words[1], Integer.parseInt(row[0]));
                }
                break;
            case "back":
                phone.back();
                break;
            case "pull":
                phone.pull(words[1], words.length > 2 && words[2].equals("up"));
                break;
            case "swipe":
                phone.swipe(words[1], words.length < 3 || !words[2].equals("right"));
                break;
            case "screen":
                phone.settle();
                System.out.print(phone.screen());
                break;
            case "shot":
                phone.shot(new File(words[1]));
                break;
            case "result":
                phone.result(new File(words[1]));
                break;
            case "start":
                phone.start(words[1]);
                break;
            case "wechat":
                phone.weChat(words[1].equals("agree") ? words[2] : null);
                break;
            case "broadcast":
                // A value in single quotes may hold spaces.
                String[] parts = line.split(" ", 3);
                Intent intent = new Intent(parts[1]);
                java.util.regex.Matcher pair = java.util.regex.Pattern.compile("(\\S+?)=(?:'([^']*)'|(\\S*))")
                        .matcher(parts.length > 2 ? parts[2] : "");
                while (pair.find()) {
                    intent.putExtra(pair.group(1), pair.group(2) != null ? pair.group(2) : pair.group(3));
                }
                phone.broadcast(intent);
                break;
            default:
                System.out.println("unknown command");
        }
    }
}
