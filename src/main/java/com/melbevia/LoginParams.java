/*
 * Plain mutable holder for the two values LoginProcessor passes to the host SDK's channel login;
 * both start null.
 */
package com.melbevia;

/**
 * What the channel hands to the server login: the channel id and the login data as JSON text.
 */
public class LoginParams {
    private String channelId;
    private String data;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
