/*
 * Only five fields have setters in this stub, unlike the push SDK's class, so the others stay null
 * or 0.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Stand-in for the push SDK's message, as the push service fills it in and an intent carries it.
 */
public class MiPushMessage implements Serializable {
    private String alias, category, content, description, messageId, title, topic;
    private int messageType, notifyId, notifyType, passThrough;

    public String getAlias() { return alias; }
    public String getCategory() { return category; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getDescription() { return description; }
    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTopic() { return topic; }
    public int getMessageType() { return messageType; }
    public int getNotifyId() { return notifyId; }
    public void setNotifyId(int notifyId) { this.notifyId = notifyId; }
    public int getNotifyType() { return notifyType; }
    public int getPassThrough() { return passThrough; }
    public void setPassThrough(int passThrough) { this.passThrough = passThrough; }
}
