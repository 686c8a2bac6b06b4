/*
 * Plain stand-in for the Meiqia customer-service SDK (com.meiqia, not served by any registry here):
 * one chat message: its text and its content type
 * ("text", "photo", "audio", "file", "rich_text").
 */
package com.meiqia.core.bean;

public class MQMessage {
    private final String contentType;
    private final String content;

    public MQMessage(String contentType, String content) {
        this.contentType = contentType;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getContent_type() {
        return contentType;
    }
}
