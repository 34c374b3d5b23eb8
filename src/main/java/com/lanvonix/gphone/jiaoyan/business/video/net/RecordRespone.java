/*
 * Response to recording watch progress. Data holds a DataBean with the course and video watch
 * status codes and the course watch percentage, and Data is null until it is set.
 */
package com.lanvonix.gphone.jiaoyan.business.video.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

public class RecordRespone extends JYBaseResponse {

    /**
     * Data : {"CourseWatchStatus":1,"VideoWatchStatus":1,"Percent":80}
     */

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Both status fields are ints that default to 0 when unset, which the codes in the comment
     * below treat as not watched.
     */
    public static class DataBean extends YXBaseBean{
        /**
         * CourseWatchStatus : 1            课程观看状态 0未观看,1已观看课程所有视频部分,2已观看,
         * 课程所有视频  视频观看状态 0未观看,1观看中,2已观看
         * VideoWatchStatus : 1
         * Percent : 80                     课程观看百分比
         */

        private int CourseWatchStatus;
        private int VideoWatchStatus;
        /**
         * Percent is a double even though the sample value is a whole 80, so a fractional
         * percentage is kept and not truncated.
         */
        private double Percent;

        public int getCourseWatchStatus() {
            return CourseWatchStatus;
        }

        public void setCourseWatchStatus(int CourseWatchStatus) {
            this.CourseWatchStatus = CourseWatchStatus;
        }

        public int getVideoWatchStatus() {
            return VideoWatchStatus;
        }

        public void setVideoWatchStatus(int VideoWatchStatus) {
            this.VideoWatchStatus = VideoWatchStatus;
        }

        public double getPercent() {
            return Percent;
        }

        public void setPercent(double percent) {
            Percent = percent;
        }
    }
}
