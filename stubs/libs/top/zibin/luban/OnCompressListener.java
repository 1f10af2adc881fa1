/*
 * Stand-in for Luban 1.1.x (top.zibin.luban.OnCompressListener), not served by Maven Central: called
 * on the main thread when a compression starts, succeeds with the result file, or fails.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
