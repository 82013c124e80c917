/*
 * Stub server, home-school chat contacts.
 */
package com.dalnevo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ChatApi {

    /** The kinds of contacts, as the app's RelationsListBean names them. */
    private static final String[] KINDS = {"principal", "teacher", "advisor", "student"};

    static void register(StubServer s) {
        // header personCode -> {principal[], teacher[], advisor[], student[]} of the person's
        // relations in chat.relations; each contact is {username (chat user name, the person
        // code), name, smstel, school, gradeName}
        s.route("employee/queryHuanxinRelations", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            JsonObject relations = null;
            for (JsonElement e : s.db.getAsJsonObject("chat").getAsJsonArray("relations")) {
                if (StubServer.str(e.getAsJsonObject(), "personCode").equals(StubServer.str(user, "personCode"))) {
                    relations = e.getAsJsonObject();
                }
            }
            JsonObject data = new JsonObject();
            for (String kind : KINDS) {
                JsonArray contacts = new JsonArray();
                if (relations != null && relations.has(kind)) {
                    for (JsonElement code : relations.getAsJsonArray(kind)) {
                        JsonObject person = s.find("users", "personCode", code.getAsString());
                        if (person != null) {
                            contacts.add(contact(person));
                        }
                    }
                }
                data.add(kind, contacts);
            }
            return StubServer.ok(data);
        });
    }

    private static JsonObject contact(JsonObject person) {
        JsonObject o = new JsonObject();
        o.addProperty("username", StubServer.str(person, "personCode"));
        o.addProperty("name", StubServer.str(person, "name"));
        o.addProperty("smstel", StubServer.str(person, "phone"));
        o.addProperty("school", StubServer.str(person, "schoolName"));
        o.addProperty("gradeName", StubServer.str(person, "gradeName"));
        return o;
    }
}
