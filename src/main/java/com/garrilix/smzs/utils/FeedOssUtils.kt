/*
 * Uploads image bytes to object storage under a caller-chosen key and reports the stored key, or
 * an empty string on failure, back on the main thread. asyncPutImage starts a coroutine that first
 * calls obtainClient. On its first successful call, obtainClient fetches a JSON from the
 * configured auth URL, stores its bucket and region in shared fields, then builds and caches one
 * OSSClient. putObject then reads the bucket and callbackUrl fields to build each request, so it
 * depends on obtainClient having succeeded first.
 */
package com.garrilix.smzs.utils

import android.util.Log

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.common.utils.IOUtils
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.garrilix.common.app.AppConstants
import com.garrilix.common.model.AppConfigModel

import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import unnamed.AppLogger

/**
 * 本地图片上传对象存储通用组件
 */
object FeedOssUtils {

    /**
     * Empty until obtainClient parses the "bucket" key of the auth JSON, and read by putObject for
     * every request.
     */
    private var bucket: String = ""

    /**
     * Passed as the second (endpoint) argument of the OSSClient constructor.
     */
    private var region: String = ""

    /**
     * When non-empty, putObject attaches server callback parameters; while empty, no callback is
     * requested.
     */
    private var callbackUrl: String = ""

    /**
     * Cached client. Once set, obtainClient returns it without fetching again, so bucket and
     * region stay those of the first successful fetch.
     */
    private var ossClient: OSSClient? = null

    /**
     * Blocking GET whose body is decoded as UTF-8. Any exception, such as a bad URL, a timeout or
     * an error response when reading inputStream, is swallowed and yields "", which obtainClient
     * treats as failure.
     */
    private suspend fun fetchAuthJson(authUrl: String): String {
        var ret = ""
        try {
            val url = URL(authUrl)
            val conn = url.openConnection() as HttpURLConnection
            conn.connectTimeout = 10 * 1000
            val inputStream = conn.inputStream
            ret = IOUtils.readStreamAsString(inputStream, "utf-8") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret
    }

    private fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
        Log.d("PutObject", "currentSize: $currentSize totalSize: $totalSize")
        // Long division, for example 512 of 2048 bytes gives 25.
        val progress = 100 * currentSize / totalSize
    }

    /**
     * Checks the inputs, then starts an asynchronous upload. action receives the object key on
     * success, and "" for an empty key, empty data or an upload failure.
     */
    private fun putObject(
        client: OSSClient,
        obj: String,
        data: ByteArray,
        action: (String) -> Unit
    ) {
        // Captured before the upload so onSuccess can log the elapsed time, for example 2500 ms
        // logs as 2.5.
        val start = System.currentTimeMillis()

        OSSLog.logDebug("upload start")
        if (obj.isEmpty()) {
            AppLogger.w("AsyncPutImage", "ObjectNull")
            action.invoke("")
            return
        }
        if (data.isEmpty()) {
            AppLogger.w("AsyncPutImage", "data is empty")
            action.invoke("")
            return
        }
        OSSLog.logDebug("create PutObjectRequest ")
        val put = PutObjectRequest(bucket, obj, data)
        // 开启CRC64校验
        put.setCRC64(OSSRequest.CRC64Config.YES)
        if (callbackUrl.isNotEmpty()) {
            // 设置回调参数
            put.callbackParam = object : HashMap<String, String>() {
                init {
                    put("callbackUrl", callbackUrl)
                    // The dollar sign is escaped so the literal ${object} reaches the server,
                    // which substitutes the stored object's name.
                    put("callbackBody", "filename=\${object}")
                }
            }
        }
        // 设置上传过程回调
        put.progressCallback =
            OSSProgressCallback { request, currentSize, totalSize -> onProgress(request, currentSize, totalSize) }

        OSSLog.logDebug(" asyncPutObject ")
        // Returns at once; the outcome arrives later through one of the two callback methods.
        val obtainObj = client.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                AppLogger.i("PutObject", "UploadSuccess")
                AppLogger.i("ETag", result.eTag)
                AppLogger.i("RequestId", result.requestId)
                val end = System.currentTimeMillis()
                val du = (end - start) / 1000f
                OSSLog.logDebug("upload cost: $du")
                """
                    Bucket: $bucket
                    Object: ${request.objectKey}
                    ETag: ${result.eTag}
                    RequestId: ${result.requestId}
                    Callback: ${result.serverCallbackReturnBody}
                    """.trimIndent()
                // The request key is the obj passed in, so callers get back their own key.
                action.invoke(request.objectKey)
            }

            override fun onFailure(
                request: PutObjectRequest,
                clientExcepion: ClientException?,
                serviceException: ServiceException?
            ) {
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace()
                    val toString = clientExcepion.toString()
                }
                if (serviceException != null) {
                    AppLogger.e("ErrorCode", serviceException.errorCode)
                    AppLogger.e("RequestId", serviceException.requestId)
                    AppLogger.e("HostId", serviceException.hostId)
                    AppLogger.e("RawMessage", serviceException.rawMessage)
                    val toString = serviceException.toString()

                }
                // Both exception kinds end here, so the caller sees only "".
                action.invoke("")
            }
        })
        if (obtainObj == null) {
            action.invoke("")
        }

    }

    /**
     * Returns the cached client if there is one. Otherwise it requires a non-empty auth URL, a
     * non-empty response and StatusCode 200 before building a client. runCatching absorbs JSON
     * errors, such as a missing key, and the method then returns ossClient, which is still null
     * because of the reset below.
     */
    suspend fun obtainClient(): OSSClient? {
        runCatching {
            if (ossClient != null) {
                return ossClient
            }
            val authUrl = AppConfigModel.mAppConfigBean.oss_auth_url ?: ""
            if (authUrl.isEmpty()) {
                return null
            }
            ossClient = null
            val authJson = fetchAuthJson(authUrl)
            if (authJson.isEmpty()) {
                return null
            }
            val jo = JSONObject(authJson)
            if (jo.getInt("StatusCode") != 200) {
                return null
            }
            bucket = jo.getString("bucket")
            region = jo.getString("region")
            // The credentials provider requests the same auth URL itself to obtain temporary
            // credentials for each signing.
            val credentialProvider = OSSAuthCredentialsProvider(authUrl)
            val conf = ClientConfiguration()
            conf.connectionTimeout = 15 * 1000 // 连接超时，15秒。
            conf.socketTimeout = 15 * 1000 // socket超时，15秒。
            conf.maxConcurrentRequest = 5 // 最大并发请求数，5个。
            conf.maxErrorRetry = 2 // 失败后最大重试次数，2次。
            ossClient = OSSClient(AppConstants.appContext, region, credentialProvider, conf)
        }
        return ossClient
    }

    /**
     * 异步上传图片
     * @param obj String 对象名称，此名称与oss上保持一致
     * @param data ByteArray 图片数据
     * @param action 回调函数，返回上传的对象名称，失败时为空字符串
     */
    fun asyncPutImage(obj: String, data: ByteArray, action: (String) -> Unit) {
        // Runs on GlobalScope's default dispatcher so the auth fetch stays off the main thread.
        // Both branches deliver the result on Dispatchers.Main.
        GlobalScope.launch {
            val client = obtainClient()
            if (client != null) {
                putObject(client, obj, data) {
                    // The SDK calls back on its own thread outside any coroutine, so a new
                    // main-thread coroutine is launched instead of using withContext.
                    GlobalScope.launch(Dispatchers.Main) {
                        action.invoke(it)
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    action.invoke("")
                }
            }
        }
    }
}
