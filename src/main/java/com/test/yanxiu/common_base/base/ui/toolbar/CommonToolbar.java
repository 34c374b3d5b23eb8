/*
 * The title bar is inflated from common_toolbar, with a back text, a title text and a right-side
 * LinearLayout for extra views. Its constructor is private, so a bar only comes from Builder. The
 * Builder inflates the bar with the parent's context, and each add method configures it and
 * returns the Builder. apply then inserts the bar as child 0 of the parent, with full width and
 * the common_toolbar_height dimension as its height.
 */
package com.test.yanxiu.common_base.base.ui.toolbar;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.test.yanxiu.common_base.R;

/**
 * 标题栏：左侧返回，中间标题，右侧按钮区。由Builder创建并加到父布局的最上方
 */
public class CommonToolbar extends RelativeLayout {

    private final TextView tv_back;
    private final TextView tv_title;
    private final LinearLayout ll_right;

    private CommonToolbar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.common_toolbar, this, true);
        tv_back = findViewById(R.id.tv_toolbar_back);
        tv_title = findViewById(R.id.tv_toolbar_title);
        ll_right = findViewById(R.id.ll_toolbar_right);
    }

    public TextView getTitleText() {
        return tv_title;
    }

    /**
     * size is in sp, and color is a resolved color int, not a resource id.
     */
    public void setTitle(String title, int size, int color) {
        tv_title.setText(title);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        tv_title.setTextColor(color);
    }

    /**
     * The id is set on the view so that callers can find it or tell clicks apart; nothing checks
     * it for uniqueness.
     */
    public void addRightView(int id, View view) {
        view.setId(id);
        ll_right.addView(view);
    }

    public static class Builder {
        private final ViewGroup parent;
        private final CommonToolbar toolbar;

        public Builder(ViewGroup parent) {
            this.parent = parent;
            this.toolbar = new CommonToolbar(parent.getContext());
        }

        public Builder addBackButton(View.OnClickListener listener) {
            // This makes the back text visible and attaches the listener, which in JYBaseActivity
            // finishes the page.
            toolbar.tv_back.setVisibility(VISIBLE);
            toolbar.tv_back.setOnClickListener(listener);
            return this;
        }

        public Builder addTitleText(String title, int size, int color) {
            toolbar.setTitle(title, size, color);
            return this;
        }

        public Builder addRightText(int id, String text, int size, int color, View.OnClickListener listener) {
            TextView view = new TextView(parent.getContext());
            view.setText(text);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            view.setTextColor(color);
            view.setGravity(android.view.Gravity.CENTER);
            // This gives 15dp of side padding in pixels; at density 3.0 that is 45px.
            int padding = (int) (15 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(padding, 0, padding, 0);
            // Wrap width and full height make each right item as tall as the bar and as wide as
            // its text plus padding.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setOnClickListener(listener);
            toolbar.addRightView(id, view);
            return this;
        }

        public CommonToolbar apply() {
            // Index 0 places the bar above any existing children; in JYBaseActivity that puts it
            // above the status layout.
            parent.addView(toolbar, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    parent.getResources().getDimensionPixelSize(R.dimen.common_toolbar_height)));
            return toolbar;
        }
    }
}
