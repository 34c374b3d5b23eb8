/*
 * Shows a video's clarity options as rows in a full-screen player, using BaseQuickAdapter with one
 * map per row. In each map, the first non-empty key among definition, smooth and hd picks the
 * row's label. The caller passes the current key through setCurrentClarity. That row is drawn in
 * color_007aff and the others in color_a6a5ab. Colours are set only in convert, so a new current
 * clarity shows once the rows are rebound. Row clicks go to the adapter's item-click listener.
 */
package com.lanvonix.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonix.video.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FullScreenVideoClarityAdapter extends BaseQuickAdapter<HashMap<String,String>,BaseViewHolder>{

    private TextView tv_video_name;
    private String mCurrentClarity;
    private Context mContext;

    public FullScreenVideoClarityAdapter(Context context) {
        super(R.layout.player_body_video_clarity_item, new ArrayList<HashMap<String,String>>());
        mContext = context;
    }

    public void setCurrentClarity(String currentClarity) {
        mCurrentClarity = currentClarity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, HashMap<String, String> item) {
        tv_video_name = helper.getView(R.id.tv_video_name);
        String clarity = null;
        // Keys are checked in the order definition, smooth, hd, so a map with both smooth and hd
        // set shows as smooth. A map with none of them leaves clarity null, keeps the recycled
        // view's old label and is never highlighted.
        if(!TextUtils.isEmpty(item.get("definition"))) {
            tv_video_name.setText("标清");
            clarity = "definition";
        } else if(!TextUtils.isEmpty(item.get("smooth"))) {
            tv_video_name.setText("流畅");
            clarity = "smooth";
        } else if(!TextUtils.isEmpty(item.get("hd"))) {
            tv_video_name.setText("高清");
            clarity = "hd";
        }

        if(clarity!=null&&clarity.equals(mCurrentClarity)) {
            tv_video_name.setTextColor(mContext.getResources().getColor(R.color.color_007aff));
        } else {
            tv_video_name.setTextColor(mContext.getResources().getColor(R.color.color_a6a5ab));
        }
        // The listener is checked at bind time, so one set later applies only after rebinding. The
        // position is read when the click happens, so it follows moved rows.
        if(getOnItemClickListener()!=null) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getOnItemClickListener().onItemClick(FullScreenVideoClarityAdapter.this,helper.itemView,helper.getAdapterPosition());
                }
            });
        }
    }

}
