/*
 * Reports a clicked list item with its view, data and position.
 */
package com.test.yanxiu.common_base.base.ui.recycler_view;

import android.view.View;

public interface OnRecyclerViewItemClickListener<D> {
    void onItemClick(View v, D data, int position);
}
