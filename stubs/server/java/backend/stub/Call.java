/*
 * Backend stand-in (the app's own server is not here): one request, with its form or query
 * parameters and the signed-in user that its Token names.
 */
package backend.stub;

import com.google.gson.JsonObject;

import java.util.Map;

public class Call {

    public final String path;
    public final Map<String, String> params;
    private final Store store;

    Call(String path, Map<String, String> params, Store store) {
        this.path = path;
        this.params = params;
        this.store = store;
    }

    public String param(String name) {
        return params.get(name);
    }

    public String required(String name) throws ApiError {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError("缺少参数" + name);
        }
        return value;
    }

    /**
     * The user whose Token came with the call.
     */
    public JsonObject user() throws ApiError {
        JsonObject user = store.findUser("Token", param("Token"));
        if (user == null) {
            throw new ApiError("请先登录");
        }
        return user;
    }
}
