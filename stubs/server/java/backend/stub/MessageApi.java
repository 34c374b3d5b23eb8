/*
 * Backend stand-in (the app's own server is not here): the user's interaction and system
 * messages, newest first, each with the ID and the UserID it belongs to.
 */
package backend.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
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
}
