/*
 * Third-party profile payload: nickname, several avatar URL fields, place, VIP flags and levels,
 * plus ret and msg fields.
 */
package com.lorvoto.txhui.bean;

public class TencentUser {
    public String nickname;
    public String figureurl;
    public String gender;
    public String figureurl_1;
    public String figureurl_2;
    public String figureurl_qq_1;
    public String figureurl_qq_2;
    public String province;
    public String city;
    public int yellow_vip_level;
    public int is_yellow_year_vip;
    public int is_yellow_vip;
    public int level;
    public int is_lost;
    public int ret;
    public String msg;
    public int vip;
}
