/*
 * Backend stand-in (the app's own server is not here): all server state, in memory, loaded from
 * the files in stubs/server/seed (each holds its own top-level lists). Entities are JSON objects
 * whose keys are the app's field names.
 */
package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    private final Path seedDir;
    public JsonObject data;
    /**
     * SMS codes issued, by mobile number.
     */
    public final Map<String, String> smsCodes = new HashMap<>();
    private long nextId;

    Store(Path seedDir) throws IOException {
        this.seedDir = seedDir;
        reset();
    }

    synchronized void reset() throws IOException {
        data = new JsonObject();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(seedDir, "*.json")) {
            for (Path file : files) {
                JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                    data.add(entry.getKey(), entry.getValue());
                }
            }
        }
        smsCodes.clear();
        nextId = 1000;
    }

    public synchronized String nextId() {
        return String.valueOf(++nextId);
    }

    public static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The array stored under name, created empty when the seed has none.
     */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public JsonObject find(String list, String key, String value) {
        if (value == null) return null;
        for (JsonElement element : list(list)) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && !object.get(key).isJsonNull() && value.equals(object.get(key).getAsString())) {
                return object;
            }
        }
        return null;
    }

    public JsonObject findUser(String key, String value) {
        return find("users", key, value);
    }

    /**
     * The user as the app sees it: every field but the password.
     */
    public static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("Password");
        // SignStatus is today's: "1" once the user checked in today (MineApi, /user/sign).
        if (copy.has("SignDate")) {
            copy.addProperty("SignStatus", LocalDate.now().toString().equals(copy.get("SignDate").getAsString()) ? "1" : "0");
        }
        return copy;
    }

    /**
     * One page of a list ordered newest first: the items after the one whose ID is tailId
     * (none, "0" or unknown: from the start), at most pageSize of them.
     */
    public static List<JsonObject> page(List<JsonObject> items, String tailId, String pageSize) {
        int start = 0;
        if (tailId != null && !"0".equals(tailId)) {
            for (int i = 0; i < items.size(); i++) {
                if (tailId.equals(items.get(i).get("ID").getAsString())) {
                    start = i + 1;
                }
            }
        }
        int size = pageSize == null ? 20 : Integer.parseInt(pageSize);
        return new ArrayList<>(items.subList(Math.min(start, items.size()), Math.min(start + size, items.size())));
    }

    public static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement element : array) {
            objects.add(element.getAsJsonObject());
        }
        return objects;
    }
}
