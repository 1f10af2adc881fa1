/*
 * Stand-in for the Hyphenate (EaseMob) IM SDK's EMImageMessageBody (com.hyphenate.chat), a cloud
 * IM service that gets a plain in-memory stand-in here. There is no file server: sender and
 * receiver are in the same process, so the image stays in its local file and the thumbnail "url"
 * is that file's absolute path (Glide loads it as a file).
 */
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMMessageBody {

    private final File file;

    EMImageMessageBody(File file) {
        this.file = file;
    }

    File getFile() {
        return file;
    }

    public String getThumbnailUrl() {
        return file.getAbsolutePath();
    }
}
