/*
 * Backend stand-in (the app's own server is not here): courses: categories, lists, special topics, details, comments, joining.
 *
 * State (stubs/server/seed/courses.json), newest first in each list:
 * - courseCategories: {ID, Name}; the first ("0", 全部) is the whole list.
 * - courses: {ID, Name, Type (1 one video, 2 several), Status (0 not started, 1 started, 2 offline),
 *   NeedWealth (0 free), CategoryID, Description, ResourceUrl, CertUrl, StartTime (ms), StudyCount,
 *   ReserveCount, Score, StageSubject [...], Teacher [{ID, Name, HonorName, RealCert}],
 *   Video [{ID, Name, Duration (s), Thumb, M3U8Url [hd, definition, smooth]}]}.
 * - courseBanners: {CategoryID ("0" the whole list), Type (1 special topic with SpecialId, 2 course
 *   with CourseID), ResourceUrl}.
 * - specialTopics: {ID, Name, PictureList [url], CourseIDs [id]}.
 * - courseComments: {ID, CourseID, Anonymity (1 anonymous), Content, Score, CreateTime, User {ID, Name,
 *   HonorName, Head, RealCert}, Reply {ReplyContent, ReplyTime, User} or null}.
 * - courseUsers, one per user and course once the user reserved or joined it: {UserID, CourseID,
 *   WatchStatus (1 reserved; 3 joined, 4 learning, 5 finished), Percent (0-100), WealthSpent,
 *   WatchHistory {VideoID, Process} or absent, Videos {videoId: {WatchStatus (4 unfinished,
 *   5 finished), WatchProcess (0-100), WatchedDuration (s)}}}. A course the user never touched has
 *   WatchStatus 0. Joining a paid course books -NeedWealth to the user's wealth ledger (MineApi).
 * - shares: {SharerID, Type ("1" register, "2" join course), CourseID, UserID}, from /system/share.
 */
package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseApi {

    static void register(BackendServer server) {
        final Store store = server.store;

        server.register("/course/getCategory", call -> {
            Map<String, Object> data = new HashMap<>();
            data.put("List", store.list("courseCategories"));
            return data;
        });

        // TailID, PageSize: a page of all courses; SpecialList: the banners of the whole list.
        server.register("/course/getDetailForWhole", call -> coursePage(store, call, null));

        server.register("/course/getDetailForCategory", call -> coursePage(store, call, call.required("CategoryID")));

        server.register("/course/getSpecialDetail", call -> {
            JsonObject topic = store.find("specialTopics", "ID", call.required("SpecialID"));
            if (topic == null) throw new ApiError("专题不存在");
            List<JsonObject> courses = new ArrayList<>();
            for (JsonElement id : topic.getAsJsonArray("CourseIDs")) {
                courses.add(listItem(course(store, id.getAsString())));
            }
            JsonObject data = new JsonObject();
            data.add("Name", topic.get("Name"));
            data.add("PictureList", topic.get("PictureList"));
            data.add("CourseList", toArray(Store.page(courses, call.param("TailID"), call.param("PageSize"))));
            return data;
        });

        // The course as the caller sees it: with a Token, the user's status and progress.
        server.register("/course/getDetail", call -> {
            JsonObject course = course(store, call.required("CourseID"));
            JsonObject user = store.findUser("Token", call.param("Token"));
            JsonObject state = user == null ? null : state(store, user, course, false);
            JsonObject detail = course.deepCopy();
            detail.remove("CertUrl");
            detail.addProperty("WatchStatus", watchStatus(state));
            detail.addProperty("Percent", state == null ? 0 : state.get("Percent").getAsDouble());
            detail.addProperty("WatchVideoNum", watchedVideos(state));
            detail.add("WatchHistory", state == null || !state.has("WatchHistory") ? JsonNull.INSTANCE : state.get("WatchHistory"));
            detail.addProperty("CommentStatus", user != null && commentOf(store, user, course) != null ? 1 : 0);
            for (JsonElement element : detail.getAsJsonArray("Video")) {
                JsonObject video = element.getAsJsonObject();
                JsonObject record = state == null ? null : state.getAsJsonObject("Videos").getAsJsonObject(video.get("ID").getAsString());
                video.addProperty("WatchStatus", record == null ? 0 : record.get("WatchStatus").getAsInt());
                video.addProperty("WatchProcess", record == null ? 0 : record.get("WatchProcess").getAsInt());
                video.addProperty("WatchedDuration", record == null ? 0 : record.get("WatchedDuration").getAsInt());
            }
            detail.add("Comment", toArray(commentPage(store, course, null, null)));
            return detail;
        });

        server.register("/course/remind", call -> {
            JsonObject user = call.user();
            JsonObject course = course(store, call.required("CourseID"));
            if (course.get("Status").getAsInt() != 0) throw new ApiError("课程已开播");
            JsonObject state = state(store, user, course, true);
            if (watchStatus(state) != 0) throw new ApiError("已预约");
            state.addProperty("WatchStatus", 1);
            increment(course, "ReserveCount");
            return null;
        });

        server.register("/course/join", call -> {
            JsonObject user = call.user();
            JsonObject course = course(store, call.required("CourseID"));
            if (course.get("Status").getAsInt() != 1) throw new ApiError("课程还未开播");
            JsonObject state = state(store, user, course, true);
            if (watchStatus(state) >= 3) throw new ApiError("已加入学习");
            int need = course.get("NeedWealth").getAsInt();
            int wealth = Integer.parseInt(user.get("Wealth").getAsString());
            if (wealth < need) throw new ApiError("财富值不足");
            if (need > 0) {
                MineApi.addWealth(store, user, -need, "课程兑换", course.get("Name").getAsString(), 4);
            }
            state.addProperty("WealthSpent", need);
            state.addProperty("WatchStatus", 3);
            increment(course, "StudyCount");
            return null;
        });

        // TailID ("0" first), PageSize: Total and one page of the course's comments.
        server.register("/course/getComment", call -> {
            JsonObject course = course(store, call.required("CourseID"));
            Map<String, Object> data = new HashMap<>();
            data.put("Total", comments(store, course).size());
            data.put("List", commentPage(store, course, call.param("TailID"), call.param("PageSize")));
            return data;
        });

        // One comment per user and course, once the user has joined it.
        server.register("/course/publishComment", call -> {
            JsonObject user = call.user();
            JsonObject course = course(store, call.required("CourseID"));
            if (watchStatus(state(store, user, course, false)) < 3) throw new ApiError("需要先加入学习才可以评价");
            if (commentOf(store, user, course) != null) throw new ApiError("您已评价过该课程");
            int score = Integer.parseInt(call.required("Score"));
            if (score < 1 || score > 5) throw new ApiError("请选择评分");
            JsonObject author = new JsonObject();
            author.add("ID", user.get("ID"));
            author.add("Name", user.get("Name"));
            author.add("HonorName", user.get("HonorName"));
            JsonObject comment = new JsonObject();
            comment.addProperty("ID", store.nextId());
            comment.add("CourseID", course.get("ID"));
            comment.addProperty("Anonymity", "1".equals(call.param("Anonymity")) ? 1 : 0);
            comment.addProperty("Content", call.required("Content"));
            comment.addProperty("Score", score);
            comment.addProperty("CreateTime", System.currentTimeMillis());
            comment.add("User", author);
            comment.add("Reply", JsonNull.INSTANCE);
            JsonArray all = new JsonArray();
            all.add(comment);
            all.addAll(store.list("courseComments"));
            store.data.add("courseComments", all);
            return commentView(store, comment);
        });

        server.register("/course/getCert", call -> {
            JsonObject user = call.user();
            JsonObject course = course(store, call.required("CourseID"));
            if (watchStatus(state(store, user, course, false)) != 5) throw new ApiError("完成课程学习后才能获取证书");
            Map<String, Object> data = new HashMap<>();
            data.put("ResourceUrl", course.get("CertUrl").getAsString());
            return data;
        });

        // SharerToken: the user who shared; Type "1" a registration, "2" joining CourseID.
        server.register("/system/share", call -> {
            JsonObject sharer = store.findUser("Token", call.required("SharerToken"));
            if (sharer == null) throw new ApiError("分享人不存在");
            JsonObject user = store.findUser("Token", call.param("Token"));
            JsonObject share = new JsonObject();
            share.add("SharerID", sharer.get("ID"));
            share.addProperty("Type", call.required("Type"));
            share.addProperty("CourseID", call.param("CourseID"));
            share.add("UserID", user == null ? JsonNull.INSTANCE : user.get("ID"));
            store.list("shares").add(share);
            return null;
        });
    }

    private static JsonObject coursePage(Store store, Call call, String categoryId) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject course : Store.objects(store.list("courses"))) {
            if (categoryId == null || categoryId.equals(course.get("CategoryID").getAsString())) {
                courses.add(listItem(course));
            }
        }
        JsonArray banners = new JsonArray();
        for (JsonObject banner : Store.objects(store.list("courseBanners"))) {
            if (banner.get("CategoryID").getAsString().equals(categoryId == null ? "0" : categoryId)) {
                JsonObject item = banner.deepCopy();
                if (banner.has("CourseID")) {
                    item.add("Course", listItem(store.find("courses", "ID", banner.get("CourseID").getAsString())));
                }
                banners.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("CourseList", toArray(Store.page(courses, call.param("TailID"), call.param("PageSize"))));
        data.add("SpecialList", banners);
        return data;
    }

    static JsonObject course(Store store, String id) throws ApiError {
        JsonObject course = store.find("courses", "ID", id);
        if (course == null) throw new ApiError("课程不存在");
        return course;
    }

    /**
     * A course as the lists show it: no episodes, with their count and total seconds.
     */
    static JsonObject listItem(JsonObject course) {
        JsonObject item = course.deepCopy();
        long duration = 0;
        for (JsonElement video : course.getAsJsonArray("Video")) {
            duration += video.getAsJsonObject().get("Duration").getAsLong();
        }
        item.remove("Video");
        item.remove("CertUrl");
        item.addProperty("Duration", duration);
        item.addProperty("VideoCount", course.getAsJsonArray("Video").size());
        return item;
    }

    /**
     * The user's record for the course; created (WatchStatus 0) when create is set, else null if none.
     */
    static JsonObject state(Store store, JsonObject user, JsonObject course, boolean create) {
        return state(store, user.get("ID").getAsString(), course.get("ID").getAsString(), create);
    }

    static JsonObject state(Store store, String userId, String courseId, boolean create) {
        for (JsonObject state : Store.objects(store.list("courseUsers"))) {
            if (userId.equals(state.get("UserID").getAsString()) && courseId.equals(state.get("CourseID").getAsString())) {
                return state;
            }
        }
        if (!create) return null;
        JsonObject state = new JsonObject();
        state.addProperty("UserID", userId);
        state.addProperty("CourseID", courseId);
        state.addProperty("WatchStatus", 0);
        state.addProperty("Percent", 0);
        state.addProperty("WealthSpent", 0);
        state.add("Videos", new JsonObject());
        store.list("courseUsers").add(state);
        return state;
    }

    static int watchStatus(JsonObject state) {
        return state == null ? 0 : state.get("WatchStatus").getAsInt();
    }

    static int watchedVideos(JsonObject state) {
        int count = 0;
        if (state != null) {
            for (Map.Entry<String, JsonElement> video : state.getAsJsonObject("Videos").entrySet()) {
                if (video.getValue().getAsJsonObject().get("WatchStatus").getAsInt() == 5) count++;
            }
        }
        return count;
    }

    private static void increment(JsonObject course, String field) {
        course.addProperty(field, course.get(field).getAsInt() + 1);
    }

    private static List<JsonObject> comments(Store store, JsonObject course) {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject comment : Store.objects(store.list("courseComments"))) {
            if (comment.get("CourseID").equals(course.get("ID"))) comments.add(comment);
        }
        return comments;
    }

    private static JsonObject commentOf(Store store, JsonObject user, JsonObject course) {
        for (JsonObject comment : comments(store, course)) {
            if (comment.getAsJsonObject("User").get("ID").equals(user.get("ID"))) return comment;
        }
        return null;
    }

    private static List<JsonObject> commentPage(Store store, JsonObject course, String tailId, String pageSize) {
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject comment : Store.page(comments(store, course), tailId, pageSize)) {
            page.add(commentView(store, comment));
        }
        return page;
    }

    /**
     * A comment with its author's progress in the course; an anonymous author shows no name.
     */
    private static JsonObject commentView(Store store, JsonObject comment) {
        JsonObject view = comment.deepCopy();
        JsonObject author = comment.getAsJsonObject("User");
        if (comment.get("Anonymity").getAsInt() == 1) {
            JsonObject anonymous = new JsonObject();
            anonymous.addProperty("Name", "匿名用户");
            view.add("User", anonymous);
        }
        JsonObject state = state(store, author.get("ID").getAsString(), comment.get("CourseID").getAsString(), false);
        view.addProperty("WatchStatus", watchStatus(state));
        view.addProperty("WatchVideoNum", watchedVideos(state));
        return view;
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) array.add(item);
        return array;
    }
}
