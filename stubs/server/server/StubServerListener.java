// Stand-in for the app's backend, which can't be had: starts the stub server once per test JVM, when
// the test run starts (registered as surefire's `listener`), so that the tests and the phone use it.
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
}
