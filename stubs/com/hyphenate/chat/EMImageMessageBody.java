/*
 * Stand-in for com.hyphenate.chat.EMImageMessageBody (Easemob IM): the real SDK's engine is native
 * code and the chat server can't be had here.
 */
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMMessageBody {
    private final File mLocalFile;

    public EMImageMessageBody(File localFile) {
        mLocalFile = localFile;
    }

    /** The path of the local image file. */
    public String getLocalUrl() {
        return mLocalFile.getPath();
    }
}
