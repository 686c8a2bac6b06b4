/*
 * Restricts text input to unsigned decimal numbers with at most decimalDigits places. The
 * DigitsKeyListener base first strips disallowed characters. filter then rejects an edit by
 * returning "" or keeps it by returning the accepted text.
 */
package com.lorvoto.txhui.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class DecimalInputFilter extends DigitsKeyListener {
    private int decimalDigits=2;//小数的位数,默认2位
    public DecimalInputFilter() {
        super(false, true);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);//过滤除了数字外的其它字符

        // The base returns null when it keeps the whole range; otherwise work on its filtered
        // text, indexed from 0, so an all-rejected insert ends at the len == 0 return.
        if (out != null) {
            source = out;
             end=out.length();
            start=0;
        }

        int len = end - start;
        if (len == 0)//删除字符的情况
            return source;
        CharSequence result = source;

        if (source.toString().equals(".") && dstart == 0) {
             //输出"."转化成"0."
            result="0.";
        }
        else if (!source.toString().equals(".") && dest.toString().equals("0")) {//不能再次输入
            return "";
        }
        else {
            int dlen = dest.length();
            // Only a dot before the cursor counts: for dest "3.14" with the cursor at the end,
            // 4-2+1=3 > 2, so the digit is rejected.
            for (int i = 0; i < dstart; i++) {
                if (dest.charAt(i) == '.') {
                    // 保证小数只有2位
                    int dotPos = i + 1;
                    if (dlen - dotPos + len > decimalDigits)
                        return "";
                    return new SpannableStringBuilder(source, start, end);
                }
            }
            // 输入内容自带小数点时,检查点后的位数
            int pos;
            for ( pos = start; pos < end; pos++)
                if (source.charAt(pos) == '.')
                    break;
            // Counts the digits after the dot in the new text plus the dest text after dend:
            // inserting "." into "1234" at 2 gives 0+2, kept; at 1 it gives 3, rejected.
            if (pos < end && end-(pos+1) + (dlen - dend) > decimalDigits)
                return "";
            return new SpannableStringBuilder(source, start, end);
        }
        return result;
    }
}
