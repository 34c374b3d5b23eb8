/*
 * Shows a course's videos as a list of sections, each row reading "第N节：name" with a status and
 * colour taken from the selected video ID and the video's watch status. The caller supplies the
 * list with setData, marks the playing video with updateSelectStatus, and can swap in a refreshed
 * video with updateVideo. Row clicks go to the optional item listener with the video and its
 * position.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.test.yanxiu.common_base.base.ui.recycler_view.BaseViewHolder;
import com.test.yanxiu.common_base.base.ui.recycler_view.OnRecyclerViewItemClickListener;
import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;
import com.lanvonix.gphone.jiaoyan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录：每节视频一行，"第N节：名称"，状态为学习中（选中的一节）、已完成(5)、未完成(4)或未学习
 */
public class DirectioryAdapter extends RecyclerView.Adapter<DirectioryAdapter.VideoViewHolder> {

    private Context mContext;
    /**
     * Starts as an empty list so getItemCount works before setData; setData stores the caller's
     * list itself, and updateVideo writes into it.
     */
    private List<CourseDetailBean.VideoBean> mData = new ArrayList<>();
    /**
     * The row whose ID equals this shows 学习中 whatever its watch status; null marks no row.
     */
    private String mSelectVideoId;
    private OnRecyclerViewItemClickListener<CourseDetailBean.VideoBean> mListener;

    public DirectioryAdapter(Context context) {
        mContext = context;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<CourseDetailBean.VideoBean> listener) {
        mListener = listener;
    }

    public void setData(List<CourseDetailBean.VideoBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void updateSelectStatus(String videoId) {
        mSelectVideoId = videoId;
        // The whole list is refreshed because the row that lost the selection is not tracked.
        notifyDataSetChanged();
    }

    /**
     * Replaces the episode that has the same ID.
     */
    public void updateVideo(CourseDetailBean.VideoBean videoBean) {
        // No break, so every row whose ID matches is replaced and refreshed; each row's getID() is
        // dereferenced.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getID().equals(videoBean.getID())) {
                mData.set(i, videoBean);
                notifyItemChanged(i);
            }
        }
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.course_detail_item_directory, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        holder.setData(position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class VideoViewHolder extends BaseViewHolder<CourseDetailBean.VideoBean> {
        private TextView tv_video_name;
        private TextView tv_video_status;

        VideoViewHolder(Context context, View itemView) {
            super(context, itemView);
            tv_video_name = itemView.findViewById(R.id.tv_video_name);
            tv_video_status = itemView.findViewById(R.id.tv_video_status);
        }

        @Override
        public void setData(final int position, final CourseDetailBean.VideoBean data) {
            // Numbering comes from the position, not the video: position 0 reads 第1节.
            tv_video_name.setText("第" + (position + 1) + "节：" + data.getName());
            // Grey is kept for status 5 and 4; the selected row turns blue and an unstarted one
            // dark.
            int color = R.color.color_a6a5ab;
            // Selection is tested first, so a completed video that is playing shows 学习中, not 已完成.
            if (data.getID().equals(mSelectVideoId)) {
                tv_video_status.setText("学习中");
                color = R.color.color_007aff;
            } else if (data.getWatchStatus() == 5) {
                tv_video_status.setText("已完成");
            } else if (data.getWatchStatus() == 4) {
                tv_video_status.setText("未完成");
            } else {
                tv_video_status.setText("未学习");
                color = R.color.color_17171b;
            }
            tv_video_name.setTextColor(ContextCompat.getColor(mContext, color));
            tv_video_status.setTextColor(ContextCompat.getColor(mContext, color));
            // The position is captured at bind time, and mListener is read at click time, so a
            // listener set after binding still receives clicks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, data, position);
                    }
                }
            });
        }
    }
}
