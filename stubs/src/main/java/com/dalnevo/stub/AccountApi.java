/*
 * Stub server, accounts: login, the logged-in person's profile, and the password reset by SMS code.
 */
package com.dalnevo.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;
import java.util.UUID;

class AccountApi {

    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        // body: username (phone), password (Base64), type ("1" student, "2" staff)
        s.route("sign/right/login", r -> {
            JsonObject user = s.find("users", "phone", String.valueOf(r.param("username")));
            boolean student = "1".equals(r.param("type"));
            if (user == null || student != "09".equals(StubServer.str(user, "personType"))) {
                return StubServer.fail("账号不存在");
            }
            String password = decode(r.param("password"));
            if (!password.equals(StubServer.str(user, "password"))) {
                return StubServer.fail("密码错误");
            }
            user.addProperty("token", UUID.randomUUID().toString());
            JsonObject data = new JsonObject();
            data.addProperty("token", StubServer.str(user, "token"));
            data.addProperty("personCode", StubServer.str(user, "personCode"));
            data.addProperty("personType", StubServer.str(user, "personType"));
            data.addProperty("userName", StubServer.str(user, "name"));
            return StubServer.ok(data);
        });

        // header personCode (a staff member) -> {name, positionName, smstel, subjectName,
        // postionType, campusName, campus[], depNames[], depName, version}
        s.route("employee/employeeInfo", r -> {
            JsonObject user = s.user(r);
            if (user == null || "09".equals(StubServer.str(user, "personType"))) {
                return StubServer.fail("请先登录");
            }
            JsonObject data = profile(s, user, "name", "positionName", "subjectName", "postionType",
                    "campusName", "campus", "depNames", "depName");
            return StubServer.ok(data);
        });

        // header personCode (a student) -> {smstel, schoolName, gradeName, campusName, version}
        s.route("student/studentInfo", r -> {
            JsonObject user = s.user(r);
            if (user == null || !"09".equals(StubServer.str(user, "personType"))) {
                return StubServer.fail("请先登录");
            }
            JsonObject data = profile(s, user, "schoolName", "gradeName", "campusName");
            return StubServer.ok(data);
        });

        // query tel -> a new 4-digit code for that phone, kept in account.smsCodes and sent by
        // SMS only: the answer does not carry it
        s.route("student/sendSMS", r -> {
            String tel = r.param("tel");
            if (tel == null || s.find("users", "phone", tel) == null) {
                return StubServer.fail("该手机号未注册");
            }
            String code = String.format("%04d", RANDOM.nextInt(10000));
            JsonObject account = s.db.getAsJsonObject("account");
            if (!account.has("smsCodes")) {
                account.add("smsCodes", new JsonObject());
            }
            account.getAsJsonObject("smsCodes").addProperty(tel, code);
            return StubServer.ok("验证码已发送");
        });

        // body: username (phone), password (Base64), code (the SMS code sent to that phone) ->
        // the user's password is replaced, and the code is used up
        s.route("student/changeStuPassword", r -> {
            JsonObject user = s.find("users", "phone", String.valueOf(r.param("username")));
            if (user == null) {
                return StubServer.fail("账号不存在");
            }
            JsonObject codes = s.db.getAsJsonObject("account").getAsJsonObject("smsCodes");
            if (codes == null || StubServer.empty(r.param("code"))
                    || !r.param("code").equals(StubServer.str(codes, String.valueOf(r.param("username"))))) {
                return StubServer.fail("验证码不正确");
            }
            String password = decode(r.param("password"));
            if (password.isEmpty()) {
                return StubServer.fail("请输入密码");
            }
            user.addProperty("password", password);
            codes.remove(String.valueOf(r.param("username")));
            return StubServer.ok("修改成功");
        });
    }

    /** The user's phone as smstel, the given fields that the user has, and the server version. */
    private static JsonObject profile(StubServer s, JsonObject user, String... fields) {
        JsonObject data = new JsonObject();
        data.addProperty("smstel", StubServer.str(user, "phone"));
        for (String field : fields) {
            JsonElement value = user.get(field);
            if (value != null) {
                data.add(field, value.deepCopy());
            }
        }
        data.addProperty("version", StubServer.str(s.db.getAsJsonObject("account"), "version"));
        return data;
    }

    /** Base64 text to the plain password ("" when it is missing or not Base64). */
    private static String decode(String base64) {
        try {
            return new String(Base64.getDecoder().decode(String.valueOf(base64)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
