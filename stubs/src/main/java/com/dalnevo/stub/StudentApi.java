/*
 * Stub server, students and growth files.
 */
package com.dalnevo.stub;

class StudentApi {

    static void register(StubServer s) {
    }
}
