/*
 * Backend stand-in (the app's own server is not here): the user's interaction and system
 * messages, newest first, each with the ID and the UserID it belongs to; the questions that
 * interaction messages point at (QuestionID, QuestionReplyID) and the replies to them; and the
 * app update list, which another API serves without the Code/Data wrapper.
 */
package backend.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageApi {

    static void register(BackendServer server) {
        final Store store = server.store;

        // InteractTailID, SystemTailID: the newest IDs the app has seen; counts what came after.
        server.register("/message/init", call -> {
            String userId = call.user().get("ID").getAsString();
            Map<String, Integer> counts = new HashMap<>();
            counts.put("InteractCount", countNewer(userMessages(store, "interactMessages", userId), call.param("InteractTailID")));
            counts.put("SystemCount", countNewer(userMessages(store, "systemMessages", userId), call.param("SystemTailID")));
            return counts;
        });

        // TailID, PageSize: one page of the user's messages.
        server.register("/message/getInteract", call -> page(store, call, "interactMessages"));
        server.register("/message/getSystem", call -> page(store, call, "systemMessages"));

        // QuestionID, ReplyContent, Anonymity ("0"/"1"): the user's reply, kept as a question that
        // refers to the one it answers, which then counts as replied.
        server.register("/course/replyQuestion", call -> {
            JsonObject user = call.user();
            JsonObject question = store.find("questions", "ID", call.required("QuestionID"));
            if (question == null) {
                throw new ApiError("问题不存在");
            }
            JsonObject author = new JsonObject();
            author.add("ID", user.get("ID"));
            author.add("Name", user.get("Name"));
            author.add("HonorName", user.get("HonorName"));
            JsonObject reply = new JsonObject();
            reply.addProperty("ID", store.nextId());
            reply.add("CourseID", question.get("CourseID"));
            reply.add("VideoID", question.get("VideoID"));
            reply.addProperty("Content", call.required("ReplyContent"));
            reply.addProperty("Anonymity", "1".equals(call.param("Anonymity")) ? 1 : 0);
            reply.addProperty("CreateTime", System.currentTimeMillis());
            reply.add("User", author);
            reply.add("ReferID", question.get("ID"));
            // An anonymous question's author stays unnamed, as the app shows it.
            reply.add("ReferUserName", question.get("Anonymity").getAsInt() == 1
                    ? new JsonPrimitive("匿名用户") : question.getAsJsonObject("User").get("Name"));
            reply.add("ReferContent", question.get("Content"));
            store.list("questions").add(reply);
            return reply;
        });

        // channel: the versions published for the app's install channel, newest first.
        server.registerRaw("/app/initialize", call -> {
            List<JsonObject> versions = new ArrayList<>();
            for (JsonObject version : Store.objects(store.list("appVersions"))) {
                if (version.get("channel").getAsString().equals(call.param("channel"))) {
                    versions.add(version);
                }
            }
            return Collections.singletonMap("data", versions);
        });
    }

    static List<JsonObject> userMessages(Store store, String list, String userId) {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonObject message : Store.objects(store.list(list))) {
            if (userId.equals(message.get("UserID").getAsString())) {
                messages.add(message);
            }
        }
        return messages;
    }

    private static int countNewer(List<JsonObject> newestFirst, String tailId) {
        int count = 0;
        for (JsonObject message : newestFirst) {
            if (message.get("ID").getAsString().equals(tailId)) break;
            count++;
        }
        return count;
    }

    /**
     * {"List": one page of the user's messages}, each with its questions filled in.
     */
    private static Map<String, List<JsonObject>> page(Store store, Call call, String list) throws ApiError {
        List<JsonObject> messages = new ArrayList<>();
        String userId = call.user().get("ID").getAsString();
        for (JsonObject message : Store.page(userMessages(store, list, userId), call.param("TailID"), call.param("PageSize"))) {
            JsonObject copy = message.deepCopy();
            copy.remove("UserID");
            for (String payload : new String[]{"Question", "QuestionReply"}) {
                if (copy.has(payload + "ID")) {
                    copy.add(payload, questionPayload(store, copy.remove(payload + "ID").getAsString()));
                }
            }
            messages.add(copy);
        }
        return Collections.singletonMap("List", messages);
    }

    /**
     * A question as a message carries it: Status 1 once a reply refers to it, else 0.
     */
    private static JsonObject questionPayload(Store store, String id) {
        JsonObject payload = new JsonObject();
        payload.addProperty("ID", id);
        payload.add("Content", store.find("questions", "ID", id).get("Content"));
        payload.addProperty("Status", store.find("questions", "ReferID", id) == null ? 0 : 1);
        return payload;
    }
}
