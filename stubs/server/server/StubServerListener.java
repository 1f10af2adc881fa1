// Stand-in for the app's backend, which can't be had: starts the stub server once per test JVM, when
// the test run starts (registered as surefire's `listener`), so that the tests and the phone use it.
// After each test it waits until the server is quiet: Robolectric runs the replies that reach the main
// looper while it sets up the next test before that test has its application, and a reply that lays
// out text then fails the next test.
package server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StubServerListener extends RunListener {

    private static boolean started;

    @Override
    public void testRunStarted(Description description) {
        synchronized (StubServerListener.class) {
            if (!started) {
                started = true;
                StubServer.start();
            }
        }
    }

    @Override
    public void testFinished(Description description) throws InterruptedException {
        StubServer.awaitQuiet(200, 5000);
    }
}
