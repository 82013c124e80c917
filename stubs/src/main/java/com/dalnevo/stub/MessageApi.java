/*
 * Stub server, message centre.
 */
package com.dalnevo.stub;

class MessageApi {

    static void register(StubServer s) {
    }
}
