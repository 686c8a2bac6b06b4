/*
 * Serializable comment on an announcement, with the author's nickname, portrail picture, time and
 * text.
 */
package com.lorvoto.txhui.bean;

import java.io.Serializable;

public class Comment implements Serializable {
    public String announceid;
    public String nickname;
    public String portrail;
    public String createtime;
    public String content;
}
