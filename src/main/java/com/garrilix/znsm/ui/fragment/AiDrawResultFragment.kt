/*
 * Shows an AI drawing result passed in as a JSON argument, with its image and word, and wires the
 * back, save and again buttons. Saving has three steps: a click checks or requests storage
 * permission, a granted permission starts a full-screen ad through the view model, and the
 * ad-closed event saves the image, which then opens a success dialog. The again button either
 * plays an unlock video ad, whose unlock event finishes the activity, or finishes right away.
 * resultBean is set in initView and read by the observers and click handlers, so it must be parsed
 * before any button can act.
 */
package com.garrilix.znsm.ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.core.app.ActivityCompat
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.RefreshScanEvent
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.model.scan.AiDrawResultBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.FragmentAiDrawResultBinding
import com.garrilix.znsm.ui.dialog.SaveSuccessDialog
import com.garrilix.znsm.viewmodel.AiDrawResultViewModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.util.get
import org.greenrobot.eventbus.EventBus
import unnamed.GsonUtils
import unnamed.ViewPaddingUtils
import unnamed.ImageLoader2
import unnamed.StatusBarUtils
import unnamed.clickWithTrigger

class AiDrawResultFragment : BaseVmDbFragment<AiDrawResultViewModel, FragmentAiDrawResultBinding>() {
    
    /**
     * Null until initView parses the argument. Later reads fall back to empty strings or null-safe
     * calls.
     */
    private var resultBean: AiDrawResultBean? = null
    
    override fun createObserver() {
        // Any emitted value finishes the host activity, so the unlock flow ends the screen
        // whatever the payload is.
        mViewModel.unlockLiveData.observe(this) {
            activity?.finish()
        }
        mViewModel.adClosedLiveData.observe(this) {
            // 执行保存图片操作
            val context = requireContext()
            // Passes the result's img string to the save, or an empty string when the bean or its
            // img is null.
            val bitmap = resultBean?.img ?: ""
            mViewModel.saveBitmap(context, bitmap)
        }
        // A false result does nothing, so a failed save shows no dialog.
        mViewModel.saveResultLiveData.observe(this) { saveResult ->
            if (saveResult) {
                // 保存成功，显示成功弹窗
                showSaveSuccessDialog()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // With no arguments this is null, and an empty string goes to the parser instead.
        val resultJson = arguments?.get("ai_result", "")
        Log.e("zhangsan", "resultJson:$resultJson")
        resultBean = GsonUtils.fromJson(
            resultJson ?: "",AiDrawResultBean::class.java)
        Log.e("zhangsan","resultBean:${GsonUtils.toJson(resultBean)}")
        // Copied into the view model so that isPaidUnlockRequired and the total_num checks all
        // read the same item.
        mViewModel.scanItem = resultBean?.ai_ad_bean
        // A total_num of exactly 0 gives the home label. A null scanItem compares unequal to 0 and
        // gets the try-again label.
        mDatabind.tvAgain.text =if (mViewModel.scanItem?.total_num==0){
            "返回首页"
        }else{
            "再试一次"
        }

        // The ad icon appears at the start of the label only when unlocking must be paid for. A 0
        // means no drawable.
        mDatabind.tvAgain.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (mViewModel.isPaidUnlockRequired()) R.mipmap.red_ad_small else 0, 0, 0, 0
        )

        mDatabind.tvWord.text=resultBean?.word
        ImageLoader2.loadImage(context,resultBean?.img?:"",mDatabind.imageIv)
        activity?.apply {
            // 按状态栏高度调整顶部占位
            StatusBarUtils.setTransparent(this)
            StatusBarUtils.setLightMode(this)
            // Top padding equal to the status bar height keeps content clear of the now
            // transparent bar.
            ViewPaddingUtils.setPaddingTop(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(this))
        }

        // Only entry 1 swaps the default bottom buttons for the detail button. Any other value or
        // null keeps the defaults.
        if (resultBean?.entry == 1){
            mDatabind.gpDefaultBottomBtn.gone()
            mDatabind.dctvDetailBottomBtn.visible()
        }

        // 设置点击事件
        initClickListeners()
    }
    
    private fun showSaveSuccessDialog() {
        val activity = activity
        activity?.let {
            val popupView = SaveSuccessDialog(it)
            XPopup.Builder(it)
                .dismissOnTouchOutside(false)
                .hasShadowBg(true)
                .asCustom(popupView)
                .show()
        }
    }

    /**
     * Save flow: if permission is already granted, the save goes through the view model with the
     * SAVE_IMAGE action. Otherwise the permission is requested, and a denial with no rationale due
     * sends the user to settings with a toast.
     */
    private fun requestStoragePermission(){
        // 检查是否已经有权限
        val hasPermission = requireActivity().checkSelfPermission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        Log.e("zhangsan","hasPermission:$hasPermission")
        if (hasPermission){
            val activity = requireActivity()
            // The image isn't saved here. The save starts only when the ad reports closed through
            // adClosedLiveData.
            mViewModel.showFullScreenAd(activity, AdActionCodes.SAVE_IMAGE)
            // 有权限，直接执行保存
        }else if(ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
            )){
            Log.e("zhangsan","申请权限")
            // 请求权限
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_STORAGE_PERMISSION
            )
        }else{
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_STORAGE_PERMISSION
            )
        }
    }

    private fun initClickListeners() {
        // 返回按钮
        mDatabind.ivBack.setOnClickListener {
            // When no tries remain, the scan screen is told to refresh before this activity
            // closes.
            if (mViewModel.scanItem?.total_num==0){
                // 通知刷新扫描数据
                EventBus.getDefault().post(RefreshScanEvent())
            }
            activity?.finish()
        }
        
        // 保存图片按钮
        mDatabind.tvSave.setOnClickListener {
            // Throttles rapid repeat taps so one burst doesn't start several permission or ad
            // flows.
            if (!ClickUtils.isValidClick())return@setOnClickListener
            requestStoragePermission()
        }

        // Takes the same save path as tvSave, with clickWithTrigger handling repeat taps.
        mDatabind.dctvDetailBottomBtn.clickWithTrigger {
            requestStoragePermission()
        }
        // 返回首页
        mDatabind.againBtn.setOnClickListener {
            if (!ClickUtils.isValidClick())return@setOnClickListener
            if (mViewModel.isPaidUnlockRequired()){
                val activity = requireActivity()
                // Asserts adType is non-null, so a result without ai_ad_bean or adType throws
                // here. Finishing waits for unlockLiveData.
                mViewModel.showVideoAd(activity, AdActionCodes.UNLOCK_AD,resultBean?.ai_ad_bean?.adType!!)
            }else{
                // Both branches finish. They differ only in posting the refresh event when
                // total_num is 0.
                if (mViewModel.scanItem?.total_num==0){
                    // 通知刷新扫描数据
                    EventBus.getDefault().post(RefreshScanEvent())
                    activity?.finish()
                }else{
                    activity?.finish()
                }
            }
        }
    }
    
    override fun layoutId(): Int {
        return R.layout.fragment_ai_draw_result
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.e("zhangsan","权限申请完成:requestCode:$requestCode")
        when(requestCode){
            REQUEST_STORAGE_PERMISSION ->{
                // grantResults can be empty if the request was interrupted, so the length is
                // checked before reading index 0.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    val activity = requireActivity()
                    mViewModel.showFullScreenAd(activity, AdActionCodes.SAVE_IMAGE)
                }else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )){
                    // The toast shows only when no rationale is due after a denial. A plain denial
                    // with a rationale due is silent.
                    ToastUtils2.show("请前往设置打开存储权限")
                }
            }
        }
    }

    companion object {
        /**
         * Only results carrying this code are handled in onRequestPermissionsResult.
         */
        private const val REQUEST_STORAGE_PERMISSION = 101
    }
}
