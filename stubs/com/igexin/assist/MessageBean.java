// Stand-in for the Getui (com.igexin) SDK's vendor message, which no registry serves: what a vendor
// plugin hands to MessageManger (a type such as "token" or "payload" and its content).
package com.igexin.assist;

import android.content.Context;

public class MessageBean {
    private final Context context;
    private final String messageType;
    private final String messageSource;

    public MessageBean(Context context, String messageType, String messageSource) {
        this.context = context;
        this.messageType = messageType;
        this.messageSource = messageSource;
    }

    public Context getContext() {
        return context;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessageSource() {
        return messageSource;
    }

    @Override
    public String toString() {
        return messageType + ":" + messageSource;
    }
}
