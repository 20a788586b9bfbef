/*
 * Backs a scan-result screen by saving result bitmaps into the app cache, under file names derived
 * from the scanned image URL, and then updating the server record. Both save methods write files
 * on the IO dispatcher first and call updateRecord with "0" only if every write succeeded.
 * deleteRecord calls updateRecord with "1" instead. Each of these three paths reports its outcome
 * through deleteDone. Car details load separately into carResult.
 */
package com.garrilix.smzs.viewmodel

import android.graphics.Bitmap
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.model.scan.ToolCarScanResultModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.smzs.utils.BitmapUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackPair

/**
 * 扫描结果 ViewModel
 */
class FeedScanResultViewModel : BaseViewModel() {

    companion object {
        /**
         * Lazy, so the cache directory is resolved on first use and appContext must be ready by
         * then.
         */
        private val resultSavePath by lazy { appContext.getCacheDir() }

        /** 以 Base64 编码后的图片地址作为缓存目录下的文件名 */
        @JvmStatic
        fun toResultPath(eName: String?): String {
            if (eName.isNullOrEmpty()) return ""
            // Any exception while encoding yields "", the same result as null or empty input.
            return try {
                // Replacing '/' with '_' keeps the encoded text from being read as a subdirectory.
                // The same URL always maps to the same path, so writers and getResultFilePath
                // agree.
                val encodeName = Base64.encodeToString(eName.toByteArray(), Base64.DEFAULT).replace('/', '_') + ".png"
                File(resultSavePath, encodeName).absolutePath
            } catch (_: Throwable) {
                ""
            }
        }

        @JvmStatic
        fun isUnknownErrorCode(code: Int?): Boolean {
            return when (code) {
                // Null and the listed codes return false, and every other value, including
                // negatives, returns true.
                null, 0, 1, 2, 3, 4, 5, 6, 7, 8, 301, 302, 303 -> false
                else -> true
            }
        }
    }


    /**
     * Returns the path requestSaveRecord writes for the same model, or "" when the URL is missing.
     */
    fun getResultFilePath(data: ToolScanResultModel?): String = toResultPath(data?.image_url)

    private fun showUnrecognizedToast() {
        ToastUtils2.show( "无法识别")
    }

    val imagePath: MutableLiveData<String> = MutableLiveData()
    val deleteDone: MutableLiveData<Boolean> = MutableLiveData()
    val title: MutableLiveData<String> = MutableLiveData()
    val resultText: MutableLiveData<String> = MutableLiveData()
    val imageUrl: MutableLiveData<String> = MutableLiveData()
    val subtitle: MutableLiveData<String> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    private val spareLiveData: MutableLiveData<String> = MutableLiveData()
    val carResult: MutableLiveData<ToolCarScanResultModel.Result> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val toastText: MutableLiveData<String> = MutableLiveData("")
    val hintText: MutableLiveData<String> = MutableLiveData("")

    /**
     * On success the detail replaces carResult. On failure only a toast is shown and carResult
     * keeps its previous value.
     */
    fun loadCarDetail(recordId: String) {
        ApiClient.request(this).getOneInfoCarDetect(
            recordId,
            CallbackPair(
                { detail -> carResult.value = detail },
                { showUnrecognizedToast() })
        )
    }

    fun requestSaveRecord(toolScanResultModel: ToolScanResultModel?, resultBitmap: Bitmap?) {
        val imageUrl = toolScanResultModel?.image_url
        // Without a URL there is no file name to write to, so failure is reported at once with no
        // file or network work.
        if (imageUrl.isNullOrEmpty()) {
            deleteDone.value = false
            return
        }
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // A null bitmap counts as a failed save.
                val saveSuccess = if (resultBitmap == null) false
                else BitmapUtils.saveBitmapToFile(resultBitmap, toResultPath(imageUrl))
                if (saveSuccess) {
                    // The record is updated only after the file is written. A missing record_id is
                    // sent as "".
                    ApiClient.request(this@FeedScanResultViewModel).updateRecord(
                        toolScanResultModel?.record_id ?: "",
                        "0",
                        CallbackPair(
                            { deleteDone.value = true },
                            { deleteDone.value = false })
                    )
                } else {
                    // LiveData.value must be set on the main thread, hence the switch before
                    // reporting failure.
                    withContext(Dispatchers.Main) { deleteDone.value = false }
                }
            }
        }
    }

    fun requestSaveFixPictureRecord(
        toolScanResultModel: ToolScanResultModel?,
        newBitmap: Bitmap?,
        oldBitmap: Bitmap?
    ) {
        val imageUrl = toolScanResultModel?.image_url
        if (imageUrl.isNullOrEmpty()) {
            deleteDone.value = false
            return
        }
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Both writes run concurrently. The new bitmap goes to the URL with "_new"
                // appended, and the old one goes to the plain URL's path.
                val deferreds = listOf(
                    async(Dispatchers.IO) {
                        if (newBitmap == null) false
                        else BitmapUtils.saveBitmapToFile(newBitmap, toResultPath("${imageUrl}_new"))
                    },
                    async(Dispatchers.IO) {
                        if (oldBitmap == null) false
                        else BitmapUtils.saveBitmapToFile(oldBitmap, toResultPath(imageUrl))
                    }
                )
                // all() stops at the first false result, but withContext still waits for both
                // children before returning. The record is updated only if both writes succeeded.
                if (deferreds.all { it.await() }) {
                    ApiClient.request(this@FeedScanResultViewModel).updateRecord(
                        toolScanResultModel?.record_id ?: "",
                        "0",
                        CallbackPair(
                            { deleteDone.value = true },
                            { deleteDone.value = false })
                    )
                } else {
                    withContext(Dispatchers.Main) { deleteDone.value = false }
                }
            }
        }
    }

    /**
     * Touches no cached files. Only the server record is updated, with "1" and "" standing in for
     * a missing record_id.
     */
    fun deleteRecord(toolScanResultModel: ToolScanResultModel?) {
        ApiClient.request(this).updateRecord(
            toolScanResultModel?.record_id ?: "",
            "1",
            CallbackPair({ deleteDone.value = true }, { deleteDone.value = false })
        )
    }
}
