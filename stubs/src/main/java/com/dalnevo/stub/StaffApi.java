/*
 * Stub server, staff menu: published tasks, violations, schools, appeals.
 */
package com.dalnevo.stub;

class StaffApi {

    static void register(StubServer s) {
    }
}
