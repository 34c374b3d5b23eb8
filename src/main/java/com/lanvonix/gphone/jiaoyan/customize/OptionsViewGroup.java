/*
 * Vertical list of tappable rows built from an options array plus a trailing cancel row. Each tap
 * maps back to an option index by the row's child position.
 */
package com.lanvonix.gphone.jiaoyan.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonix.gphone.jiaoyan.R;

/**
 * 底部选项列表：每个选项一行，最后一行是取消，点击后通过Callback回调选中的下标
 */
public class OptionsViewGroup extends LinearLayout implements View.OnClickListener {

    private Callback mCallback;

    public OptionsViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Rebuilds the rows: one per option, in order, then the cancel row.
     */
    public void setupWith(String[] options, String cancelText) {
        // Clearing first makes a second setupWith replace the rows instead of appending to them.
        removeAllViews();
        for (String option : options) {
            addRow(option);
        }
        addRow(cancelText);
    }

    private void addRow(String text) {
        // Inflated without attaching so the item layout's params apply, then added explicitly. The
        // item's root has to be a TextView or the cast fails.
        TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.customize_options_item, this, false);
        row.setText(text);
        row.setOnClickListener(this);
        addView(row);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // Taps made before a callback is set are ignored.
        if (mCallback == null) {
            return;
        }
        // Child position equals option index because rows follow array order, and the last child
        // is the cancel row. With 3 options, indices 0 to 2 select and 3 cancels. With an empty
        // array, index 0 cancels.
        int index = indexOfChild(v);
        if (index == getChildCount() - 1) {
            mCallback.onCancel();
        } else {
            mCallback.onSelect(index);
        }
    }

    public interface Callback {
        void onCancel();

        void onSelect(int index);
    }
}
