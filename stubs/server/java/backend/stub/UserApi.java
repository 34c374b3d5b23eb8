/*
 * Backend stand-in (the app's own server is not here): verify codes, sign in and the user's own
 * record.
 */
package backend.stub;

import com.google.gson.JsonObject;

import java.util.Random;

public class UserApi {

    static final String TYPE_LOGIN = "1";
    static final String TYPE_REGISTER = "2";
    static final String TYPE_RESET_PASSWORD = "3";
    static final String TYPE_CHANGE_MOBILE = "4";

    private static final Random random = new Random();

    static void register(BackendServer server) {
        final Store store = server.store;

        // Mobile, Type: a six-digit code for that mobile, logged here in place of an SMS.
        server.register("/verifyCode/getMobile", call -> {
            String mobile = call.required("Mobile");
            String type = call.required("Type");
            JsonObject owner = store.findUser("Mobile", mobile);
            // A mobile change first checks the caller's own (old) number.
            boolean known = owner != null && !(TYPE_CHANGE_MOBILE.equals(type) && owner == store.findUser("Token", call.param("Token")));
            if ((TYPE_LOGIN.equals(type) || TYPE_RESET_PASSWORD.equals(type)) && !known) {
                throw new ApiError("该手机号未注册");
            }
            if ((TYPE_REGISTER.equals(type) || TYPE_CHANGE_MOBILE.equals(type)) && known) {
                throw new ApiError("该手机号已注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            store.smsCodes.put(mobile, code);
            System.out.println("[backend] SMS code for " + mobile + ": " + code);
            return null;
        });

        // Type 1: Passport (mobile) + Password; Type 2: Passport (mobile) + VerifyCode.
        server.register("/user/login", call -> {
            String passport = call.required("Passport");
            JsonObject user = store.findUser("Mobile", passport);
            if ("2".equals(call.required("Type"))) {
                checkCode(store, passport, call.required("VerifyCode"));
                if (user == null) throw new ApiError("该手机号未注册");
            } else if (user == null || !call.required("Password").equals(user.get("Password").getAsString())) {
                throw new ApiError("账号或密码错误");
            }
            user.addProperty("Token", Store.newToken());
            return Store.publicUser(user);
        });

        server.register("/user/get", call -> Store.publicUser(call.user()));
    }

    /**
     * A code is good for one use.
     */
    static void checkCode(Store store, String mobile, String code) throws ApiError {
        if (code == null || !code.equals(store.smsCodes.get(mobile))) {
            throw new ApiError("验证码错误");
        }
        store.smsCodes.remove(mobile);
    }
}
