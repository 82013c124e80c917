/*
 * Stub server, home-school chat contacts.
 */
package com.dalnevo.stub;

class ChatApi {

    static void register(StubServer s) {
    }
}
