/*
 * Carries a video's watch-record state: video and course ids, two integer status codes and a
 * percent value, each stored and returned exactly as given.
 */
package com.test.yanxiu.common_base.event;

import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseEvent;

public class VideoRecordStatusEvent extends YXBaseEvent {
    private String videoId;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getCourseWatchStatus() {
        return courseWatchStatus;
    }

    public void setCourseWatchStatus(int courseWatchStatus) {
        this.courseWatchStatus = courseWatchStatus;
    }

    public int getVideoWatchStatus() {
        return videoWatchStatus;
    }

    public void setVideoWatchStatus(int videoWatchStatus) {
        this.videoWatchStatus = videoWatchStatus;
    }

    public double getPercent() {
        return Percent;
    }

    public void setPercent(double percent) {
        Percent = percent;
    }

    private int courseWatchStatus; //视频课程记录状态
    private int videoWatchStatus; //视频观看记录状态
    /**
     * The capitalised field Percent backs getPercent and setPercent, and no range is enforced on
     * it.
     */
    private double Percent;
    /**
     * Public, with no accessors, so it is set and read directly.
     */
    public String courseId;
}
