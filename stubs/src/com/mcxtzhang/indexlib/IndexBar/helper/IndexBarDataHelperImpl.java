/*
 * Stand-in for SuspensionIndexBar (com.mcxtzhang.indexlib, not served by any registry here).
 * Pinyin comes from the platform's ICU transliterator (Han-Latin, API 29 and up); below that a
 * target is indexed by its own first letter.
 */
package com.mcxtzhang.indexlib.IndexBar.helper;

import android.os.Build;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class IndexBarDataHelperImpl implements IIndexBarDataHelper {
    private static final String OTHER_TAG = "#";
    private Object transliterator;

    @Override
    public IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            if (bean.isNeedToPinyin()) {
                bean.setBaseIndexPinyin(toPinyin(bean.getTarget()));
            }
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            if (bean.isNeedToPinyin()) {
                String pinyin = bean.getBaseIndexPinyin();
                char first = pinyin == null || pinyin.isEmpty() ? ' ' : pinyin.charAt(0);
                bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : OTHER_TAG);
            }
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null || datas.isEmpty()) {
            return this;
        }
        convert(datas);
        fillInexTag(datas);
        Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean lhs, BaseIndexPinyinBean rhs) {
                boolean lhsOther = OTHER_TAG.equals(lhs.getBaseIndexTag());
                boolean rhsOther = OTHER_TAG.equals(rhs.getBaseIndexTag());
                if (lhsOther != rhsOther) {
                    return lhsOther ? 1 : -1;
                }
                return nonNull(lhs.getBaseIndexPinyin()).compareTo(nonNull(rhs.getBaseIndexPinyin()));
            }
        });
        return this;
    }

    @Override
    public IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> indexDatas) {
        if (sourceDatas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : sourceDatas) {
            String tag = bean.getBaseIndexTag();
            if (tag != null && !indexDatas.contains(tag)) {
                indexDatas.add(tag);
            }
        }
        return this;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** Upper-case pinyin of text, syllables run together, e.g. "广州" gives "GUANGZHOU". */
    private String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        String latin = text;
        // Below API 29, Chinese text is left as it is. Its first character is then not A-Z, so
        // fillInexTag gives the row "#". The library's helper turns Chinese into pinyin at every
        // API level.
        if (Build.VERSION.SDK_INT >= 29) {
            if (transliterator == null) {
                transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            latin = ((android.icu.text.Transliterator) transliterator).transliterate(text);
        }
        return latin.replace(" ", "").toUpperCase(Locale.US);
    }
}
