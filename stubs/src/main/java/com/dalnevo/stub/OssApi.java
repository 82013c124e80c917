/*
 * Stub server, Aliyun OSS requests: what the OSS Android SDK sends through the app's OSSManager
 * (bucket ACL check, bucket creation, put object, get object). Objects are kept in memory, so an
 * uploaded image can be fetched back from its URL. For an IP endpoint such as 127.0.0.1:port the
 * SDK puts no bucket in the path (it sends http://ip:port//key, the bucket's host going in the Host
 * header), so the object key is the path without its leading slashes, whatever the bucket; the
 * app's URL of an object (endpoint + key) gives it back.
 */
package com.dalnevo.stub;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class OssApi {

    /** A stored object: its bytes, content type and ETag. */
    private static class StoredObject {
        final byte[] bytes;
        final String type;
        final String etag;

        StoredObject(byte[] bytes, String type, String etag) {
            this.bytes = bytes;
            this.type = type;
            this.etag = etag;
        }
    }

    static void register(StubServer s) {
        Map<String, StoredObject> objects = new ConcurrentHashMap<>();
        // Requests are answered without checking the Authorization signature, unlike Aliyun OSS,
        // which rejects an unsigned or wrongly signed request with 403.
        s.fallback(r -> {
            String key = r.path.replaceFirst("^/+", "");
            if (key.isEmpty()) {
                // bucket requests
                if ("GET".equals(r.method) && r.query.containsKey("acl")) {
                    // The ACL is always public-read here, whatever was set, unlike OSS, which
                    // returns the bucket's own ACL.
                    return xml(200, "<AccessControlPolicy><Owner><ID>peiren</ID><DisplayName>peiren</DisplayName></Owner>"
                            + "<AccessControlList><Grant>public-read</Grant></AccessControlList></AccessControlPolicy>");
                }
                if ("PUT".equals(r.method)) {
                    return reply(200, "application/xml", new byte[0]);
                }
                return error(400, "InvalidRequest", "unsupported bucket request");
            }
            if ("PUT".equals(r.method)) {
                String type = r.header("Content-Type");
                StoredObject object = new StoredObject(r.bytes,
                        type == null ? "application/octet-stream" : type, "\"" + md5(r.bytes) + "\"");
                objects.put(key, object);
                return reply(200, "application/xml", new byte[0]).header("ETag", object.etag);
            }
            if ("GET".equals(r.method) || "HEAD".equals(r.method)) {
                StoredObject object = objects.get(key);
                if (object == null) {
                    return error(404, "NoSuchKey", "The specified key does not exist.");
                }
                return reply(200, object.type, object.bytes).header("ETag", object.etag);
            }
            // An object DELETE also ends here with 405, unlike OSS, which deletes the object and
            // answers 204.
            return error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        });
    }

    private static StubServer.Raw reply(int status, String type, byte[] bytes) {
        return new StubServer.Raw(status, type, bytes).header("x-oss-request-id", UUID.randomUUID().toString());
    }

    private static StubServer.Raw xml(int status, String body) {
        return reply(status, "application/xml",
                ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body).getBytes(StandardCharsets.UTF_8));
    }

    private static StubServer.Raw error(int status, String code, String message) {
        return xml(status, "<Error><Code>" + code + "</Code><Message>" + message + "</Message>"
                + "<RequestId>stub</RequestId><HostId>127.0.0.1</HostId></Error>");
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
