/*
 * Stub server, customers.
 */
package com.dalnevo.stub;

class CustomerApi {

    static void register(StubServer s) {
    }
}
