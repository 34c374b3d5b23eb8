/*
 * Text field whose right compound drawable is a clear icon. Both focus changes and text changes go
 * through setClearIconVisible, and onTouchEvent recognises the icon by identity with
 * mClearDrawable before emptying the text.
 */
package com.lanvonix.gphone.jiaoyan.customize;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanvonix.gphone.jiaoyan.R;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击图标清空。
 * 自己监听自己的文字和焦点，不需要时可移除这两个监听
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Its bounds are set once in the constructor because setCompoundDrawables draws with the
     * drawable's own bounds.
     */
    private final Drawable mClearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearDrawable = ContextCompat.getDrawable(context, R.drawable.clear_edit_text_icon);
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the layout's left, top and bottom drawables and swaps only the right one, at index
        // 2.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A lift counts as a tap on the icon when x lies beyond width minus total right padding,
        // which covers the icon and its padding. For example, width 600 and right padding 80 mean
        // x > 520. The event still reaches super, so focus and cursor handling go on.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == mClearDrawable
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checks focus as well, so text set while the field is unfocused keeps the icon hidden.
        setClearIconVisible(hasFocus() && s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
