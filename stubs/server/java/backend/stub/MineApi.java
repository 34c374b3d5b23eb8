/*
 * Backend stand-in (the app's own server is not here): the personal centre: wealth and check-in, my courses and certificates, mobile change.
 * The wealth ledger ("wealthLedger" in seed/mine.json) holds every gain and spending of each
 * user; the user's Wealth is its running total. My courses and certificates come from the course
 * catalogue and the user's course records (courseUsers, see CourseApi).
 */
package backend.stub;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineApi {

    static final int SIGN_WEALTH = 5;

    static void register(BackendServer server) {
        final Store store = server.store;

        // TailID, PageSize: one page of the user's ledger, newest first, with the month's totals.
        server.register("/user/getWealth", call -> {
            JsonObject user = call.user();
            List<JsonObject> ledger = ledger(store, user.get("ID").getAsString());
            int income = 0;
            int pay = 0;
            for (JsonObject entry : ledger) {
                YearMonth month = YearMonth.from(Instant.ofEpochMilli(entry.get("CreateTime").getAsLong()).atZone(ZoneId.systemDefault()));
                int amount = entry.get("Amount").getAsInt();
                if (month.equals(YearMonth.now())) {
                    if (amount >= 0) income += amount; else pay -= amount;
                }
            }
            Map<String, Object> data = new HashMap<>();
            data.put("Wealth", user.get("Wealth").getAsString());
            data.put("Total", String.valueOf(ledger.size()));
            data.put("MonthIncome", String.valueOf(income));
            data.put("MonthPay", String.valueOf(pay));
            data.put("List", Store.page(ledger, call.param("TailID"), call.param("PageSize")));
            return data;
        });

        // Once a day: the sign wealth goes to the ledger; consecutive days are counted.
        server.register("/user/sign", call -> {
            JsonObject user = call.user();
            LocalDate today = LocalDate.now();
            String last = user.has("SignDate") ? user.get("SignDate").getAsString() : null;
            if (today.toString().equals(last)) {
                throw new ApiError("今天已经签到过了");
            }
            int days = today.minusDays(1).toString().equals(last) ? user.get("SignDays").getAsInt() + 1 : 1;
            user.addProperty("SignDate", today.toString());
            user.addProperty("SignDays", days);
            int wealth = addWealth(store, user, SIGN_WEALTH, "每日签到", "已连续签到" + days + "天", 1);
            Map<String, Object> data = new HashMap<>();
            data.put("Wealth", wealth);
            data.put("SignWealth", SIGN_WEALTH);
            data.put("SignDays", days);
            data.put("RewardWealth", 0);
            data.put("Reminder", "获得" + SIGN_WEALTH + "财富值，已连续签到" + days + "天");
            return data;
        });

        // TailID, PageSize: the courses the user joined (learning or finished), newest first.
        server.register("/user/getAttend", call -> myCourses(store, call, false, 3, 4, 5));
        // The courses the user reserved.
        server.register("/user/getReserve", call -> myCourses(store, call, false, 1));
        // The certificates of the courses the user finished, with the course.
        server.register("/user/getFinish", call -> myCourses(store, call, true, 5));
        // The certificates still to earn: joined courses not finished yet, with the progress.
        server.register("/user/getUnfinish", call -> myCourses(store, call, true, 3, 4));

        // Mobile: the signed-in user's new number, which no account may hold yet, once the codes
        // of the new and the old number were both checked (/verifyCode/validateMobile, Type 4).
        server.register("/user/updateMobile", call -> {
            JsonObject user = call.user();
            String mobile = call.required("Mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new ApiError("请输入正确的手机号");
            }
            if (store.findUser("Mobile", mobile) != null) {
                throw new ApiError("该手机号已注册");
            }
            UserApi.useVerified(store, UserApi.TYPE_CHANGE_MOBILE, mobile);
            UserApi.useVerified(store, UserApi.TYPE_CHANGE_MOBILE, user.get("Mobile").getAsString());
            user.addProperty("Mobile", mobile);
            return null;
        });
    }

    /**
     * One page of the user's courses (courseUsers) whose WatchStatus is one of statuses, the last
     * joined first: as course rows, or as certificates that wrap the course.
     */
    static Map<String, Object> myCourses(Store store, Call call, boolean certs, Integer... statuses) throws ApiError {
        String userId = call.user().get("ID").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject state : Store.objects(store.list("courseUsers"))) {
            if (!userId.equals(state.get("UserID").getAsString())
                    || !Arrays.asList(statuses).contains(CourseApi.watchStatus(state))) {
                continue;
            }
            JsonObject course = CourseApi.course(store, state.get("CourseID").getAsString());
            JsonObject row = certs ? new JsonObject() : CourseApi.listItem(course);
            row.add("ID", state.get("CourseID"));
            row.addProperty("Percent", state.get("Percent").getAsDouble() / 100);
            if (certs) {
                row.add("ResourceUrl", course.get("CertUrl"));
                row.add("Course", CourseApi.listItem(course));
            } else {
                row.add("CourseID", state.get("CourseID"));
                row.add("WatchStatus", state.get("WatchStatus"));
                row.add("CourseStatus", course.get("Status"));
            }
            rows.add(0, row);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("Total", String.valueOf(rows.size()));
        data.put("List", Store.page(rows, call.param("TailID"), call.param("PageSize")));
        return data;
    }

    /**
     * The user's ledger entries, newest first.
     */
    static List<JsonObject> ledger(Store store, String userId) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject entry : Store.objects(store.list("wealthLedger"))) {
            if (userId.equals(entry.get("UserID").getAsString())) {
                entries.add(entry);
            }
        }
        entries.sort(Comparator.comparingLong((JsonObject entry) -> entry.get("ID").getAsLong()).reversed());
        return entries;
    }

    /**
     * Books amount (negative for spending) to the user and returns the new wealth.
     */
    static int addWealth(Store store, JsonObject user, int amount, String name, String desc, int icon) {
        JsonObject entry = new JsonObject();
        entry.addProperty("ID", Long.parseLong(store.nextId()));
        entry.addProperty("UserID", user.get("ID").getAsString());
        entry.addProperty("Type", icon);
        entry.addProperty("Amount", amount);
        entry.addProperty("CreateTime", System.currentTimeMillis());
        entry.addProperty("Name", name);
        entry.addProperty("Desc", desc);
        entry.addProperty("Icon", icon);
        store.list("wealthLedger").add(entry);
        int wealth = user.get("Wealth").getAsInt() + amount;
        user.addProperty("Wealth", String.valueOf(wealth));
        return wealth;
    }
}
