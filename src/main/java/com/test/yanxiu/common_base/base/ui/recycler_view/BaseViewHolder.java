/*
 * A RecyclerView holder base that stores the Context it is built with and leaves binding a
 * position's data of type D to subclasses.
 */
package com.test.yanxiu.common_base.base.ui.recycler_view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<D> extends RecyclerView.ViewHolder {

    public Context mContext;
    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
    }

    public abstract void setData(int position, D data);
}
