/*
 * Describes one course or project in detail: its own metadata and flags, the stage/subject pairs
 * it belongs to, its teachers, videos, and comments with optional replies, plus the user's last
 * watch position. The class doc above the fields gives the meaning and code values of each key,
 * and a nested bean models each sub-object. CourseDetaiUserInfoBean is reused wherever a person
 * appears, whether teacher, video teacher, commenter or replier. All code is plain storage with
 * getters and setters, and no field is validated or derived.
 */
package com.test.yanxiu.common_base.bean.course_detail;

import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailBean extends YXBaseBean {


    /**
     * ID : 项目ID
     * Name : 项目名称
     * Description : 项目描述
     * Type : 项目类型 0:专场; 1:课程; 空:全部
     * Recommend : 是否推荐[0=否; 1=是]
     * ResourceID : 项目图片
     * ResourceUrl : 项目图片
     * CategoryID : ""
     * StartTime : 开课时间戳
     * NeedWealth : 观看此项目需要消耗学币
     * Status : 项目状态[0=正常; 1=撤销; 2=下线]
     * WatchVideoNum:已观看视频个数
     * WatchStatus:是否可以观看[0=否; 1=是]
     * CommentStatus:是否可以评论[0=否; 1=是]
     * ReserveCount:预约数
     * StudyCount:学习人数
     * Score:分数
     * StageSubject:项目阶段科目合集
     * - Stage 阶段
     * - StageID
     * - StageName
     * - Subject 科目
     * - SubjectID
     * - SubjectName
     * Teacher:讲师
     * - ID:用户ID
     * - Name:用户名称
     * - HonorName:用户等级
     * - Head:头像
     * - RealCert:拥有真实证书的课程名称
     * Video:课程视频
     * - ID:
     * - Name:视频名称
     * - Teacher:讲师，内容格式同上
     * - ResourceID:视频ID
     * - Thumb:视频缩略图
     * - Duration:视频时长 单位：秒
     * - Status:视频状态
     * - WatchStatus:观看状态 0，未开播 1，可以观看 2，已观看
     * - WatchProcess: 0-100 观看进度百分比
     * - WatchedDuration: 观看的总视频时长
     * - M3U8Url:视频地址
     * Comment:点评
     * - ID:点评ID
     * - Anonymity:是否匿名点评[0=否; 1=是]
     * - Content:点评内容
     * - Score:分数
     * - CreateTime:点评时间
     * - User:点评人，内容格式同上
     * - Reply:回复，如果为null表示没有回复
     * - ReplyContent:回复内容
     * - ReplyTime:回复时间
     * - User:回复人，内容格式同上
     * WatchCertUrl
     * Percent：完成度
     * WatchHistory: 观看历史
     * {@link WatchHistory}
     */

    private int Type;

    /**
     * Flag and status fields are primitive ints, so any left unset read as 0. Per the doc above, 0
     * means not recommended for Recommend, normal for Status, and cannot watch or cannot comment
     * for WatchStatus and CommentStatus, so an absent value is indistinguishable from an explicit
     * 0.
     */
    private int Recommend;
    private String ResourceID;
    private String ResourceUrl;
    private int CategoryID;
    /**
     * Held as a long because 13-digit timestamps, like the samples in CommentBean's doc, exceed
     * int's 10-digit maximum of 2147483647.
     */
    private long StartTime;
    private int NeedWealth;
    private int Status;
    private int WatchVideoNum;
    private int WatchStatus;
    private int CommentStatus;
    private int ReserveCount;
    /**
     * StudyCount is a String while ReserveCount is an int, so it must be parsed before any
     * arithmetic, and parsing fails on a null or non-numeric value.
     */
    private String StudyCount;
    /**
     * A float, so fractional scores such as the 1.5 sample in CommentBean are kept.
     */
    private float Score;
    private String ID;
    private String Name;
    private String Description;
    /**
     * The four lists start as empty ArrayLists, so their getters return a non-null list unless a
     * setter was given null. The getters return the bean's own list, so adding or removing through
     * them changes the bean.
     */
    private List<StageSubjectBean> StageSubject = new ArrayList<>();
    private List<CourseDetaiUserInfoBean> Teacher = new ArrayList<>();
    private List<VideoBean> Video = new ArrayList<>();
    private List<CommentBean> Comment = new ArrayList<>();
    private String WatchCertUrl;
    /**
     * Stored as given; no range is enforced here.
     */
    private double Percent;
    /**
     * The field shares its name with the nested WatchHistory type. Where a simple name could mean
     * either a variable or a type, as in the assignment inside setWatchHistory, Java picks the
     * variable, so that line writes the field.
     */
    private WatchHistory WatchHistory;


    public String getWatchCertUrl() {
        return WatchCertUrl;
    }

    public void setWatchCertUrl(String watchCertUrl) {
        WatchCertUrl = watchCertUrl;
    }


    public double getPercent() {
        return Percent;
    }

    public void setPercent(double percent) {
        Percent = percent;
    }


    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getRecommend() {
        return Recommend;
    }

    public void setRecommend(int Recommend) {
        this.Recommend = Recommend;
    }

    public String getResourceID() {
        return ResourceID;
    }

    public void setResourceID(String ResourceID) {
        this.ResourceID = ResourceID;
    }

    public String getResourceUrl() {
        return ResourceUrl;
    }

    public void setResourceUrl(String ResourceUrl) {
        this.ResourceUrl = ResourceUrl;
    }

    public int getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(int CategoryID) {
        this.CategoryID = CategoryID;
    }

    public long getStartTime() {
        return StartTime;
    }

    public void setStartTime(long StartTime) {
        this.StartTime = StartTime;
    }

    public int getNeedWealth() {
        return NeedWealth;
    }

    public void setNeedWealth(int NeedWealth) {
        this.NeedWealth = NeedWealth;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getWatchVideoNum() {
        return WatchVideoNum;
    }

    public void setWatchVideoNum(int WatchVideoNum) {
        this.WatchVideoNum = WatchVideoNum;
    }

    public int getWatchStatus() {
        return WatchStatus;
    }

    public void setWatchStatus(int WatchStatus) {
        this.WatchStatus = WatchStatus;
    }

    public int getCommentStatus() {
        return CommentStatus;
    }

    public void setCommentStatus(int CommentStatus) {
        this.CommentStatus = CommentStatus;
    }

    public int getReserveCount() {
        return ReserveCount;
    }

    public void setReserveCount(int ReserveCount) {
        this.ReserveCount = ReserveCount;
    }

    public String getStudyCount() {
        return StudyCount;
    }

    public void setStudyCount(String StudyCount) {
        this.StudyCount = StudyCount;
    }

    public float getScore() {
        return Score;
    }

    public void setScore(float Score) {
        this.Score = Score;
    }

    public List<StageSubjectBean> getStageSubject() {
        return StageSubject;
    }

    public void setStageSubject(List<StageSubjectBean> StageSubject) {
        this.StageSubject = StageSubject;
    }

    public List<CourseDetaiUserInfoBean> getTeacher() {
        return Teacher;
    }

    public void setTeacher(List<CourseDetaiUserInfoBean> Teacher) {
        this.Teacher = Teacher;
    }

    public List<VideoBean> getVideo() {
        return Video;
    }

    public void setVideo(List<VideoBean> Video) {
        this.Video = Video;
    }

    public List<CommentBean> getComment() {
        return Comment;
    }

    public void setComment(List<CommentBean> Comment) {
        this.Comment = Comment;
    }

    public WatchHistory getWatchHistory() {
        return WatchHistory;
    }

    public void setWatchHistory(WatchHistory watchHistory) {
        WatchHistory = watchHistory;
    }

    /**
     * Last-watched position. VideoID names the video and Process holds the progress as a String,
     * so numeric use requires parsing. The whole object is null unless set, since the outer field
     * has no initializer.
     */
    public static class WatchHistory extends YXBaseBean {
        private String VideoID;
        private String Process;

        public String getVideoID() {
            return VideoID;
        }

        public void setVideoID(String videoID) {
            VideoID = videoID;
        }

        public String getProcess() {
            return Process;
        }

        public void setProcess(String process) {
            Process = process;
        }
    }

    /**
     * Same stage/subject pairing as UserInfoBean.StageSubjectData but with int IDs, so an ID
     * absent from the data reads as 0.
     */
    public static class StageSubjectBean extends YXBaseBean {
        /**
         * StageName : 高中
         * SubjectName : 语文
         * SubjectID : 1
         * StageID : 3
         */

        private int StageID;
        private String StageName;
        private int SubjectID;
        private String SubjectName;

        public int getStageID() {
            return StageID;
        }

        public void setStageID(int StageID) {
            this.StageID = StageID;
        }

        public String getStageName() {
            return StageName;
        }

        public void setStageName(String StageName) {
            this.StageName = StageName;
        }

        public int getSubjectID() {
            return SubjectID;
        }

        public void setSubjectID(int SubjectID) {
            this.SubjectID = SubjectID;
        }

        public String getSubjectName() {
            return SubjectName;
        }

        public void setSubjectName(String SubjectName) {
            this.SubjectName = SubjectName;
        }
    }

    /**
     * Person record reused for teachers, video teachers, commenters and repliers. Head is a plain
     * String here, not the HeadData object used in UserInfoBean.
     */
    public static class CourseDetaiUserInfoBean extends YXBaseBean {


        /**
         * HonorName : 初级
         */

        private String ID;
        private String Name;
        private String HonorName;
        private String Head;
        private String RealCert;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getHonorName() {
            return HonorName;
        }

        public void setHonorName(String HonorName) {
            this.HonorName = HonorName;
        }

        public String getHead() {
            return Head;
        }

        public void setHead(String Head) {
            this.Head = Head;
        }

        public String getRealCert() {
            return RealCert;
        }

        public void setRealCert(String realCert) {
            RealCert = realCert;
        }
    }

    public static class VideoBean extends YXBaseBean {
        /**
         * Duration : 305
         * Status : 1
         * WatchStatus : 0
         * Name : 课程名称1
         * Thumb : 图片
         */

        private String ID;
        private String ResourceID;
        /**
         * Per the doc, this has the same layout as the course-level teacher entries, but here it
         * is a single object rather than a list.
         */
        private CourseDetaiUserInfoBean Teacher;
        /**
         * Seconds per the doc, e.g. 305 means 5 minutes 5 seconds. WatchProcess (a 0-100
         * percentage) and WatchedDuration are each stored as given, and nothing here computes one
         * from the other.
         */
        private int Duration;
        private int Status;
        /**
         * The video-level WatchStatus has three codes per the doc (0 not yet aired, 1 watchable, 2
         * watched), unlike the course-level WatchStatus, which is 0 or 1.
         */
        private int WatchStatus;
        private String Name;
        private String Thumb;
        /**
         * A list of address strings with no initializer, so it is null unless set; check it before
         * indexing.
         */
        private List<String> M3U8Url;
        private int WatchedDuration;
        private int WatchProcess;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public CourseDetaiUserInfoBean getTeacher() {
            return Teacher;
        }

        public void setTeacher(CourseDetaiUserInfoBean Teacher) {
            this.Teacher = Teacher;
        }

        public String getResourceID() {
            return ResourceID;
        }

        public void setResourceID(String ResourceID) {
            this.ResourceID = ResourceID;
        }

        public String getThumb() {
            return Thumb;
        }

        public void setThumb(String Thumb) {
            this.Thumb = Thumb;
        }

        public int getDuration() {
            return Duration;
        }

        public void setDuration(int Duration) {
            this.Duration = Duration;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getWatchStatus() {
            return WatchStatus;
        }

        public void setWatchStatus(int WatchStatus) {
            this.WatchStatus = WatchStatus;
        }

        /**
         * getWatchDuration and setWatchDuration read and write WatchedDuration. The field name,
         * not the accessor name, is the one matching the WatchedDuration key in the class doc.
         */
        public int getWatchDuration() {
            return WatchedDuration;
        }

        public void setWatchDuration(int WatchDuration) {
            this.WatchedDuration = WatchDuration;
        }

        public List<String> getM3U8Url() {
            return M3U8Url;
        }

        public void setM3U8Url(List<String> M3U8Url) {
            this.M3U8Url = M3U8Url;
        }

        public int getWatchProcess() {
            return WatchProcess;
        }

        public void setWatchProcess(int watchProcess) {
            WatchProcess = watchProcess;
        }
    }

    public static class CommentBean extends YXBaseBean {
        /**
         * Anonymity : 1
         * Content : 匿名点评
         * Score : 1.5
         * CreateTime : 1544608499000
         */

        private String ID;
        /**
         * Per the doc, 1 marks an anonymous comment. This class keeps User independently and does
         * not clear it for anonymous comments.
         */
        private int Anonymity;
        private String Content;
        private float Score;
        /**
         * A long, like StartTime, because the 13-digit sample above does not fit in an int.
         */
        private long CreateTime;
        private CourseDetaiUserInfoBean User;
        /**
         * No initializer, and per the doc null means the comment has no reply, so check it before
         * calling getReplyContent.
         */
        private ReplyBean Reply;
        /**
         * These repeat the names of the course-level WatchStatus and WatchVideoNum, and this class
         * only stores them.
         */
        private int WatchStatus;
        private int WatchVideoNum;

        public int getWatchStatus() {
            return WatchStatus;
        }

        public void setWatchStatus(int watchStatus) {
            WatchStatus = watchStatus;
        }

        public int getWatchVideoNum() {
            return WatchVideoNum;
        }

        public void setWatchVideoNum(int watchVideoNum) {
            WatchVideoNum = watchVideoNum;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public int getAnonymity() {
            return Anonymity;
        }

        public void setAnonymity(int Anonymity) {
            this.Anonymity = Anonymity;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public float getScore() {
            return Score;
        }

        public void setScore(float Score) {
            this.Score = Score;
        }

        public long getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(long CreateTime) {
            this.CreateTime = CreateTime;
        }

        public CourseDetaiUserInfoBean getUser() {
            return User;
        }

        public void setUser(CourseDetaiUserInfoBean User) {
            this.User = User;
        }

        public ReplyBean getReply() {
            return Reply;
        }

        public void setReply(ReplyBean Reply) {
            this.Reply = Reply;
        }

        /**
         * A reply to one comment: its text, its time as a long, and the replying person in the
         * shared user bean.
         */
        public static class ReplyBean extends YXBaseBean {
            /**
             * ReplyContent : 这是什么鬼
             * ReplyTime : 1545215259000
             */

            private String ReplyContent;
            private long ReplyTime;
            private CourseDetaiUserInfoBean User;

            public String getReplyContent() {
                return ReplyContent;
            }

            public void setReplyContent(String ReplyContent) {
                this.ReplyContent = ReplyContent;
            }

            public long getReplyTime() {
                return ReplyTime;
            }

            public void setReplyTime(long ReplyTime) {
                this.ReplyTime = ReplyTime;
            }

            public CourseDetaiUserInfoBean getUser() {
                return User;
            }

            public void setUser(CourseDetaiUserInfoBean User) {
                this.User = User;
            }
        }

    }

}
