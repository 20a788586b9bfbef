/*
 * Shows the result image of a face swap and lets the user save it to the album or leave the
 * screen, with ads placed between those actions. initView reads the stored result JSON and usage
 * counters from SpUtils, sets up the title bar and registers the permission launcher. initData
 * then decodes the image off the main thread and loads it into the view. A save goes through a
 * storage-permission check and a full-screen ad, and the file is written only when the view model
 * reports the ad closed. Back and title-bar exits post the shared back and finish events when
 * returnToHome is set.
 */
package com.garrilix.smzs.ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.app.appViewModel
import com.garrilix.common.app.eventViewModel
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.model.scan.ToolFaceSwapperResultModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.feed.scan.databinding.FeedFaceSwapperResultFragmentBinding
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.FeedSaveRecordDialog
import com.garrilix.smzs.viewmodel.FeedFaceSwapperResultViewModel
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.garrilix.common.utils.ImageSaver
import unnamed.GsonUtils
import unnamed.ImageLoader2
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.ViewPaddingUtils

class FeedFaceSwapperResultFragment : BaseDbFragment<FeedFaceSwapperResultViewModel, FeedFaceSwapperResultFragmentBinding>() {

    /**
     * Filled in initView from the stored JSON, so initData depends on initView having run first;
     * if it stays null, no image is decoded or shown.
     */
    private var result: ToolFaceSwapperResultModel.Result? = null
    /**
     * Stays null if decoding fails, and then both display and saving are skipped.
     */
    private var resultBitmap: Bitmap? = null
    /**
     * Comes from the latest adSwitchLiveData value and is written to SpUtils only when an unlock
     * is reported.
     */
    private var useNum: Int = 0
    /**
     * Set when the total counter is zero or below; it makes every exit post the back and finish
     * events.
     */
    private var returnToHome: Boolean = false

    /**
     * Registered in initView, because AndroidX requires registerForActivityResult to be called
     * before the fragment is started.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    override fun createObserver() {
        super.createObserver()
        mViewModel.adSwitchLiveData.observe(viewLifecycleOwner) {
            useNum = it.useNum
        }
        // Persists the count before finishing, so the next screen reads the updated
        // FACE_SWAPPER_USE_NUM.
        mViewModel.unlockLiveData.observe(this) {
            SpUtils.put("FACE_SWAPPER_USE_NUM", useNum)
            activity?.finish()
        }
        // This is where saving actually happens, after the save ad closes; the dialog appears at
        // once without waiting for the IO write.
        mViewModel.adClosed.observe(this) {
            resultBitmap?.let { bmp ->
                lifecycleScope.launch(Dispatchers.IO) {
                    ImageSaver.addToAlbum(mActivity, ImageSaver.saveBitmap(bmp))
                }
                XPopup.Builder(mActivity).asCustom(
                    FeedSaveRecordDialog(mActivity, "图片已成功保存至本地相册") {},
                ).show()
            }
        }
    }

    override fun initData() {
        result?.let {
            lifecycleScope.launch(Dispatchers.IO) {
                val image = it.listImage.image
                // Base64.decode throws on malformed input, and decodeByteArray returns null for
                // bytes that are not an image.
                val imgB = Base64.decode(image, Base64.DEFAULT)
                resultBitmap = BitmapFactory.decodeByteArray(imgB, 0, imgB.size)
                delay(500)
                // Switches to Main because the ImageView may only be touched on the UI thread.
                withContext(Dispatchers.Main) {
                    resultBitmap?.let { bitmap ->
                        ImageLoader2.loadImage(mActivity, bitmap, mDatabind.ivResult, 32)
                    }
                }
            }
        }
        mViewModel.requestFaceBanner()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.presenter = Presenter()
        // Starting value only; the total-counter check below can still force it to false.
        mViewModel.showRetry.value = SpUtils.getInt("FACE_SWAPPER_USE_NUM") <= 0

        arguments?.let {
            it.getString("RECORD_ID", "")
            it.getInt("INTENT_TYPE", 1)
        }
        result = GsonUtils.fromJson(SpUtils.getString("SAVE_FACE_SWAPPER_BASE64"), ToolFaceSwapperResultModel.Result::class.java)

        StatusBarUtils.setTransparent(mActivity)
        StatusBarUtils.setLightMode(mActivity)
        ViewPaddingUtils.setPaddingTop(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(mActivity))

        // For example, a total of 0 hides retry, changes the button text and posts the exit events
        // immediately.
        if (SpUtils.getInt("FACE_SWAPPER_TOTAL_NUM") <= 0) {
            mViewModel.showRetry.value = false
            mViewModel.retryText.value = "返回首页"
            returnToHome = true
            postReturnFlags()
        }

        mDatabind.titleBar.setTitle("换脸变装结果")
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                postReturnFlags()
                activity?.finish()
            }
        })

        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val allGranted = permissions.filter { it.value }.keys.toList()
            if (allGranted.size == permissions.size) {
                // This re-enters saveWithPermission, which checks the permission again before
                // showing the ad.
                Presenter().onSaveClick()
            } else {
                ToastUtils2.show("保存图片需要读取多媒体文件才能正常使用！")
            }
        }
    }

    private fun saveWithPermission() {
        // Only the denied path launches the request; the granted path continues to the ad, whose
        // close triggers the save.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
            return
        }
        mViewModel.showFullScreenAd(requireActivity(), AdActionCodes.SAVE_AD)
    }

    private fun postReturnFlags() {
        if (returnToHome) {
            eventViewModel.backEvent.value = true
            eventViewModel.finishEvent.value = true
        }
    }

    inner class Presenter {
        /**
         * The checks run in order: return-to-home exits first, then a shown retry option routes
         * through a video ad, and otherwise the activity simply finishes.
         */
        fun onBackPressed() {
            if (returnToHome) {
                postReturnFlags()
                activity?.finish()
                return
            }
            if (mViewModel.showRetry.value == true) {
                mViewModel.showVideoAd(requireActivity(), AdActionCodes.RETURN_VIDEO_AD, SpUtils.getInt("FACE_SWAPPER_AD_TYPE"))
                return
            }
            activity?.finish()
        }

        fun onSaveClick() {
            saveWithPermission()
        }
    }

    companion object FragmentFactory {
        /**
         * The arguments it stores are read back in initView, but the values are not kept.
         */
        fun newInstance(recordId: String, intentType: Int): FeedFaceSwapperResultFragment {
            return FeedFaceSwapperResultFragment().apply {
                arguments = Bundle().apply {
                    putString("RECORD_ID", recordId)
                    putInt("INTENT_TYPE", intentType)
                }
            }
        }
    }
}
