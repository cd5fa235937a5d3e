package com.elnetia.launcher;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts the app under Robolectric (not a test suite): java ... com.example.launcher.LaunchApp [out.png] [activity class] [key=value,... extras] */
public final class LaunchApp {
    public static void main(String[] args) {
        System.setProperty("launcher.out", args.length > 0 ? args[0] : "target/screenshot.png");
        System.setProperty("launcher.activity", args.length > 1 ? args[1] : "");
        System.setProperty("launcher.extras", args.length > 2 ? args[2] : "");
        com.elnetia.standin.StandIn.baseUrl(); // the stand-in server, on 127.0.0.1, before the app starts
        Result r = new JUnitCore().run(AppLauncher.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
