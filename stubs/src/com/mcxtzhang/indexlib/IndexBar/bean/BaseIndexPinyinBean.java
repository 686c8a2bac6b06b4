/*
 * Stand-in for SuspensionIndexBar (com.mcxtzhang.indexlib, not served by any registry here):
 * a row whose index tag comes from the pinyin of its target text (the first letter, or "#").
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {
    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** false for rows whose index tag is set by hand (setBaseIndexTag). */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text turned into pinyin. */
    public abstract String getTarget();
}
