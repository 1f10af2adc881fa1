/*
 * Callbacks for saving files: success or failure per file (with the exception), progress updates,
 * and the end of processing.
 */
package com.example.why.leadingperson.listener;

import java.io.File;

/**
 * file文件对象离线存储
 */
public interface HttpFileListener {
    void onSaveSuccess(File file);
    void onSaveFailed(File file, Exception e);
    void onProcessEnd();
    void onProgressUpdate(int progress);
}
