/*
 * Detail payload pairing a child's profile content with two separate experience lists.
 */
package com.lorvoto.txhui.bean;

import java.util.List;

public class ChildStarDetail {
    public ChildStarDetailContent child;
    public List<Experiences> experiences1;
    public List<Experiences> experiences2;
}
