/*
 * Holds the observable state for a scan-result screen and saves result bitmaps to the app cache
 * before asking the server to update the record. The save methods first check the model's image
 * URL, then write the bitmaps off the main thread to paths from buildResultPath, and call
 * updateRecord only when every write succeeded; each save outcome ends in saveResult. getImagePath
 * uses the same path function, so a saved image can be found again from its URL. The remote calls
 * go through ApiClient with a pair of success and failure callbacks that set LiveData or show a
 * toast.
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
import com.garrilix.smzs.utils.ImageUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackPair

class ToolScanResultViewModel : BaseViewModel() {

    companion object {

        /**
         * The cache directory is read only on the first buildResultPath call, not when the class
         * loads.
         */
        private val resultSavePath = lazy {
            appContext.cacheDir
        }

        // 以图片地址的Base64编码作为文件名，生成缓存目录下的保存路径
        fun buildResultPath(imageUrl: String?): String {
            // Any exception while building the path yields "" through getOrDefault; the inner
            // return "" leaves buildResultPath itself early for a null or empty URL.
            return runCatching {
                if (imageUrl.isNullOrEmpty()) return ""
                val targetFile =
                    File(resultSavePath.value, "${Base64.encodeToString(imageUrl.toByteArray(), Base64.DEFAULT).replace('/', '_')}.png")
                targetFile.absolutePath
            }.getOrDefault("")
        }
    }

    val pathLiveData: MutableLiveData<String> = MutableLiveData()//存放图片路径值

    val imageUrl: MutableLiveData<String> = MutableLiveData()

    //接口返回的汽车识别结果
    val carResult = MutableLiveData<ToolCarScanResultModel.Result>()

    val recordInfo: MutableLiveData<String> = MutableLiveData()
    val detailText = MutableLiveData<String>()//展示文本
    val tipText = MutableLiveData<String>()//提示文本
    val ownerName = MutableLiveData<String>()//车主姓名
    /**
     * Starts as true, while recordIdLive and remark start as "", so observers get a value before
     * any request runs.
     */
    val loading = MutableLiveData<Boolean>(true)//是否处于加载图片的状态
    val recordIdLive = MutableLiveData<String>("")//记录id
    val saveResult = MutableLiveData<Boolean>()//保存图片记录的结果回调

    val deleteResult = MutableLiveData<Boolean>()
    val remark = MutableLiveData<String>("")//备注内容


    private fun showRecognizeFailed() {
        ToastUtils2.show("无法识别")
    }

    //保存图片结果的数据，原图和修复图
    fun requestSaveFixPictureRecord(model: ToolScanResultModel?, newImage: Bitmap?, originImage: Bitmap?) {
        // A null model also lands here, because its image_url reads as null; past this check model
        // is non-null, which is why the later model!! calls hold.
        if (model?.image_url.isNullOrEmpty()) {
            saveResult.value = false
            return
        }
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The two bitmaps are written in parallel; the repaired image goes to the path
                // built from the URL plus "_new", so it cannot overwrite the original at the
                // plain-URL path.
                val fixImageTask = async(Dispatchers.IO) {
                    return@async if (newImage == null) false else ImageUtils.saveBitmapToFile(
                        newImage,
                        buildResultPath("${model!!.image_url}_new")
                    )
                }
                val originImageTask = async(Dispatchers.IO) {
                    return@async if (originImage == null) false else ImageUtils.saveBitmapToFile(
                        originImage,
                        buildResultPath(model!!.image_url)
                    )
                }

                // && skips awaiting the second task when the first fails, but withContext still
                // waits for both children before it returns.
                if (fixImageTask.await() && originImageTask.await()) {
                    ApiClient.request(this@ToolScanResultViewModel).updateRecord(
                        model!!.record_id ?: "",
                        "0",
                        CallbackPair(
                            {
                                saveResult.value = true
                            },
                            {
                                saveResult.value = false
                            })
                    )
                } else {
                    // LiveData.value may only be set on the main thread, so the failure result is
                    // switched back to Main from the IO context.
                    withContext(Dispatchers.Main) {
                        saveResult.value = false
                    }
                }

            }
        }
    }

    //保存识别图片记录
    fun requestSaveRecord(model: ToolScanResultModel?, image: Bitmap?) {
        if (model?.image_url.isNullOrEmpty()) {
            saveResult.value = false
            return
        }
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // A single image is saved to the plain-URL path, the same path getImagePath
                // returns for this model.
                val saveImage = if (image == null) false else ImageUtils.saveBitmapToFile(
                    image,
                    buildResultPath(model!!.image_url)
                )
                if (saveImage) {
                    ApiClient.request(this@ToolScanResultViewModel).updateRecord(
                        model!!.record_id ?: "",
                        "0",
                        CallbackPair(
                            {
                                saveResult.value = true
                            },
                            {
                                saveResult.value = false
                            })
                    )
                } else {
                    withContext(Dispatchers.Main) {
                        saveResult.value = false
                    }
                }

            }
        }
    }

    //获取图片在手机上保存的路径
    fun getImagePath(model: ToolScanResultModel?): String {
        if (model == null) return ""
        // This only builds the path; it does not check that a file exists there.
        return buildResultPath(model.image_url)
    }

    //请求汽车识别拓展
    fun requestCarDetail(recordId: String) {
        ApiClient.request(this)
            .getOneInfoCarDetect(
                recordId,
                CallbackPair(
                    {
                        // On failure carResult keeps its previous value and only a toast is shown.
                        carResult.value = it
                    },
                    {
                        showRecognizeFailed()
                    }
                )
            )
    }

    //删除记录
    fun requestDeleteRecord(model: ToolScanResultModel?) {
        // No guard here: a null model or missing record_id sends "" as the id, and the outcome is
        // reported through saveResult, as with the save methods.
        ApiClient.request(this)
            .updateRecord(
                model?.record_id ?: "",
                "1",
                CallbackPair(
                    {
                        saveResult.value = true
                    },
                    {
                        saveResult.value = false
                    }
                )
            )
    }
}
