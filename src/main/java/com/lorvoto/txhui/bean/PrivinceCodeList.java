/*
 * Wrapper holding a list of PrivinceCode entries under content.
 */
package com.lorvoto.txhui.bean;

import java.util.List;

public class PrivinceCodeList {
    public List<PrivinceCode> content;
}
