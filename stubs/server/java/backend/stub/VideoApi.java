/*
 * Backend stand-in (the app's own server is not here): video learning: progress records and questions.
 *
 * Progress goes into the user's record of the course (CourseApi, courseUsers): the episode's
 * WatchStatus (4 unfinished, 5 finished once played to its end), WatchProcess (0-100) and
 * WatchedDuration (the furthest second reached); the course's WatchStatus (4 learning, 5 every
 * episode finished) and Percent (the finished episodes of all); WatchHistory (episode and second).
 * Questions are the `questions` list (oldest first) that MessageApi's /course/replyQuestion adds
 * replies to: {ID, CourseID, VideoID, Anonymity, Content, CreateTime, User {ID, Name, HonorName},
 * and for a reply ReferID, ReferUserName, ReferContent}.
 */
package backend.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoApi {

    static void register(BackendServer server) {
        final Store store = server.store;

        // CourseID, VideoID, Process, Duration (s): how far the user has played the episode.
        server.register("/course/record", call -> {
            JsonObject course = CourseApi.course(store, call.required("CourseID"));
            JsonObject state = joinedState(store, call, course);
            String videoId = video(course, call.required("VideoID")).get("ID").getAsString();
            int process = Integer.parseInt(call.required("Process"));
            int duration = Math.max(1, Integer.parseInt(call.required("Duration")));
            JsonObject videos = state.getAsJsonObject("Videos");
            JsonObject record = videos.has(videoId) ? videos.getAsJsonObject(videoId) : new JsonObject();
            int watched = Math.max(process, record.has("WatchedDuration") ? record.get("WatchedDuration").getAsInt() : 0);
            boolean finished = process >= duration || record.has("WatchStatus") && record.get("WatchStatus").getAsInt() == 5;
            record.addProperty("WatchStatus", finished ? 5 : 4);
            record.addProperty("WatchProcess", Math.min(100, watched * 100 / duration));
            record.addProperty("WatchedDuration", watched);
            videos.add(videoId, record);

            int total = course.getAsJsonArray("Video").size();
            int finishedVideos = CourseApi.watchedVideos(state);
            state.addProperty("WatchStatus", finishedVideos == total ? 5 : 4);
            state.addProperty("Percent", finishedVideos * 100 / total);
            JsonObject history = new JsonObject();
            history.addProperty("VideoID", videoId);
            history.addProperty("Process", String.valueOf(process));
            state.add("WatchHistory", history);

            Map<String, Object> data = new HashMap<>();
            data.put("CourseWatchStatus", state.get("WatchStatus"));
            data.put("VideoWatchStatus", record.get("WatchStatus"));
            data.put("Percent", state.get("Percent"));
            return data;
        });

        // CourseID, VideoID, TailID ("0" first), PageSize: the episode's questions and replies, newest first.
        server.register("/course/getQuestion", call -> {
            String courseId = call.required("CourseID");
            String videoId = call.required("VideoID");
            List<JsonObject> questions = new ArrayList<>();
            for (JsonObject question : Store.objects(store.list("questions"))) {
                if (question.get("CourseID").getAsString().equals(courseId) && question.get("VideoID").getAsString().equals(videoId)) {
                    questions.add(0, question);
                }
            }
            Map<String, Object> data = new HashMap<>();
            data.put("Total", questions.size());
            data.put("List", Store.page(questions, call.param("TailID"), call.param("PageSize")));
            return data;
        });

        // CourseID, VideoID, Content, Anonymity ("0"/"1"): a question about the episode, once the user joined.
        server.register("/course/askQuestion", call -> {
            JsonObject user = call.user();
            JsonObject course = CourseApi.course(store, call.required("CourseID"));
            joinedState(store, call, course);
            JsonObject author = new JsonObject();
            author.add("ID", user.get("ID"));
            author.add("Name", user.get("Name"));
            author.add("HonorName", user.get("HonorName"));
            JsonObject question = new JsonObject();
            question.addProperty("ID", store.nextId());
            question.add("CourseID", course.get("ID"));
            question.add("VideoID", video(course, call.required("VideoID")).get("ID"));
            question.addProperty("Content", call.required("Content"));
            question.addProperty("Anonymity", "1".equals(call.param("Anonymity")) ? 1 : 0);
            question.addProperty("CreateTime", System.currentTimeMillis());
            question.add("User", author);
            store.list("questions").add(question);
            return question;
        });
    }

    /**
     * The caller's record of the course, which only a user who joined it has.
     */
    private static JsonObject joinedState(Store store, Call call, JsonObject course) throws ApiError {
        JsonObject state = CourseApi.state(store, call.user(), course, false);
        if (CourseApi.watchStatus(state) < 3) throw new ApiError("需要先加入学习");
        return state;
    }

    private static JsonObject video(JsonObject course, String videoId) throws ApiError {
        for (JsonElement video : course.getAsJsonArray("Video")) {
            if (video.getAsJsonObject().get("ID").getAsString().equals(videoId)) return video.getAsJsonObject();
        }
        throw new ApiError("视频不存在");
    }
}
