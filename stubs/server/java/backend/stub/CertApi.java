/*
 * Backend stand-in (the app's own server is not here): certification: the six certificates and
 * picture upload. Each user's certificates are one record in "certs" (by UserID): RealCert,
 * TeacherCert, EducationCert, InstructorCert and TitleCert, each with its Status ("0" none, "1"
 * under review, "2" passed, "-1" failed with a Reason), and HonorCert, a list of honours (newest
 * first) whose Status is that of the newest. People review the uploads: here /cert/review, which
 * only tests call, decides. It also plays Qiniu's picture host: upload tokens in Qiniu's shape
 * (/upload/qiniuToken), uploads (multipart POST to /qiniu/, answered {"key","hash"}) and the
 * pictures themselves (GET /qiniu/<key>).
 */
package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Each endpoint registered here runs inside BackendServer.handle, which holds the store's lock, so
 * no two calls change the JSON records at once; the /qiniu/ handler runs outside that lock.
 */
public class CertApi {

    /**
     * The record's key for each Type of /cert/clear and /cert/review.
     */
    static final String[] TYPES = {null, "RealCert", "TeacherCert", "InstructorCert", "EducationCert", "TitleCert", "HonorCert"};
    /**
     * Each pair yields /cert/get<suffix> and /cert/upload<suffix>; the order differs from TYPES,
     * where Type 3 is InstructorCert and 4 is EducationCert.
     */
    private static final String[][] PATHS = {
            {"Real", "RealCert"}, {"Teacher", "TeacherCert"}, {"Education", "EducationCert"},
            {"Instructor", "InstructorCert"}, {"Title", "TitleCert"}, {"Honor", "HonorCert"}};
    private static final String ACCESS_KEY = "stand-in";
    private static final byte[] SECRET_KEY = "stand-in-secret".getBytes(StandardCharsets.UTF_8);

    static void register(final BackendServer server) {
        final Store store = server.store;
        // Pictures by key, in memory only; a ConcurrentHashMap because /qiniu/ requests run on the
        // server's thread pool without the store lock.
        final Map<String, byte[]> pictures = new ConcurrentHashMap<>();

        server.register("/cert/getDetail", call -> certs(store, call.user()));

        for (String[] path : PATHS) {
            final String key = path[1];
            server.register("/cert/get" + path[0], call -> certs(store, call.user()).get(key));

            // The fields of the form (ResourceID: the uploaded picture's address), now under review.
            server.register("/cert/upload" + path[0], call -> {
                JsonObject certs = certs(store, call.user());
                // Every certificate but the real name needs a passed real name first, Status "2";
                // under review ("1") is not enough.
                if (!"RealCert".equals(key) && !"2".equals(certs.getAsJsonObject("RealCert").get("Status").getAsString())) {
                    throw new ApiError("请先完成实名认证");
                }
                JsonObject cert = new JsonObject();
                // All form fields but Token go into a fresh object, so nothing of an earlier
                // submission of this certificate is kept, except older honours in their list.
                for (Map.Entry<String, String> param : call.params.entrySet()) {
                    if (!"Token".equals(param.getKey())) cert.addProperty(param.getKey(), param.getValue());
                }
                // The real name takes two pictures (ResourceID1, ResourceID2), the others one
                // (ResourceID); a ResourceUrl sent in the form wins, else the ResourceID is copied
                // into it, and with neither present required fails the call.
                for (String resource : "RealCert".equals(key) ? new String[]{"1", "2"} : new String[]{""}) {
                    if (!cert.has("ResourceUrl" + resource)) {
                        cert.addProperty("ResourceUrl" + resource, call.required("ResourceID" + resource));
                    }
                }
                // Status and UpdateTime are set after the form fields, so fields of the same name
                // cannot override them.
                cert.addProperty("Status", "1");
                cert.addProperty("UpdateTime", String.valueOf(System.currentTimeMillis()));
                // The new honour goes first, keeping the list newest first, and the counts and
                // Status are recomputed from it.
                if ("HonorCert".equals(key)) {
                    JsonObject honor = certs.getAsJsonObject(key);
                    JsonArray list = new JsonArray();
                    list.add(cert);
                    list.addAll(honor.getAsJsonArray("List"));
                    honor.add("List", list);
                    countHonors(honor);
                } else {
                    certs.add(key, cert);
                }
                return null;
            });
        }

        // Type: the certificate to clear; of the honours, those not passed go.
        server.register("/cert/clear", call -> {
            String key = type(call.required("Type"));
            JsonObject certs = certs(store, call.user());
            if ("HonorCert".equals(key)) {
                Iterator<JsonElement> honors = certs.getAsJsonObject(key).getAsJsonArray("List").iterator();
                while (honors.hasNext()) {
                    if (!"2".equals(honors.next().getAsJsonObject().get("Status").getAsString())) honors.remove();
                }
                countHonors(certs.getAsJsonObject(key));
            } else {
                // Any other certificate is replaced by a bare unsubmitted one, whatever its status
                // was, dropping all its fields.
                certs.add(key, notSubmitted());
            }
            return null;
        });

        // Stand-in only, for tests (people review): UserID, Type, Pass "1" passes the certificate
        // under review with the details the reviewer read from it (Realname, Degree, School,
        // Speciality, Name, Level...); else it fails with Reason.
        server.register("/cert/review", call -> {
            // Reviews find the user by ID, not by Token, so a test can review without signing in
            // as that user.
            JsonObject user = store.findUser("ID", call.required("UserID"));
            if (user == null) throw new ApiError("用户不存在");
            String key = type(call.required("Type"));
            JsonObject certs = certs(store, user);
            JsonObject cert = certs.getAsJsonObject(key);
            // For honours the last entry under review is taken; the list is newest first, so that
            // is the oldest one waiting. With none, cert stays null and the call fails below.
            if ("HonorCert".equals(key)) {
                cert = null;
                for (JsonObject honor : Store.objects(certs.getAsJsonObject(key).getAsJsonArray("List"))) {
                    if ("1".equals(honor.get("Status").getAsString())) cert = honor;
                }
            }
            if (cert == null || !"1".equals(cert.get("Status").getAsString())) {
                throw new ApiError("没有待审核的认证");
            }
            // Every other parameter, the reviewer's details, is copied before Status is set, so a
            // Status parameter is overwritten.
            for (Map.Entry<String, String> param : call.params.entrySet()) {
                if (!Arrays.asList("UserID", "Type", "Pass").contains(param.getKey())) {
                    cert.addProperty(param.getKey(), param.getValue());
                }
            }
            cert.addProperty("Status", "1".equals(call.param("Pass")) ? "2" : "-1");
            cert.addProperty("UpdateTime", String.valueOf(System.currentTimeMillis()));
            // A passed real name becomes the user's name, which is then certified.
            if ("RealCert".equals(key) && "1".equals(call.param("Pass"))) {
                user.addProperty("RealCertStatus", 1);
                if (cert.has("Realname")) user.add("Name", cert.get("Realname"));
            }
            // CertCount adds passed honours to passed certificates of Types 2 to 5, leaving the
            // real name out: two passed honours and a passed TeacherCert give "3". countHonors
            // also refreshes the honour Status after the review.
            int passed = countHonors(certs.getAsJsonObject("HonorCert"));
            for (int type = 2; type <= 5; type++) {
                if ("2".equals(certs.getAsJsonObject(TYPES[type]).get("Status").getAsString())) passed++;
            }
            user.addProperty("CertCount", String.valueOf(passed));
            return null;
        });

        // token: the user's Token. An upload token good for an hour, and the address that the
        // keys of uploaded pictures are appended to.
        server.register("/upload/qiniuToken", call -> {
            if (store.findUser("Token", call.param("token")) == null) throw new ApiError("请先登录");
            // The deadline is in Unix seconds, an hour ahead; validToken compares it with the
            // clock in the same unit.
            long deadline = System.currentTimeMillis() / 1000 + 3600;
            String policy = base64("{\"scope\":\"jiaoyan-cert\",\"deadline\":" + deadline + "}");
            Map<String, String> data = new HashMap<>();
            // The token is accessKey:signature:policy, the signature being the HMAC of the already
            // encoded policy; URL-safe Base64 has no colon, so validToken can split it into
            // exactly three parts.
            data.put("Token", ACCESS_KEY + ":" + sign(policy) + ":" + policy);
            data.put("Host", server.address() + "/qiniu/");
            return data;
        });

        // This context bypasses BackendServer.handle, so its replies get no Code/Data wrapper and
        // no {server} replacement.
        server.serve("/qiniu/", exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                byte[] picture = pictures.get(exchange.getRequestURI().getPath().substring("/qiniu/".length()));
                if (picture == null) {
                    BackendServer.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    BackendServer.send(exchange, 200, "image/jpeg", picture);
                }
                return;
            }
            // A body whose Content-Type names no boundary gives an empty map and so fails as a bad
            // token.
            Map<String, byte[]> form = multipart(exchange);
            String error = null;
            if (!form.containsKey("token") || !validToken(new String(form.get("token"), StandardCharsets.UTF_8))) {
                error = "bad token";
            } else if (!form.containsKey("file") || form.get("file").length == 0) {
                error = "file is empty";
            }
            JsonObject reply = new JsonObject();
            int status = 200;
            if (error != null) {
                status = 401;
                reply.addProperty("error", error);
            } else {
                String hash = sha1(form.get("file"));
                // Without a key field a picture is stored under its SHA-1 hex, so sending the same
                // bytes again overwrites one entry; a key sent twice also replaces the earlier
                // picture.
                String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : hash;
                pictures.put(key, form.get("file"));
                reply.addProperty("key", key);
                reply.addProperty("hash", hash);
            }
            exchange.getResponseHeaders().set("X-Reqid", Store.newToken());
            BackendServer.send(exchange, status, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    /**
     * The user's certificates, created unsubmitted on first use.
     */
    static JsonObject certs(Store store, JsonObject user) {
        // Every caller here runs under handle's lock on the store, so two calls cannot both create
        // a record for one user.
        String userId = user.get("ID").getAsString();
        JsonObject certs = store.find("certs", "UserID", userId);
        if (certs == null) {
            certs = new JsonObject();
            certs.addProperty("UserID", userId);
            // Types 1 to 5 start as {"Status":"0"}; the honours get an empty List, with Total,
            // PassCount and Status all "0".
            for (int type = 1; type <= 5; type++) {
                certs.add(TYPES[type], notSubmitted());
            }
            JsonObject honor = notSubmitted();
            honor.add("List", new JsonArray());
            countHonors(honor);
            certs.add("HonorCert", honor);
            store.list("certs").add(certs);
        }
        return certs;
    }

    private static JsonObject notSubmitted() {
        JsonObject cert = new JsonObject();
        cert.addProperty("Status", "0");
        return cert;
    }

    /**
     * Sets Total, PassCount and Status (the newest honour's) from the list; returns PassCount.
     */
    private static int countHonors(JsonObject honor) {
        // Example: statuses ["1", "2", "2"] give Total "3", PassCount "2" and Status "1", taken
        // from the first, newest entry.
        JsonArray list = honor.getAsJsonArray("List");
        int passed = 0;
        for (JsonObject item : Store.objects(list)) {
            if ("2".equals(item.get("Status").getAsString())) passed++;
        }
        honor.addProperty("Total", String.valueOf(list.size()));
        honor.addProperty("PassCount", String.valueOf(passed));
        honor.addProperty("Status", list.size() == 0 ? "0" : list.get(0).getAsJsonObject().get("Status").getAsString());
        return passed;
    }

    private static String type(String type) throws ApiError {
        // indexOf alone would accept "" or "23", both found in "123456"; the length check rejects
        // them. "1" gives index 0 and so TYPES[1], RealCert.
        int index = "123456".indexOf(type);
        if (type.length() != 1 || index < 0) throw new ApiError("认证类型错误");
        return TYPES[index + 1];
    }

    private static boolean validToken(String token) {
        // A token passes only with three parts, the known access key and a signature matching its
        // policy, and then only while the decoded deadline is still ahead of the clock.
        String[] parts = token.split(":");
        if (parts.length != 3 || !ACCESS_KEY.equals(parts[0]) || !sign(parts[2]).equals(parts[1])) return false;
        JsonObject policy = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        return policy.get("deadline").getAsLong() > System.currentTimeMillis() / 1000;
    }

    private static String sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY, "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(String text) {
        return Base64.getUrlEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The fields of a multipart/form-data body, by name.
     */
    private static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
        byte[] body = BackendServer.readAll(exchange.getRequestBody());
        Map<String, byte[]> fields = new HashMap<>();
        // Without a Content-Type header getFirst gives null, which String.valueOf turns into
        // "null", holding no boundary.
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
        if (!boundary.find()) return fields;
        // ISO-8859-1 maps each character to one byte, so the delimiter matches the raw body byte
        // for byte.
        byte[] delimiter = ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headersEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        // Each part follows a delimiter line: its headers, an empty line, then its content up to
        // the next delimiter. The body's first delimiter has no CRLF before it.
        int start = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        // start points at a "--boundary" line; adding the full delimiter length, two bytes more
        // than that text, also skips the line's CRLF and lands on the part's headers.
        while (start >= 0) {
            int headers = start + delimiter.length;
            int next = indexOf(body, delimiter, headers);
            int content = indexOf(body, headersEnd, headers);
            // The closing "--boundary--" has no delimiter after it, so the loop ends there; a part
            // whose header end lies past the next delimiter also ends parsing.
            if (next < 0 || content < 0 || content > next) break;
            // The semicolon or space before name keeps filename="..." from matching; content
            // starts four bytes on, past the empty line.
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(new String(body, headers, content - headers, StandardCharsets.UTF_8));
            if (name.find()) fields.put(name.group(1), Arrays.copyOfRange(body, content + 4, next));
            // next + 2 skips the delimiter's leading CRLF, so start again points at "--boundary".
            start = next + 2;
        }
        return fields;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        // Gives -1 when target is longer than what is left of data after from.
        for (int i = from; i <= data.length - target.length; i++) {
            int j = 0;
            while (j < target.length && data[i + j] == target[j]) j++;
            if (j == target.length) return i;
        }
        return -1;
    }
}
