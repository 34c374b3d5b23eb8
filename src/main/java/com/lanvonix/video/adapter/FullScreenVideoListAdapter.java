/*
 * Lists a course's videos for a full-screen player, one VideoBean per row. Each row shows a
 * 1-based lesson number, the name and a status label taken from the watch status.
 * setCurrentVideoIndex records the playing position and the one before it. convert then paints the
 * playing row in color_007aff and redraws the previously playing row from its watch status. Other
 * rows keep the status-based label and colour. Row clicks are passed to the adapter's item-click
 * listener with the row position.
 */
package com.lanvonix.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;
import com.lanvonix.video.R;

import java.util.ArrayList;

public class FullScreenVideoListAdapter extends BaseQuickAdapter<CourseDetailBean.VideoBean,BaseViewHolder>{
    private TextView tv_video_name;
    private TextView tv_video_status;
    /**
     * -1 equals no adapter position, so until setCurrentVideoIndex is called no row is marked as
     * playing or just left.
     */
    private int mCurrentVideoIndex = -1;
    private int mLastVideoIndex = -1;
    private Context mContext;

    public FullScreenVideoListAdapter(Context context) {
        super(R.layout.player_body_video_list_item, new ArrayList<CourseDetailBean.VideoBean>());
        mContext = context;
    }

    /**
     * Keeps the previous index so the row that just stopped playing is redrawn as finished or
     * unfinished. Initially both are -1 (match no row).
     */
    public void setCurrentVideoIndex(int currentVideoIndex) {
        mLastVideoIndex = mCurrentVideoIndex;
        mCurrentVideoIndex = currentVideoIndex;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CourseDetailBean.VideoBean item) {
        tv_video_name = helper.getView(R.id.tv_video_name);
        tv_video_status = helper.getView(R.id.tv_video_status);
        // The number comes from the adapter position plus one, so position 0 reads as lesson 1.
        tv_video_name.setText("第" + (helper.getAdapterPosition() + 1) + "节：" + item.getName());



        // Status 4 and 5 both grey the text and differ only in label. Any other value falls to the
        // white default label.
        switch (item.getWatchStatus()){
            case 4:
                tv_video_status.setText("(未完成)");
                tv_video_status.setTextColor(mContext.getResources().getColor(R.color.color_a6a5ab));
                tv_video_name.setTextColor(mContext.getResources().getColor(R.color.color_a6a5ab));
                break;
            case 5:
                tv_video_status.setText("(已完成)");
                tv_video_status.setTextColor(mContext.getResources().getColor(R.color.color_a6a5ab));
                tv_video_name.setTextColor(mContext.getResources().getColor(R.color.color_a6a5ab));
                break;
            default:
                tv_video_status.setText("(未学习)");
                tv_video_status.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
                tv_video_name.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
                break;
        }

        // The playing row overrides the label and colours set above. If the current and last index
        // are equal, this branch wins. Example: after setCurrentVideoIndex(2) then
        // setCurrentVideoIndex(3), row 3 is highlighted and row 2 takes the branch below.
        if(mCurrentVideoIndex == helper.getAdapterPosition()) {
            tv_video_status.setText("(学习中)");
            tv_video_name.setTextColor(mContext.getResources().getColor(R.color.color_007aff));
            tv_video_status.setTextColor(mContext.getResources().getColor(R.color.color_007aff));
        } else if(mLastVideoIndex == helper.getAdapterPosition()){
            if(item.getWatchStatus() == 5) {
                tv_video_status.setText("(已完成)");
                tv_video_status.setTextColor(mContext.getResources().getColor(R.color.color_a6a5ab));
                tv_video_name.setTextColor(mContext.getResources().getColor(R.color.color_a6a5ab));
            } else {
                tv_video_status.setText("(未完成)");
                tv_video_status.setTextColor(mContext.getResources().getColor(R.color.color_a6a5ab));
                tv_video_name.setTextColor(mContext.getResources().getColor(R.color.color_a6a5ab));
            }
        }


        // Set at bind time, so a listener added later takes effect only after rebinding. The
        // position is read on click.
        if(getOnItemClickListener()!=null) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getOnItemClickListener().onItemClick(FullScreenVideoListAdapter.this,helper.itemView,helper.getAdapterPosition());
                }
            });
        }
    }

}
