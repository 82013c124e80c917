/*
 * Stub server, Aliyun OSS requests.
 */
package com.dalnevo.stub;

class OssApi {

    static void register(StubServer s) {
    }
}
