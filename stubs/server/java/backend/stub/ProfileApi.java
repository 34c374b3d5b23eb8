/*
 * Backend stand-in (the app's own server is not here): the profile: email verification. No mail
 * is sent: the link is logged and kept in the "emailChecks" list; following it (a stand-in-only
 * endpoint, which tests call) confirms the address.
 */
package backend.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ProfileApi {

    static void register(BackendServer server) {
        final Store store = server.store;

        // Email: mails a confirmation link for the new address.
        server.register("/verifyCode/getEmail", call -> {
            JsonObject user = call.user();
            String email = call.required("Email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiError("邮箱格式不正确");
            }
            if (store.findUser("Email", email) != null) {
                throw new ApiError("该邮箱已被使用");
            }
            JsonObject check = new JsonObject();
            check.add("UserID", user.get("ID"));
            check.addProperty("Email", email);
            check.addProperty("Key", Store.newToken());
            check.addProperty("Confirmed", false);
            store.list("emailChecks").add(check);
            System.out.println("[backend] mail to " + email + ": /verifyCode/confirmEmail?Key=" + check.get("Key").getAsString());
            return null;
        });

        // Key: the mailed link; following it confirms that address.
        server.register("/verifyCode/confirmEmail", call -> {
            JsonObject check = store.find("emailChecks", "Key", call.required("Key"));
            if (check == null) {
                throw new ApiError("链接已失效");
            }
            check.addProperty("Confirmed", true);
            return null;
        });

        // Email: once its link was followed, the address becomes the user's.
        server.register("/verifyCode/validateEmailStatus", call -> {
            JsonObject user = call.user();
            String email = call.required("Email");
            for (JsonElement element : store.list("emailChecks")) {
                JsonObject check = element.getAsJsonObject();
                if (check.get("UserID").equals(user.get("ID")) && email.equals(check.get("Email").getAsString())
                        && check.get("Confirmed").getAsBoolean()) {
                    user.addProperty("Email", email);
                    return null;
                }
            }
            throw new ApiError("邮箱尚未验证，请点击邮件中的链接");
        });
    }
}
