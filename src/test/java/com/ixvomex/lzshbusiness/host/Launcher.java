package com.ixvomex.lzshbusiness.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.nio.file.Paths;

import standin.StandInServer;

/**
 * The start command: the stand-in server on a loopback port, then the app under Robolectric (see Session),
 * driven by the commands on standard input.
 */
public class Launcher {

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("standin.port", "8090"));
        StandInServer server = new StandInServer(port, Paths.get(System.getProperty("standin.seed", "stubs/server/seed.json")));
        server.start();
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getListeningPort() + "/");
        System.setProperty("wechat.api.url", "http://127.0.0.1:" + server.getListeningPort());
        System.out.println("stand-in server on http://127.0.0.1:" + server.getListeningPort() + "/ (admin: POST /admin)");
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
