/*
 * One code entry with its type, name and value.
 */
package com.lorvoto.txhui.bean;

public class PrivinceCode {
    public int id;
    public String codeid;
    public int codetype;
    public String codename;
    public String codevalue;
}
