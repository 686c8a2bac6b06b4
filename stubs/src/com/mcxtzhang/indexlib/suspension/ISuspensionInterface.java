/*
 * Stand-in for SuspensionIndexBar (com.mcxtzhang.indexlib, not served by any registry here):
 * a row that may start a titled section in the list.
 */
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    /** Whether this row's section gets a title bar. */
    boolean isShowSuspension();

    /** The section title; a new section starts where it differs from the row before. */
    String getSuspensionTag();
}
