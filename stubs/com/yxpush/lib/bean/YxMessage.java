// Stand-in for the YunXin push library's message (com.yxpush.lib.bean): a push's texts and what a
// click on it opens (actionType, action, actionParam); a message that could not be read carries
// only an error.
package com.yxpush.lib.bean;

import java.io.Serializable;

public class YxMessage implements Serializable {
    private String title;
    private String alert;
    private String badge;
    private String image;
    private String sound;
    private String action;
    private String actionParam;
    private String actionType;
    private String upnsId;
    private String msgId;
    private String error;

    public String getTitle() {
        return title;
    }

    public String getAlert() {
        return alert;
    }

    /** The status-bar text: the alert. */
    public String getTicker() {
        return alert;
    }

    public String getAction() {
        return action;
    }

    public String getActionParam() {
        return actionParam;
    }

    public String getActionType() {
        return actionType;
    }

    public static class Builder {
        private final YxMessage message = new YxMessage();

        public Builder title(String title) {
            message.title = title;
            return this;
        }

        public Builder alert(String alert) {
            message.alert = alert;
            return this;
        }

        public Builder badge(String badge) {
            message.badge = badge;
            return this;
        }

        public Builder image(String image) {
            message.image = image;
            return this;
        }

        public Builder sound(String sound) {
            message.sound = sound;
            return this;
        }

        public Builder action(String action) {
            message.action = action;
            return this;
        }

        public Builder actionParam(String actionParam) {
            message.actionParam = actionParam;
            return this;
        }

        public Builder actionType(String actionType) {
            message.actionType = actionType;
            return this;
        }

        public Builder upnsId(String upnsId) {
            message.upnsId = upnsId;
            return this;
        }

        public Builder msgId(String msgId) {
            message.msgId = msgId;
            return this;
        }

        public Builder error(String error) {
            message.error = error;
            return this;
        }

        public YxMessage build() {
            return message;
        }
    }
}
