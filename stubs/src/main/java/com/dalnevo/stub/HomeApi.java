/*
 * Stub server, home tab (issue: home).
 */
package com.dalnevo.stub;

class HomeApi {

    static void register(StubServer s) {
    }
}
