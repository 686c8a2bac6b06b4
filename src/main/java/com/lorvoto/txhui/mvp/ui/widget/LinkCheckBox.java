/*
 * A CheckBox whose label can carry a clickable, underlined link over one substring. setLink finds
 * where the substring first appears in the current text and wraps that range in a LinkSpan.
 * LinkMovementMethod then routes taps on the range to the span, which forwards them to a shared
 * LinkClickListener that hands the widget's text to the OnLinkClickListener set from outside. The
 * label must be set before setLink, and a listener registered before the link is tapped.
 */
package com.lorvoto.txhui.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import timber.log.Timber;

public class LinkCheckBox extends CheckBox {
    private LinkClickListener clickListener;
    private OnLinkClickListener linkClickListener;
    public LinkCheckBox(Context context) {
        super(context);
    }

    public LinkCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setLink(String text){
        int[] linkRange = findLinkRange(text);
        applyLinkSpan(linkRange[0],linkRange[1]);
    }

    public void applyLinkSpan(int st,int end){
        SpannableStringBuilder style = new SpannableStringBuilder();
        // Spans already on the text are copied into the new string, so each call adds a link on
        // top of any earlier ones.
        SpannableString spanString = new SpannableString(getText());
        LinkSpan linkSpan = new LinkSpan(getClickListener());
        // 设置文本高亮部分
        spanString.setSpan(linkSpan, st, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // 用作添加的文本
        style.append(spanString);

        setText(style);

        // Without this movement method, taps never reach the span's onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private LinkClickListener getClickListener(){
        if (clickListener == null){
            clickListener = new LinkClickListener();
        }
        return clickListener;
    }

    private int[] findLinkRange(String link){
        String s = getText().toString();
        int start = s.indexOf(link);
        int end = start + link.length();
        return new int[]{start,end};
    }

    /**
     * 设置点击事件监听
     */
    public void setOnLinkClickListener(OnLinkClickListener l){
        this.linkClickListener = l;
    }

    // 去除UNDERLINE
    @SuppressLint("ParcelCreator")
    class NOUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    class LinkSpan extends ClickableSpan{

        LinkSpan(View.OnClickListener listener){
            // The listener passed in is stored back into the outer field, so it must be a
            // LinkClickListener.
            LinkCheckBox.this.clickListener = (LinkClickListener) listener;
        }

        @Override
        public void onClick(View widget) {
            clickListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(paint.linkColor);
            paint.setUnderlineText(true);    //设置超链接文字有下划线
        }
    }

    class LinkClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The view passed in is the whole widget, so the string handed on is the full label,
            // not only the linked part. It stays empty if reading the text fails.
            String s = "";
            try {
                s =((TextView) v).getText().toString();
            }catch (Exception e){
                Timber.d("获取文字错误"+e.getMessage());
            }
            linkClickListener.onLinkClick(s);
        }
    }

    public interface OnLinkClickListener{
        void onLinkClick(String linkStr);
    }
}
