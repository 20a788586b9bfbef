/*
 * Holds the state for the AI painting result screen: showing a full-screen ad and saving the
 * generated image to the gallery. Each action reports back only through LiveData. Ad closing sets
 * adClosedLiveData. Saving downloads the image by URL, writes it to storage, registers it with the
 * album and posts the outcome to saveResultLiveData, keeping the stored path in savePath.
 */
package com.garrilix.znsm.viewmodel

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.common.utils.ImageSaver
import com.garrilix.smzs.viewmodel.BaseScanAdViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdCloseListener

/**
 *Describe:ai绘画结果页
 */
class AiDrawResultViewModel: BaseScanAdViewModel(){

    /**
     * Set to true only when the ad reports it has closed; it is never reset to false here.
     */
    val adClosedLiveData = MutableLiveData<Boolean>()

    /**
     * False when the download throws, otherwise whatever the album registration returned.
     */
    val saveResultLiveData = MutableLiveData<Boolean>()


    /**
     * Empty until a save reaches its final step; it is assigned only after saveResultLiveData has
     * been set.
     */
    var savePath: String = ""


    fun showFullScreenAd(activity: Activity, adId: Int) {
        // Kept in the inherited fullScreenPresenter field so the base class can reach the
        // presenter that is showing.
        fullScreenPresenter = FullScreenPresenter.getInstance(activity)
        fullScreenPresenter?.showAd(adId,object : AdCloseListener{
            override fun onAdClose() {
                adClosedLiveData.value = true
            }

            override fun onAdShow() {

            }

            override fun onAdComplete() {

            }

        },activity)
    }

    /**
     * 保存图库
     */
    fun saveBitmap(context: Context, url: String) {
        // The download and decode block, so they run on the IO dispatcher.
        viewModelScope.launch (Dispatchers.IO){
            val result = try {
                // downloadOnly at SIZE_ORIGINAL fetches the full-size file into Glide's cache, and
                // get() blocks until it arrives.
                Glide.with(context)
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get()
            } catch (e: Exception) {
                // postValue rather than value because this catch runs on the IO thread.
                saveResultLiveData.postValue(false)
                return@launch
            }

            val bitmap = BitmapFactory.decodeFile(result.path)

            val savePath = ImageSaver.saveBitmap(bitmap)
            // Switches to Main so the LiveData can be set directly with value.
            withContext(Dispatchers.Main){
                val isSuccess: Boolean = ImageSaver.addToAlbum(context,savePath)
                Log.e("zhangsan", "isSuccess:$isSuccess")
                saveResultLiveData.value = isSuccess
            }
            // Qualified with this@ because the local val savePath hides the property.
            this@AiDrawResultViewModel.savePath = savePath
        }

    }

}
