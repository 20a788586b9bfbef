/*
 * Shows the result of a text emotion check and lets the user save, delete, copy or rerun it.
 * initView reads the fragment arguments, may start a new scan of the passed text, and asks the
 * view model for the record's details. createObserver then turns the returned record into the
 * emotion text, a suggested reply and a picture. intentType decides whether the title bar's right
 * button saves or deletes, and how the shared result observer reads a success. Confirming the save
 * or copy dialog runs a countdown kept in SpUtils that spaces out interstitial ads.
 */
package com.garrilix.smzs.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle

import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.eventViewModel
import com.garrilix.common.bean.smzs.ScanRecordUpdateEvent
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.model.scan.ToolTextEmotionRequestModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.viewmodel.ToolTextEmotionResultViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentTextEmotionResultBinding
import com.lxj.xpopup.XPopup

import org.greenrobot.eventbus.EventBus

import unnamed.AnalyticsAgent
import unnamed.ImageLoader2
import unnamed.SpUtils

class ToolTextEmotionResultFragment :
    BaseDbFragment<ToolTextEmotionResultViewModel, ToolFragmentTextEmotionResultBinding>() {

    // 参数变量
    private var recordId: String = ""
    private var fromPage: String = "default"
    private var scanResult: ToolScanResultModel? = null

    // 页面类型：1-新检测，其他-历史记录
    private var intentType: Int = 1

    // 服务
    private var clipboardManager: ClipboardManager? = null

    // 记录是否已保存的标志
    private var isRecordSaved = false

    override fun createObserver() {
        super.createObserver()

        // recordId is replaced by the id in each detail result, so later save or delete requests
        // use that id rather than the argument. Only the first list entry is used. An empty list
        // leaves the previous texts and picture as they are.
        mViewModel.getRecordDetail().observe(viewLifecycleOwner){ result ->
            recordId = result.recordId
            // 更新情绪类型
            if (result.list.isEmpty()) return@observe
            var item = result.list[0]
            // With a non-empty sub-list, the text joins the top label and the first sub-label with
            // a full-width colon, so labels A and B give A：B. Otherwise only the top label is
            // shown.
            if (result.list[0].subList != null && result.list[0].subList!!.isNotEmpty()) {
                mViewModel.getEmotionText().value =
                    "${result.list[0].label}：${result.list[0].subList!![0].label}"
            } else {
                mViewModel.getEmotionText().value =
                    "${result.list[0].label}"
            }
            if (item.replies.isNotEmpty()) {
                mViewModel.getStatusText().value = item.replies[0]
            } else {
                mViewModel.getStatusText().value = "暂无参考"
            }
            // Any label other than the three listed leaves ivEmotion unchanged. After submitText,
            // that means the transparent placeholder stays.
            when(item.label) {
                "中性情绪" -> {
                    ImageLoader2.loadImage(mActivity,R.drawable.pic_zhongxing,mDatabind.ivEmotion)
                }
                "正向情绪" -> {
                    ImageLoader2.loadImage(mActivity,R.drawable.pic_ganxie,mDatabind.ivEmotion)
                }
                "负向情绪" -> {
                    ImageLoader2.loadImage(mActivity,R.drawable.pic_fumian,mDatabind.ivEmotion)
                }
            }
        }

        // 观察删除/保存结果
        mViewModel.getDeleteResult().observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess) {
                // One observer serves both the save and the delete request, so intentType, not the
                // result itself, tells a save apart from a delete.
                if (intentType == 1) {
                    isRecordSaved = true
                    // 显示记录已保存弹窗
                    XPopup.Builder(mActivity)
                        .asCustom(SaveRecordDialog(
                            mActivity,
                            "记录已保存，可在个人中心查看",
                            confirmCallback = {
                                handleDialogAd()
                            }
                        )).show()
                } else {
                    ToastUtils2.show(resources.getString(R.string.delete_record_success))
                    // 通知扫描记录更新
                    EventBus.getDefault().post(ScanRecordUpdateEvent(true))
                    // The page closes only after the toast and the update event have been sent, so
                    // record lists can refresh.
                    activity?.finish()
                }
            } else {
                if (intentType == 1) {
                    ToastUtils2.show(resources.getString(R.string.save_record_fail))
                }else {
                    ToastUtils2.show(resources.getString(R.string.delete_record_fail))
                }
            }
        }
    }

    // 处理弹窗广告逻辑
    private fun handleDialogAd() {
        // 显示插屏广告（总开关>=1，根据次数控制）
        if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch >= 1) {
            val adShowTime = SpUtils.getInt("DIALOG_AD_SHOW_TIME")
            // The stored value counts down by one on each confirm. The ad shows once the value is
            // 1 or less, and the value is then reset to the switch value. With a switch of 3 and a
            // stored 3, confirms store 2, then 1, then show the ad and store 3 again, so every
            // third confirm shows an ad.
            if (adShowTime > 1) {
                // 未达到展示次数，仅更新计数
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", adShowTime - 1)
            } else {
                // 达到展示次数，显示广告并重置计数
                showInterstitialAd(adId = 11012)
                SpUtils.putInt(
                    "DIALOG_AD_SHOW_TIME",
                    AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch
                )
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ProxyClick()
        // 获取传递的参数
        arguments?.let { bundle ->
            recordId = bundle.getString("RECORD_ID", "")
            intentType = bundle.getInt("INTENT_TYPE", 1)
            scanResult = bundle.getParcelable("SCAN_RESULT")
            // A null scanResult makes the safe call yield null, which isNullOrEmpty treats as
            // empty, so no scan is started.
            if (!scanResult?.text.isNullOrEmpty()) {
                val scanText = scanResult?.text ?: ""
                mViewModel.getScanText().value = scanText
                ProxyClick().submitText(scanText)
            }
            // The detail request runs for any argument bundle, even when recordId fell back to an
            // empty string.
            mViewModel.getOneInfoTextEmotion(recordId)
        }

        clipboardManager = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }

            // A new check (intentType 1) is saved; one opened from the records is deleted.
            override fun onRightClick(titleBar: TitleBar?) {
                if (intentType == 1) mViewModel.requestSaveRecord(recordId) else mViewModel.requestDeleteRecord(recordId)
            }

        })
    }

    inner class ProxyClick {

        // 复制到剪贴板
        fun toCopy() {
            // Copies the emotion label text from the result, not the scanned input.
            val clip = ClipData.newPlainText(
                "data",
                mViewModel.getEmotionText().value
            )
            clipboardManager?.setPrimaryClip(clip)

            XPopup.Builder(mActivity)
                .asCustom(SaveRecordDialog(
                    mActivity,
                    "文本已复制至剪切板",
                    confirmCallback = {
                        handleDialogAd()
                    }
                )).show()

            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "copy-click")
        }

        // 关闭页面
        fun closePage() {
            // The activity is finished first, and the shared finish and back events are posted
            // afterwards.
            activity?.finish()
            // 发送关闭与返回事件
            eventViewModel.finishEvent.value = true
            eventViewModel.backEvent.value = true
        }

        // 重新检测
        fun submitText(text: String) {
            // The scan type is fixed at 302. The texts and picture are cleared right after the
            // request so the previous result does not stay on screen.
            mViewModel.requestToolTextScan(text, "302", fromPage)

            //重置默认图
            mViewModel.getEmotionText().value = ""
            mViewModel.getStatusText().value = ""
            ImageLoader2.loadImage(mActivity,R.drawable.bg_trans_oval_white,mDatabind.ivEmotion)
        }
    }

    // 封装展示插屏（全面屏）的方法
    private fun showInterstitialAd(adId: Int) {
        // Returns without showing any ad when isVip() reports true.
        if (isVip()) return
        InterFullSinglePresenter.getInstance(mActivity)
            .showAd(adId, mActivity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
