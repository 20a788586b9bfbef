/*
 * Uploads byte arrays to OSS and reports the resulting object key to the caller. asyncPutImage
 * starts a background coroutine and calls obtain. obtain builds an OSSClient once, from a JSON
 * response at the configured auth URL, and caches it. putObjectAsync then submits the upload and
 * reports back. The bucket and region are shared fields that obtain fills, so putObjectAsync
 * relies on obtain having succeeded first. Every outcome reaches the caller's action on the main
 * thread: the object key on success, or an empty string on failure.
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
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.utils.IOUtils
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.garrilix.common.app.AppConstants
import com.garrilix.common.model.AppConfigModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.AppLogger
import java.net.HttpURLConnection
import java.net.URL

object OssUtils {

    private var region :String = ""
    /**
     * Cached client; once non-null, obtain returns it without refetching, so bucket and region are
     * never refreshed afterwards.
     */
    private var ossClient : OSSClient? = null

    private var bucket :String = ""
    private var callbackUrl :String = ""

    /**
     * Reads the whole response body as UTF-8. Any exception yields an empty string, which obtain
     * treats as failure. Only the connect timeout is set here.
     */
    private suspend fun fetchUrlContent(urlString: String): String {
        var content = ""
        try {
            val url = URL(urlString)
            val connection = url.openConnection() as HttpURLConnection
            connection.connectTimeout = 10 * 1000
            content = IOUtils.readStreamAsString(connection.inputStream, "utf-8") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return content
    }


    /**
     * Invoked by the SDK for each upload progress update; only the byte counts are logged.
     */
    private  fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
        Log.d("PutObject", "currentSize: $currentSize totalSize: $totalSize")
        val progress = 100 * currentSize / totalSize
    }

    /**
     * Reports through callback the object key on success or an empty string otherwise. An empty
     * name or empty data is rejected before any request is made.
     */
    private fun putObjectAsync(
        ossClient: OSSClient, objectName: String, data: ByteArray, callback: (String) -> Unit) {
        val objectKey = objectName
        var uploadFilePath = objectName
        val startTime = System.currentTimeMillis()
        OSSLog.logDebug("upload start")
        if (uploadFilePath.isEmpty()) {
            AppLogger.e("AsyncPutImage", "ObjectNull")
            callback("")
            return
        }
        if (data.isEmpty()) {
            AppLogger.e("AsyncPutImage", "data is empty")
            callback("")
            return
        }


        OSSLog.logDebug("create PutObjectRequest ")
        var put = PutObjectRequest(bucket, objectKey, data)
        // Asks the SDK to verify the upload with a CRC64 checksum.
        put.setCRC64(OSSRequest.CRC64Config.YES)
        if (callbackUrl.isNotEmpty()) {
            // With a callback URL set, the OSS server posts to it after the upload. The dollar
            // sign is escaped so Kotlin keeps the literal ${object} placeholder in the callback
            // body.
            put.callbackParam = object : HashMap<String?, String?>() {
                init {
                    put("callbackUrl", callbackUrl)
                    put("callbackBody", "filename=\${object}")
                }
            }
        }
        put.progressCallback = OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize -> onProgress(request, currentSize, totalSize) }

        // 提交异步上传
        OSSLog.logDebug(" asyncPutObject ")

        // The completion callback runs on an SDK thread, not the caller's coroutine.
        val task = ossClient.asyncPutObject(put, object :
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                AppLogger.i("PutObject", "UploadSuccess")
                AppLogger.i("ETag", result.eTag)
                AppLogger.i("RequestId", result.requestId)
                OSSLog.logDebug("upload cost: " + (System.currentTimeMillis() - startTime) / 1000f)
                """
                    Bucket: $bucket
                    Object: ${request.objectKey}
                    ETag: ${result.eTag}
                    RequestId: ${result.requestId}
                    Callback: ${result.serverCallbackReturnBody}
                    """.trimIndent()
                // The object key sent back equals the objectName passed in.
                callback(request.objectKey)
            }

            override fun onFailure(
                request: PutObjectRequest,
                clientExcepion: ClientException?,
                serviceException: ServiceException?
            ) {
                var info = ""
                // 请求异常。
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等。
                    clientExcepion.printStackTrace()
                    info = clientExcepion.toString()
                }
                // Both exceptions may be present. Either way the caller only receives an empty
                // string; details go to the log.
                if (serviceException != null) {
                    // 服务异常。
                    AppLogger.e("ErrorCode", serviceException.errorCode)
                    AppLogger.e("RequestId",serviceException.requestId)
                    AppLogger.e("HostId",serviceException.hostId)
                    AppLogger.e("RawMessage",serviceException.rawMessage)
                    info = serviceException.toString()
                }
                callback("")
            }
        })
        // A null task from asyncPutObject is reported as a failure.
        if (task == null) {
            callback("")
        }
    }

    /**
     * Fetches the auth URL and expects JSON with StatusCode 200 plus bucket and region strings.
     * Any other status leaves ossClient null. Any throwable, such as malformed JSON or a missing
     * key, is swallowed and the current ossClient is returned.
     */
    suspend fun obtain() : OSSClient? {
        try {
            if (ossClient != null) {
                return ossClient
            }
            val urlString = AppConfigModel.mAppConfigBean.oss_auth_url?:""
            if (urlString.isEmpty()) {
                return null
            }
            ossClient = null
            val content = fetchUrlContent(urlString)
            if (content.isEmpty()) {
                return null
            }
            val retJson = JSONObject(content)
            // Example: {"StatusCode":200,"bucket":"b","region":"r"} sets bucket to b and region to
            // r before the client is built.
            if (retJson.getInt("StatusCode") == 200) {
                bucket = retJson.getString("bucket")
                region = retJson.getString("region")

                // 应用服(app server)用鉴权地址构造初始化OSSClient
                val credentialProvider: OSSCredentialProvider = OSSAuthCredentialsProvider(urlString)
                val conf = ClientConfiguration().apply {
                    connectionTimeout = 15 * 1000 // 连接超时，15秒。
                    socketTimeout = 15 * 1000 // socket超时，15秒。
                    maxConcurrentRequest = 5 // 最大并发请求数，5个。
                    maxErrorRetry = 2 // 失败后最大重试次数，2次。
                }
                // The region value is passed as the client's endpoint argument.
                ossClient = OSSClient(AppConstants.appContext, region, credentialProvider, conf)
                return ossClient
            }
        }catch (e : Throwable){}
        return ossClient
    }

    /**
     * action receives the uploaded object key, or an empty string when no client could be obtained
     * or the upload failed.
     */
    fun asyncPutImage(obj :String, data : ByteArray,action : (String) -> Unit){
        GlobalScope.launch {
            val client = obtain()
            if (client != null) {
                putObjectAsync(client, obj, data) {
                    // Switches to the main thread because this callback is invoked from the SDK's
                    // thread.
                    GlobalScope.launch(Dispatchers.Main) {
                        action(it)
                    }
                }
            }else{
                withContext(Dispatchers.Main){
                    action("")
                }
            }
        }
    }
}
