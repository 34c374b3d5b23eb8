/*
 * Backend stand-in (the app's own server is not here): verify codes, sign in, register, the user's
 * own record and password, and the stage/subject tree.
 */
package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Random;

public class UserApi {

    static final String TYPE_LOGIN = "1";
    static final String TYPE_REGISTER = "2";
    static final String TYPE_RESET_PASSWORD = "3";
    static final String TYPE_CHANGE_MOBILE = "4";

    /**
     * The region tree that the app ships.
     */
    static final Path AREA = Paths.get("src", "main", "assets", "area.json");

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

        // Mobile, Type, VerifyCode: a register (2) or reset-password (3) check lets the next
        // /user/register or /user/updatePassword for that mobile through, which uses up the code.
        server.register("/verifyCode/validateMobile", call -> {
            String mobile = call.required("Mobile");
            JsonPrimitive verified = new JsonPrimitive(call.required("Type") + ":" + mobile);
            if (!call.required("VerifyCode").equals(store.smsCodes.get(mobile))) {
                throw new ApiError("验证码错误");
            }
            if (!store.list("verifiedMobiles").contains(verified)) {
                store.list("verifiedMobiles").add(verified);
            }
            return null;
        });

        // Mobile, Password, ConfirmPassword: a new user, signed in, with no region, stage or subject.
        server.register("/user/register", call -> {
            String mobile = call.required("Mobile");
            if (store.findUser("Mobile", mobile) != null) {
                throw new ApiError("该手机号已注册");
            }
            String password = checkPasswords(call);
            useVerified(store, TYPE_REGISTER, mobile);
            JsonObject user = new JsonObject();
            String id = store.nextId();
            user.addProperty("ID", id);
            user.addProperty("UUID", "u-" + id);
            user.addProperty("Token", Store.newToken());
            user.addProperty("Mobile", mobile);
            user.addProperty("Password", password);
            user.add("Interest", new JsonArray());
            user.addProperty("Wealth", "0");
            user.addProperty("WealthName", "财富值");
            user.addProperty("Honor", "0");
            user.addProperty("HonorName", "初级");
            user.addProperty("SignStatus", "0");
            user.addProperty("CertCount", "0");
            user.addProperty("RealCertStatus", 0);
            store.list("users").add(user);
            return Store.publicUser(user);
        });

        // Any of Name, Sex, Organization, RegionID (resolved to its path in assets/area.json),
        // StageID, SubjectID (of the user's stage), Interest (stageId@subjectId#subjectId),
        // ResourceID (the head image).
        server.register("/user/update", call -> {
            JsonObject user = call.user();
            for (String key : new String[]{"Name", "Sex", "Organization"}) {
                if (call.param(key) != null) {
                    user.addProperty(key, call.param(key));
                }
            }
            if (call.param("RegionID") != null) {
                JsonArray path = new JsonArray();
                if (!regionPath(area(), call.param("RegionID"), path)) {
                    throw new ApiError("地区不存在");
                }
                user.add("Region", path);
            }
            JsonArray stages = store.list("stageSubjects");
            if (call.param("StageID") != null) {
                user.add("Stage", brief(node(stages, call.param("StageID"))));
            }
            if (call.param("SubjectID") != null) {
                JsonArray subjects = node(stages, user.getAsJsonObject("Stage").get("uid").getAsString()).getAsJsonArray("children");
                user.add("Subject", brief(node(subjects, call.param("SubjectID"))));
            }
            if (call.param("Interest") != null) {
                String[] parts = call.param("Interest").split("@");
                JsonObject stage = node(stages, parts[0]);
                JsonArray interest = new JsonArray();
                for (String subjectId : parts.length > 1 ? parts[1].split("#") : new String[0]) {
                    JsonObject subject = node(stage.getAsJsonArray("children"), subjectId);
                    JsonObject item = new JsonObject();
                    item.add("StageID", stage.get("uid"));
                    item.add("StageName", stage.get("payload"));
                    item.add("SubjectID", subject.get("uid"));
                    item.add("SubjectName", subject.get("payload"));
                    interest.add(item);
                }
                user.add("Interest", interest);
            }
            if (call.param("ResourceID") != null) {
                JsonObject head = user.has("Head") ? user.getAsJsonObject("Head") : new JsonObject();
                head.addProperty("ResourceID", call.param("ResourceID"));
                user.add("Head", head);
            }
            return Store.publicUser(user);
        });

        // Password, ConfirmPassword, after a reset-password code check for the user's mobile.
        server.register("/user/updatePassword", call -> {
            JsonObject user = call.user();
            String password = checkPasswords(call);
            useVerified(store, TYPE_RESET_PASSWORD, user.get("Mobile").getAsString());
            user.addProperty("Password", password);
            return null;
        });

        // The stages, each with its subjects as children.
        server.register("/course/getStageSubject", call -> store.list("stageSubjects"));
    }

    static String checkPasswords(Call call) throws ApiError {
        String password = call.required("Password");
        if (!password.equals(call.required("ConfirmPassword"))) {
            throw new ApiError("两次输入的密码不一致");
        }
        return password;
    }

    /**
     * A checked code is good for one register or password change.
     */
    static void useVerified(Store store, String type, String mobile) throws ApiError {
        if (!store.list("verifiedMobiles").remove(new JsonPrimitive(type + ":" + mobile))) {
            throw new ApiError("请先验证手机号");
        }
        store.smsCodes.remove(mobile);
    }

    static JsonObject node(JsonArray nodes, String uid) throws ApiError {
        for (JsonElement element : nodes) {
            if (uid.equals(element.getAsJsonObject().get("uid").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiError("学段学科不存在");
    }

    /**
     * A tree node as the user record holds it: uid and name, no children.
     */
    static JsonObject brief(JsonObject node) {
        JsonObject brief = new JsonObject();
        brief.add("uid", node.get("uid"));
        brief.add("payload", node.get("payload"));
        return brief;
    }

    static JsonObject area() throws ApiError {
        try {
            return new JsonParser().parse(new String(Files.readAllBytes(AREA), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new ApiError(e.toString());
        }
    }

    /**
     * Adds to path the nodes from below tree down to the one with that uid (uid and name only).
     */
    static boolean regionPath(JsonObject tree, String uid, JsonArray path) {
        if (!tree.has("children")) {
            return false;
        }
        for (JsonElement element : tree.getAsJsonArray("children")) {
            JsonObject node = element.getAsJsonObject();
            path.add(brief(node));
            if (uid.equals(node.get("uid").getAsString()) || regionPath(node, uid, path)) {
                return true;
            }
            path.remove(path.size() - 1);
        }
        return false;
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
