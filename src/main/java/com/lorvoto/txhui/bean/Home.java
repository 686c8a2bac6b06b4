/*
 * Home screen payload: banner ads, top announcements, newest entries and one popup banner.
 */
package com.lorvoto.txhui.bean;

import java.util.List;

public class Home {
    public List<Banner> ads;
    public List<HomeTops> tops;
    public List<HomeNewest> newest;
    public Banner adpopup;
}
