/*
 * Stub server, accounts: login.
 */
package com.dalnevo.stub;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

class AccountApi {

    static void register(StubServer s) {
        // body: username (phone), password (Base64), type ("1" student, "2" staff)
        s.route("sign/right/login", r -> {
            JsonObject user = s.find("users", "phone", String.valueOf(r.param("username")));
            boolean student = "1".equals(r.param("type"));
            if (user == null || student != "09".equals(StubServer.str(user, "personType"))) {
                return StubServer.fail("账号不存在");
            }
            String password;
            try {
                password = new String(Base64.getDecoder().decode(String.valueOf(r.param("password"))), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                password = "";
            }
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
    }
}
