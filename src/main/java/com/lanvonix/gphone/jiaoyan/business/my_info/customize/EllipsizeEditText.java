/*
 * Shows a label that turns into an edit box when tapped and back into a label when editing ends.
 * setup lifts both child views out of an inflated layout into this LinearLayout, and setState
 * swaps which one is visible, refreshes the label from mText and moves focus and the soft
 * keyboard. Pressing Done clears the box's focus, so both ways of ending an edit reach the focus
 * listener, which stores the text and reports it to the Callback.
 */
package com.lanvonix.gphone.jiaoyan.business.my_info.customize;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.yanxiu.common_base.utils.keyboard.KeyboardUtils;
import com.lanvonix.gphone.jiaoyan.R;

/**
 * 长文本编辑，默认只展示文本，点击后可编辑
 */
public class EllipsizeEditText extends LinearLayout{

    /**
     * One listener is kept; a later call replaces it, and null stops the reports.
     */
    public void setCallback( Callback callback) {
        mCallback = callback;
    }

    private Callback mCallback;
    public EllipsizeEditText(Context context) {
        super(context);
        setup(context);
    }

    private Context mContext;
    private EditText edit_text;


    public EllipsizeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public EllipsizeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }



    private TextView text_view;

    private void setup(Context context){
        mContext = context;
        // Inflated without a parent, then emptied by removeAllViews, because addView rejects a
        // view that still has a parent.
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.customize_my_info_ellipsize_edit_text,null);
        edit_text = (EditText) view.findViewById(R.id.edit_text);
        text_view = (TextView) view.findViewById(R.id.text_view);
        view.removeAllViews();
        addView(text_view);
        addView(edit_text);
        edit_text.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // mText is still null here, so the label opens with the grey placeholder.
        setState(0);

        text_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setState(1);
            }
        });
        edit_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Clearing focus first runs the focus listener, which hides the keyboard and
                    // notifies the callback.
                    edit_text.clearFocus();
                    mText = edit_text.getText().toString();
                    text_view.setText(edit_text.getText());
                    setState(0);
                }
                // Every action, Done or not, is reported as handled.
                return true;
            }
        });
        edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Acts only on losing focus, and reports the text even when it is unchanged.
                if (!b) {
                    KeyboardUtils.hideSoftInput(EllipsizeEditText.this);
                    mText = edit_text.getText().toString();
                    setState(0);
                    if(mCallback != null){
                        mCallback.onTextChange(mText);
                    }
                }
            }
        });
    }

    public String getText(){
        // Reads the edit box, so unconfirmed typing is returned: after setText("abc") and typing
        // "d", this gives "abcd" while the label still shows "abc".
        mText = edit_text.getText().toString();
        return mText;
    }

    private String mText;
    /**
     * Fills the label and the edit box, so getText() returns it until the user edits.
     */
    public void setText(String text){
        mText = text;
        edit_text.setText(mText);
        text_view.setText(mText);
        text_view.setTextColor(mContext.getResources().getColor(R.color.color_007aff));
    }

    private int mState;
    //0 EditText 处于gone状态 1 TextView处于gone状态
    private void setState(int state){
        mState = state;
        // An empty or null mText shows the grey placeholder; otherwise the label shows mText in
        // blue.
        if(TextUtils.isEmpty(mText)){
            text_view.setText("请填写");
            text_view.setTextColor(mContext.getResources().getColor(R.color.color_a6a5ab));
        }
        else{
            text_view.setText(mText);
            text_view.setTextColor(mContext.getResources().getColor(R.color.color_007aff));
        }
        if(state == 0){
            text_view.setVisibility(View.VISIBLE);
            edit_text.clearFocus();
            edit_text.setVisibility(View.GONE);
        }
        // The box is reloaded from mText, so it opens on the last stored text.
        if(state == 1){
            text_view.setVisibility(View.GONE);
            edit_text.setText(mText);
            edit_text.setVisibility(View.VISIBLE);
            edit_text.requestFocus();
            KeyboardUtils.showSoftInput(edit_text);
        }
    }

    @Override
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        // Goes back to the label even when enabling; a disabled label ignores taps, so the editor
        // can't be reopened.
        setState(0);
        text_view.setEnabled(enabled);
    }

    @Override
    public void clearFocus(){
        // Clears only the inner box and skips the LinearLayout version; if the box had focus, the
        // focus listener still stores and reports the text.
        edit_text.clearFocus();
    }

    public interface Callback{
        void onTextChange(String text);
    }
}
