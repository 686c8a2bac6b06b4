/*
 * Stand-in for SuspensionIndexBar (com.mcxtzhang.indexlib, not served by any registry here):
 * turns rows' targets into pinyin and index tags, and sorts rows by them.
 */
package com.mcxtzhang.indexlib.IndexBar.helper;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public interface IIndexBarDataHelper {
    /** Sets the pinyin of each row that needs it. */
    IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas);

    /** Sets the index tag of each row that needs pinyin: the pinyin's first letter, or "#". */
    IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> datas);

    /** convert, fillInexTag, then sorts the rows by pinyin with "#" rows last. */
    IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas);

    /** Adds to indexDatas each row's index tag not yet in it, in row order. */
    IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> indexDatas);
}
