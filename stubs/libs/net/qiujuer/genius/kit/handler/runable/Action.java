/*
 * Stand-in for Genius kit-handler 2.x (net.qiujuer.genius.kit.handler.runable.Action), not served by
 * Maven Central: the unit of work handed to Run.
 */
package net.qiujuer.genius.kit.handler.runable;

public interface Action {
    void call();
}
