/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): up to three linked columns
 * of options under a bar with cancel, title and submit. Tapping an option selects it and refills
 * the columns after it; submit hands the selected indexes to the listener. Shown in a dialog when
 * the builder asks for one, otherwise over the given view's window.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    private static final int SELECTED_COLOR = 0xff007aff;

    private final OptionsPickerBuilder builder;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private final LinearLayout[] columns = new LinearLayout[3];
    private final int[] selected = new int[3];
    private final Dialog dialog;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        rootView = new FrameLayout(builder.context);
        contentContainer = new LinearLayout(builder.context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(builder.context);
        bar.addView(barText(builder.cancelText, Gravity.START, SELECTED_COLOR));
        bar.addView(barText(builder.titleText, Gravity.CENTER, Color.BLACK));
        bar.addView(barText(builder.submitText, Gravity.END, SELECTED_COLOR));
        bar.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bar.getChildAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Here v is the submit TextView, whereas the Android-PickerView library passes the
                // view that was given to show.
                OptionsPickerView.this.builder.listener.onOptionsSelect(selected[0], selected[1], selected[2], v);
            }
        });
        contentContainer.addView(bar);
        View divider = new View(builder.context);
        divider.setBackgroundColor(builder.dividerColor);
        contentContainer.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));

        LinearLayout columnRow = new LinearLayout(builder.context);
        int height = (int) (200 * builder.context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new LinearLayout(builder.context);
            columns[i].setOrientation(LinearLayout.VERTICAL);
            ScrollView scroll = new ScrollView(builder.context);
            scroll.addView(columns[i]);
            columnRow.addView(scroll, new LinearLayout.LayoutParams(0, height, 1));
        }
        contentContainer.addView(columnRow);

        if (builder.isDialog) {
            dialog = new Dialog(builder.context);
            dialog.setContentView(rootView);
        } else {
            dialog = null;
        }
    }

    private TextView barText(String text, int gravity, int color) {
        TextView view = new TextView(builder.context);
        view.setText(text);
        view.setGravity(gravity | Gravity.CENTER_VERTICAL);
        view.setPadding(30, 30, 30, 30);
        view.setTextColor(color);
        view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refill(0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        refill(0);
    }

    /**
     * Shows the column at level and every one after it for the selection above them; a selection
     * past the end of its column falls back to the first option.
     */
    private void refill(int level) {
        for (; level < columns.length; level++) {
            final int column = level;
            List<?> items = itemsAt(level);
            if (selected[level] >= items.size()) {
                selected[level] = 0;
            }
            columns[level].removeAllViews();
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                TextView item = barText(String.valueOf(items.get(i)), Gravity.CENTER,
                        i == selected[level] ? SELECTED_COLOR : Color.BLACK);
                item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row selects it here, whereas the library picks options by
                        // scrolling wheels.
                        selected[column] = index;
                        for (int after = column + 1; after < selected.length; after++) {
                            selected[after] = 0;
                        }
                        refill(column);
                    }
                });
                columns[level].addView(item);
            }
        }
    }

    private List<?> itemsAt(int level) {
        List<?> items = null;
        if (level == 0) {
            items = options1Items;
        } else if (level == 1 && options2Items != null && selected[0] < options2Items.size()) {
            items = options2Items.get(selected[0]);
        } else if (level == 2 && options3Items != null && selected[0] < options3Items.size()
                && selected[1] < options3Items.get(selected[0]).size()) {
            items = options3Items.get(selected[0]).get(selected[1]);
        }
        return items == null ? Collections.emptyList() : items;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public void show(View v) {
        if (dialog != null) {
            dialog.show();
        } else {
            ((ViewGroup) v.getRootView()).addView(rootView);
        }
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
