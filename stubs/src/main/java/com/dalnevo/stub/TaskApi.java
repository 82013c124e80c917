/*
 * Stub server, tasks and submissions.
 */
package com.dalnevo.stub;

class TaskApi {

    static void register(StubServer s) {
    }
}
