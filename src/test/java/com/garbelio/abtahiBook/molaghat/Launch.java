/*
 * Runs the StartApp tests through JUnitCore as a plain main program. It prints each failure's
 * stack trace to standard error and exits with 0 when all tests pass and 1 otherwise.
 */
package com.garbelio.abtahiBook.molaghat;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start command (mvn -q test-compile exec:java): runs StartApp under Robolectric, outside surefire. */
public final class Launch {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // The run finishes before the Result is read, so the exit code covers every StartApp test.
        Result r = new JUnitCore().run(StartApp.class);
        for (Failure f : r.getFailures())
            System.err.println(f.getTrace());
        // Robolectric leaves a non-daemon main thread behind: without exit, exec:java waits forever
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
