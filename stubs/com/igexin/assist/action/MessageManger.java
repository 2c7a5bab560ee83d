// Stand-in for the Getui (com.igexin) SDK's message queue of vendor plugins, which no registry
// serves. The real SDK forwards each message (e.g. a vendor token) to its core service; with no
// Getui core here, the stand-in only logs it.
package com.igexin.assist.action;

import android.util.Log;

import com.igexin.assist.MessageBean;

public class MessageManger {
    private static final MessageManger INSTANCE = new MessageManger();

    private MessageManger() {
    }

    public static MessageManger getInstance() {
        return INSTANCE;
    }

    public void addMessage(MessageBean message) {
        if (message != null) {
            Log.d("Assist_MessageManger", "message " + message);
        }
    }
}
