/*
 * Wraps one shared OSS client, built in the background by init, for bucket checks, uploads and
 * downloads. init stores the user id, then on a new thread builds a client that signs each request
 * locally from the given key pair, publishes it as the shared instance and calls getBucketSpace.
 * getBucketSpace reads the bucket's ACL and, on any failure, falls back to createBucket; either
 * path reports through OnOssCallback. getBucketSpace also records the bucket that uploadFile and
 * checkFileExist use later. uploadFile and getOSSUrl both prefix keys with the stored user id, so
 * init must run before either.
 */
package com.dalnevo.peiren.util;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.CannedAccessControlList;
import com.alibaba.sdk.android.oss.model.CreateBucketRequest;
import com.alibaba.sdk.android.oss.model.CreateBucketResult;
import com.alibaba.sdk.android.oss.model.DeleteBucketRequest;
import com.alibaba.sdk.android.oss.model.DeleteBucketResult;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.GetBucketACLRequest;
import com.alibaba.sdk.android.oss.model.GetBucketACLResult;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.LogUtils;
import com.dalnevo.peiren.MyApp;

import java.io.IOException;
import java.io.InputStream;

public class OSSManager {

/**
 * OSS_ENDPOINT_URL is the endpoint the client sends requests to. OSS_ENDPOINT is the region used
 * for bucket creation and for the public URLs built in getOSSUrl. The system property
 * peiren.oss.url, when set, points OSS_ENDPOINT_URL elsewhere (the stub server).
 */
public static final String OSS_ENDPOINT_URL = System.getProperty("peiren.oss.url", "http://192.168.1.226:7080/");
    /**
     * Region name used as the location constraint in createBucket and inside the host name built
     * for the Host header and in getOSSUrl, for example bucket oto becomes
     * oto.oss-cn-hangzhou.aliyuncs.com.
     */
    public static final String OSS_ENDPOINT = "oss-cn-hangzhou";
    public static final String CALLBACK_BODY = "callbackBody";

    //回调地址
    public static final String CALLBACK_URL = "callbackUrl";
    public static final String CALLBACK_HOST = "callbackHost";


    //服务器接口密钥，这里仅供测试
    public static String OSS_ACCESS_KEY_ID = "<yourAccessKeyId>";

    public static String OSS_ACCESS_KEY_SECRET = "<yourAccessKeySecret>";

    // 运行sample前需要配置参数
    public static String BUCKET_NAME_IMAGES = "请输入bucket名称";

    /**
     * Read by init when it sets the Host header and by getOSSUrl on every call, so changing it
     * after init leaves the client on the old name while new URLs use the new one.
     */
    public static String BUCKET_NAME_VIDEO = "oto";


    /**
     * Assigned only on the thread started by init, so it stays null until that thread has built
     * the client.
     */
    private static OSSManager ossManager;

    /**
     * Set on the caller's thread before the background thread starts, so it is already in place
     * when uploads and URLs use it.
     */
    public static String userId;


    /**
     * @param userId              用户id
     * @param onOssCallback 加载完回调
     */
    public static void init(String userId, String accessKeyId, String secretKeyId, String token,
                            OnOssCallback onOssCallback) {
        OSSManager.userId = userId;
        // Building the client and the first bucket check run off the caller's thread, so init
        // returns at once and the outcome arrives only through onOssCallback.
        new Thread() {
            @Override
            public void run() {
                // Signs each request on the device from the key pair passed to init, so no
                // credential request goes to a server first.
                OSSCustomSignerCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
                    @Override
                    public String signContent(String content) {
                        LogUtils.e("accessKeyId:" + accessKeyId + "\n" +
                                "content:" + content);
                        // The SDK passes in the string to sign for each request, and the result is
                        // returned as that request's signature.
                        String sign = OSSUtils.sign(accessKeyId, secretKeyId, content);
                        LogUtils.e("accessKeyId:" + accessKeyId + "\n" +
                                "content:" + content + "\n" +
                                "签名sign：" + sign);

                        return sign;
                    }
                };


                // With 15 000 ms connect and socket timeouts and 2 retries after the first
                // failure, a request to an unreachable endpoint can make up to three attempts
                // before its failure callback runs; at most 5 requests run at once.
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
                conf.setSocketTimeout(15 * 1000); // socket超时，15秒
                conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
                conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
                // Sends the bucket's OSS host name as the Host header to the IP endpoint.
                conf.setIpWithHeader(BUCKET_NAME_VIDEO + "." + OSS_ENDPOINT + ".aliyuncs.com");
                // Requests go to OSS_ENDPOINT_URL, while the Host header set just above names the
                // bucket's region host; the application context comes from MyApp.getInstance().
                OSSClient oss = new OSSClient(MyApp.getInstance(), OSSManager.OSS_ENDPOINT_URL, credentialProvider, conf);


                // Published before the bucket check, so getInstance returns this client even if
                // the check and the creation attempt later fail.
                ossManager = new OSSManager(oss);

                // Besides checking the bucket, this sets mBucket to the video bucket, which
                // uploadFile and checkFileExist rely on.
                ossManager.getBucketSpace(BUCKET_NAME_VIDEO, onOssCallback);
            }
        }.start();
    }

    /**
     * success fires when the bucket's ACL can be read or the bucket is created; fail fires only
     * when creation fails too.
     */
    public interface OnOssCallback {
        /**
         * Receives the static shared instance rather than the object that made the request.
         */
        void success(OSSManager ossManager);

        void fail(OSSManager ossManager);
    }


    /**
     * Returns null until the thread started by init has assigned the instance.
     */
    public static OSSManager getInstance() {
        return ossManager;
    }


    public OSS getOss() {
        return mOss;
    }

    public OSS mOss;

    private OSSManager(OSS mOss) {
        this.mOss = mOss;
    }

    /**
     * Bucket used by uploadFile and checkFileExist; only getBucketSpace sets it, so it is null
     * before that runs.
     */
    private String mBucket;


    /**
     * 创建存储空间（公共读）
     *
     * @param bucket 空间名称
     */
    public OSSManager createBucket(final String bucket, final OnOssCallback onOssCallback) {


        // The bucket is created public-read in OSS_ENDPOINT's region, so anyone can read its
        // objects through the plain URLs from getOSSUrl.
        CreateBucketRequest create = new CreateBucketRequest(bucket);
        create.setBucketACL(CannedAccessControlList.PublicRead);
        create.setLocationConstraint(OSS_ENDPOINT);

        // Asynchronous, so the method returns this before the outcome is known; the result reaches
        // the caller only through onOssCallback.
        mOss.asyncCreateBucket(create, new OSSCompletedCallback<CreateBucketRequest, CreateBucketResult>() {
            @Override
            public void onSuccess(CreateBucketRequest createBucketRequest, CreateBucketResult createBucketResult) {
                LogUtils.e("locationConstraint", createBucketRequest.getLocationConstraint());
                if (onOssCallback != null) {
                    onOssCallback.success(ossManager);
                }

            }

            @Override
            public void onFailure(CreateBucketRequest createBucketRequest, ClientException clientException, ServiceException serviceException) {
                LogUtils.e("onFailure");
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    LogUtils.e("ErrorCode", serviceException.getErrorCode());
                    LogUtils.e("RequestId", serviceException.getRequestId());
                    LogUtils.e("HostId", serviceException.getHostId());
                    LogUtils.e("RawMessage", serviceException.getRawMessage());
                }

                if (onOssCallback != null) {
                    onOssCallback.fail(ossManager);
                }
            }
        });

        return this;

    }

    /**
     * 获取bucket 权限，失败时创建该bucket
     *
     * @param bucket 空间名称
     */
    public OSSManager getBucketSpace(final String bucket, final OnOssCallback onOssCallback) {

        // Recorded before the request, so uploads target this bucket even when the ACL read fails
        // and creation is attempted instead.
        mBucket = bucket;

        GetBucketACLRequest bucketACLRequest = new GetBucketACLRequest(bucket);
        //异步调用
        mOss.asyncGetBucketACL(bucketACLRequest, new OSSCompletedCallback<GetBucketACLRequest, GetBucketACLResult>() {
            @Override
            public void onSuccess(GetBucketACLRequest getBucketACLRequest, GetBucketACLResult getBucketACLResult) {

                LogUtils.e("asyncGetBucketACL", "Success!");
                LogUtils.e("BucketAcl", getBucketACLResult.getBucketACL());
                LogUtils.e("Owner", getBucketACLResult.getBucketOwner());
                LogUtils.e("ID", getBucketACLResult.getBucketOwnerID());
                if (onOssCallback != null) {
                    onOssCallback.success(ossManager);
                }
            }

            @Override
            public void onFailure(GetBucketACLRequest getBucketACLRequest, ClientException clientException, ServiceException serviceException) {
                LogUtils.e("onFailure");
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    LogUtils.e("ErrorCode", serviceException.getErrorCode());
                    LogUtils.e("RequestId", serviceException.getRequestId());
                    LogUtils.e("HostId", serviceException.getHostId());
                    LogUtils.e("RawMessage", serviceException.getRawMessage());
                }

                // Any ACL failure, including a network error, leads to a creation attempt, and the
                // caller then hears only createBucket's success or fail.
                createBucket(bucket, onOssCallback);
            }
        });

        return this;
    }

    /**
     * 删除非空空间
     */
    public void deleteNotEmptyBucket(final String bucket, String filePath) {

        // The create and put calls are synchronous and block, so this method must not run on
        // Android's main thread; each failure is printed and the next step still runs.
        CreateBucketRequest createBucket = new CreateBucketRequest(bucket);
        try {
            //创建空间（bucket）
            mOss.createBucket(createBucket);
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }

        //上传临时文件
        PutObjectRequest put = new PutObjectRequest(bucket, "test-file", filePath);
        try {
            //上传文件
            mOss.putObject(put);
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }

        //删除空间 ，非空空间错误测试
        DeleteBucketRequest delete = new DeleteBucketRequest(bucket);
        // While test-file is still in the bucket, this delete is expected to fail with HTTP 409,
        // which leads into the cleanup branch below.
        mOss.asyncDeleteBucket(delete, new OSSCompletedCallback<DeleteBucketRequest, DeleteBucketResult>() {
            @Override
            public void onSuccess(DeleteBucketRequest deleteBucketRequest, DeleteBucketResult deleteBucketResult) {
                OSSLog.logDebug("DeleteBucket", "Success!");
            }

            @Override
            public void onFailure(DeleteBucketRequest deleteBucketRequest, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                // Only a 409 (bucket not empty) starts cleanup: first delete the temporary object,
                // then the now-empty bucket; any other failure is only printed.
                if (serviceException != null && serviceException.getStatusCode() == 409) { // 被删除空间非空
                    //删除临时文件（object）
                    DeleteObjectRequest delete = new DeleteObjectRequest(bucket, "test-file");
                    try {
                        mOss.deleteObject(delete);
                    } catch (ClientException e) {
                        e.printStackTrace();
                    } catch (ServiceException e) {
                        e.printStackTrace();
                    }

                    //删除空桶
                    DeleteBucketRequest delete1 = new DeleteBucketRequest(bucket);
                    try {
                        mOss.deleteBucket(delete1);
                    } catch (ClientException e) {
                        e.printStackTrace();
                        // Returning here means the success log below appears only after the second
                        // delete succeeds.
                        return;
                    } catch (ServiceException e) {
                        e.printStackTrace();
                        return;
                    }

                    OSSLog.logDebug("DeleteBucket", "Success!");

                }
            }
        });

    }

    /**
     * 检测文件是否存在
     */
    public void checkFileExist(String objectKey) {
        try {
            // Checks mBucket, so getBucketSpace must have run first; the call blocks until the
            // server answers, and the result is only logged.
            boolean exist = mOss.doesObjectExist(mBucket, objectKey);
            if (exist) {
                LogUtils.d("doesObjectExist", "object exist." + "文件存在");
            } else {
                LogUtils.d("doesObjectExist", "object does not exist." + "文件不存在");
            }
        } catch (ClientException e) {
            // 本地异常如网络异常等
            e.printStackTrace();
        } catch (ServiceException e) {
            // 服务异常
            LogUtils.e("ErrorCode", e.getErrorCode());
            LogUtils.e("RequestId", e.getRequestId());
            LogUtils.e("HostId", e.getHostId());
            LogUtils.e("RawMessage", e.getRawMessage());
        }

    }

    /**
     * uploadFile forwards the SDK's progress and completion events here unchanged and accepts a
     * null callback.
     */
    public interface OnUploadCallback {
        void onSuccess(PutObjectRequest request, PutObjectResult result);

        void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);

        void onProgress(PutObjectRequest request, long currentSize, long totalSize);
    }

    /**
     * 上传文件
     *
     * @param filePath 上传文件路径
     */
    public OSSAsyncTask uploadFile(final String objectKey, final String filePath, final OnUploadCallback onUploadCallback) {

        // The stored key is userId/objectKey, for example user 42 and key a.mp4 give 42/a.mp4, the
        // same path getOSSUrl puts in its URL.
        PutObjectRequest putObjectRequest = new PutObjectRequest(mBucket, OSSManager.userId + "/" + objectKey, filePath);
        //设置上传进度回调
        putObjectRequest.setProgressCallback((request, currentSize, totalSize) -> {
            if (onUploadCallback != null) {
                onUploadCallback.onProgress(request, currentSize, totalSize);
            }
        });


        // The returned task lets the caller cancel the upload or wait for it to finish.
        OSSAsyncTask asyncPutObject = mOss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                if (onUploadCallback != null) {
                    onUploadCallback.onSuccess(putObjectRequest, putObjectResult);
                }
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {

                // The caller is notified before any logging, and the logging below still runs
                // after the callback returns.
                if (onUploadCallback != null) {
                    onUploadCallback.onFailure(putObjectRequest, clientException, serviceException);
                }

                // Wraps the first log line so that an exception thrown while building it is logged
                // instead of leaving the callback.
                try {
                    if (serviceException != null) {
                        LogUtils.e("serviceException.toString():" + serviceException.toString());
                    } else {
                        LogUtils.e("上传失败:" + clientException);
                    }
                } catch (Exception e) {
                    LogUtils.e("上传失败:" + e);
                }

                LogUtils.e("请求异常");
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    LogUtils.e("ErrorCode", serviceException.getErrorCode());
                    LogUtils.e("RequestId", serviceException.getRequestId());
                    LogUtils.e("HostId", serviceException.getHostId());
                    LogUtils.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });

        return asyncPutObject;
    }

    /**
     * 下载文件
     *
     * @param bucketName 下载位置
     * @param objectKey  文件名称
     */
    public void downloadFile(String bucketName, String objectKey) {


        GetObjectRequest get = new GetObjectRequest(bucketName, objectKey);
        OSSAsyncTask task = mOss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest getObjectRequest, GetObjectResult getObjectResult) {
                LogUtils.e("asyncGetObject", "DownloadSuccess");
                LogUtils.e("Content-Length", "" + getObjectResult.getContentLength());


                // The stream is drained and closed by try-with-resources, which closes it even
                // when read throws.
                InputStream inputStream = getObjectResult.getObjectContent();

                // Reads in 2048-byte chunks and discards them, so only the Content-Length logged
                // above comes out of the download.
                byte[] buffer = new byte[2048];
                try (InputStream content = inputStream) {
                    // 读完下载内容，数据不做处理
                    while (content.read(buffer) != -1) {
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(GetObjectRequest getObjectRequest, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("ErrorCode", serviceException.getErrorCode());
                    LogUtils.e("RequestId", serviceException.getRequestId());
                    LogUtils.e("HostId", serviceException.getHostId());
                    LogUtils.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });

        // Blocks the caller until the request finishes, so like the other blocking calls here it
        // must not run on the main thread.
        task.waitUntilFinished();
    }

    /**
     * Joins the bucket name, the region and the aliyuncs.com domain into the host, then adds
     * userId/objectKey as the path, matching the key that uploadFile stores.
     */
    public static String getOSSUrl(String objectKey) {
        return "http://" + OSSManager.BUCKET_NAME_VIDEO + "." + OSS_ENDPOINT + ".aliyuncs.com/" + OSSManager.userId + "/" + objectKey;
    }


}
