/*
 * Uses native graphics mode so the screenshot holds real pixels. It starts the app through Host
 * and prints the class of the current activity and each text Host reports. It then writes the PNG
 * under target and stops Host.
 */
package com.garbelio.abtahiBook.molaghat;

import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Not a test (run by Launch): starts the app, prints the texts on screen and saves target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void show() throws Exception {
        Host host = Host.start();
        System.out.println("== screen of " + host.current().getClass().getName());
        for (String t : host.texts())
            System.out.println("  " + t);
        File png = new File("target/screen.png");
        host.screenshot(png);
        System.out.println("== screenshot: " + png.getAbsolutePath());
        host.stop();
    }
}
