/*
 * Screen where the user types text, sends it for error correction and gets back the corrected text
 * with each corrected fragment colored blue. The Identify button either calls identifyText at once
 * or first calls the view model's showAd; identifyText also runs whenever unlockLiveData emits.
 * The resultLiveData observer stores the record id, puts the corrected query into textLiveData,
 * finds where each corrected fragment sits and highlights those ranges. saveRecord then uses that
 * record id to save (INTENT_TYPE 1) or delete (any other value), and the deleteResult observer
 * handles both outcomes. Two countdowns stored in SpUtils control how often ads appear on entry
 * and after copying.
 */
package com.garrilix.znsm.ui.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.BannerAdPresenter2
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.smzs.ScanRecordUpdateEvent
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.model.scan.ToolTextErrorCorrectionModel
import com.garrilix.common.model.scan.ToolTextIndexModel
import com.garrilix.common.utils.KeyboardUtils
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.feed.scan.R
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.FeedSaveRecordDialog
import com.garrilix.znsm.databinding.ToolFragmentErrorCorrectionBinding
import com.garrilix.znsm.viewmodel.ToolTextErrorCorrectionViewModel
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsAgent
import unnamed.SpUtils

class ToolTextErrorCorrectionFragment :
    BaseDbFragment<ToolTextErrorCorrectionViewModel, ToolFragmentErrorCorrectionBinding>() {

    /**
     * Used only to work out the remaining-character hint, so typing 150 characters shows -10.
     */
    private val maxTextLength = 140

    private var clipboardManager: ClipboardManager? = null

    /**
     * 记录保存的数据
     */
    private var recordId = ""

    /**
     * Comes from the INTENT_TYPE argument and defaults to 1. A value of 1 makes saveRecord save
     * the record; any other value makes it delete the record.
     */
    private var intentType = 1
    /**
     * Set true after a successful save in save mode and reset to false on each new result, so a
     * second save of the same result only shows a toast.
     */
    private var recordSaved = false

    /**
     * Holds start and end character positions within the corrected text. It is cleared and rebuilt
     * on every result.
     */
    private var errorIndexes: MutableList<ToolTextIndexModel> = ArrayList()


    /**
     * Refreshes the ad state, runs the entry countdown that sets appViewModel.textToolAdLiveData,
     * then loads the banner into flAd.
     */
    override fun initData() {
        mViewModel.updateAdState()
        checkTextErrorAd()
        loadBannerAd()
    }

    private fun showInterstitialAd(adID: Int) {
        // Returns without showing an ad when isFastClick reports a rapid repeat call.
        if (isFastClick()) {
            return
        }

        InterFullSinglePresenter.getInstance(mActivity).showAd(adID, mActivity)
    }

    /**
     * 功能概述：更新可能错误的位置
     */
    private fun highlightErrors() {
        // When nothing was found, returns early and leaves tvSecondaryAction unchanged.
        if (errorIndexes.isEmpty()) return
        // Built from textLiveData, which the result observer has just set to correctQuery, so the
        // stored positions index into this same string.
        val stringBuilder = SpannableStringBuilder(mViewModel.textLiveData.value)
        val len = errorIndexes.size
        for (i in 0..len - 1) {
            val startIndex = errorIndexes[i].start
            val endIndex = errorIndexes[i].end
            // The span is exclusive at both ends, so start 3 and end 5 colors only characters 3
            // and 4.
            stringBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF1266FA")), startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        mDatabind.tvSecondaryAction.text = stringBuilder
    }

    /**
     * 功能概述：开始识别
     */
    private fun identifyText() {
        // Sends the current input with a fixed "301" argument, then clears textLiveData until the
        // result observer fills it again.
        mViewModel.requestToolTextScan(
            mDatabind.etInput.text.toString(),
            "301"
        )
        mViewModel.textLiveData.value = ""

        //埋点处理
        AnalyticsAgent.getInstance().onEvent(
            AppConstants.appContext,
            "wbjc-identify-click"
        )
    }

    private fun updateButtonState() {
        // A grey background with grey text marks an empty input, and a blue background with white
        // text marks a non-empty one.
        if (TextUtils.isEmpty(mDatabind.etInput.text)) {
            mDatabind.shapeLinearLayout.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#FFEDEBEB"))
                .build()

            mDatabind.tvPrimaryAction.setTextColor(Color.parseColor("#FF999999"))
        } else {
            mDatabind.shapeLinearLayout.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#FF1266FA"))
                .build()

            mDatabind.tvPrimaryAction.setTextColor(Color.parseColor("#FFFFFFFF"))
        }
    }

    /**
     * 获取广告数据
     */
    private fun loadBannerAd() {
        val bannerAdPresenter = BannerAdPresenter2.getInstance(mActivity)
        bannerAdPresenter.setup(false, "文本纠错页面", "")
        bannerAdPresenter.showBanner(
            activity,
            mDatabind.flAd
        )
    }

    private fun checkTextErrorAd() {
        // Countdown with N = wbjcfhzy_cp_num; it does nothing when N is below 1. With N = 3 and a
        // stored count of 0, the flag becomes true and the count is stored as 3. The next entries
        // step the count 3→2 and 2→1 with the flag false. When the stored count is 1, the flag is
        // true again and the count resets to 3. So the flag is true on every third entry.
        if (AppConfigModel.mAppConfigBean.wbjcfhzy_cp_num >= 1) {
            val textErrorAdShowTime = SpUtils.getInt(
                "TEXT_ERROR_AD_SHOW_TIME"
            )
            if (textErrorAdShowTime > 1) {
                SpUtils.putInt(
                    "TEXT_ERROR_AD_SHOW_TIME",
                    textErrorAdShowTime - 1
                )
                appViewModel.textToolAdLiveData.value = false
            } else {
                appViewModel.textToolAdLiveData.value = true
                SpUtils.putInt(
                    "TEXT_ERROR_AD_SHOW_TIME",
                    AppConfigModel.mAppConfigBean.wbjcfhzy_cp_num
                )
            }
        }
    }

    private fun showDialogAd() {
        // Uses the same countdown as checkTextErrorAd with N = smjlbcfz_cqp_switch, but it shows
        // interstitial 11012 directly instead of setting a flag.
        if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch >= 1) {
            val dialogAdShowTime = SpUtils.getInt(
                "DIALOG_AD_SHOW_TIME"
            )
            if (dialogAdShowTime > 1) {
                SpUtils.putInt(
                    "DIALOG_AD_SHOW_TIME",
                    dialogAdShowTime - 1
                )
            } else {
                showInterstitialAd(11012)
                SpUtils.putInt(
                    "DIALOG_AD_SHOW_TIME",
                    AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch
                )
            }
        }
    }

    override fun createObserver() {
        super.createObserver()

        // Each emission starts a recognition of the current input.
        mViewModel.unlockLiveData.observe(viewLifecycleOwner, Observer {
            identifyText()
        })
        mViewModel.resultLiveData.observe(viewLifecycleOwner, Observer {
            recordId = it.recordId
            recordSaved = false
            //成功之后允许保存
            mViewModel.saveSuccess.value = true
            KeyboardUtils.hideKeyboard(mActivity)
            // Waits 200 ms after hiding the keyboard, then scrolls the view to a fixed vertical
            // offset of 1200.
            lifecycleScope.launch(Dispatchers.Main) {
                delay(200)
                mDatabind.nestedScrollView.scrollTo(0, 1200)
            }

            ToastUtils2.show("识别成功！")
            val toolTextErrorCorrectionModel: ToolTextErrorCorrectionModel.Result.MyList = it.list
            mViewModel.textLiveData.value = toolTextErrorCorrectionModel.correctQuery
            var startIndex: Int = 0
            var endIndex: Int = 0
            errorIndexes.clear()
            if (!toolTextErrorCorrectionModel.vecFragment.isNullOrEmpty()) {
                toolTextErrorCorrectionModel.vecFragment?.let { vecFragment ->
                    val lenVecFragment = vecFragment.size
                    for (i in 0..lenVecFragment - 1) {
                        // Searches from index 0 and is case-sensitive, so it finds only the first
                        // match. If correctQuery is "abcab" and two fragments are both "ab", both
                        // get the range (0, 2).
                        startIndex =
                            toolTextErrorCorrectionModel.correctQuery.indexOf(
                                vecFragment[i].correctFrag,
                                0,
                                false
                            )
                        // A fragment that does not appear in correctQuery adds no range.
                        if (startIndex != -1) {
                            endIndex =
                                startIndex + vecFragment[i].correctFrag.length
                            errorIndexes.add(ToolTextIndexModel(startIndex, endIndex))
                        }
                    }
                }
                // Runs only when vecFragment is not empty. With no fragments, this observer does
                // not touch tvSecondaryAction.
                highlightErrors()
            }
            // The free use is consumed only after a result arrives, and then the ad state is
            // refreshed.
            mViewModel.consumeFreeUse()
            mViewModel.updateAdState()
        })
        mViewModel.deleteResult.observe(viewLifecycleOwner, Observer {
            // The same boolean reports both save and delete outcomes. intentType decides how it is
            // read.
            if (it) {
                if (intentType == 1) {
                    recordSaved = true
                    val confirmDialog = XPopup.Builder(mActivity).asCustom(
                        FeedSaveRecordDialog(
                            mActivity,
                            "记录已保存，可在个人中心查看"
                        ) {
                            // Shows the ad only when the switch is exactly 1, whereas showDialogAd
                            // runs its countdown for any value of 1 or more.
                            if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch == 1) {
                                showInterstitialAd(11012)
                            }
                        }
                    )
                    confirmDialog.show()
                } else {
                    ToastUtils2.show(resources.getString(R.string.delete_record_success))
                    // Posts ScanRecordUpdateEvent(true) before finishing the activity, so
                    // listeners are told the record was deleted.
                    EventBus.getDefault().post(ScanRecordUpdateEvent(true))
                    activity?.finish()
                }
            } else {
                if (intentType == 1) {
                    ToastUtils2.show(resources.getString(R.string.save_record_fail))
                } else {
                    ToastUtils2.show(resources.getString(R.string.delete_record_fail))
                }
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())
        // Reads the arguments that newInstance stored. currentItem may stay null, and then
        // onIdentifyClick skips the ad path.
        arguments?.apply {
            intentType = getInt("INTENT_TYPE", 1)
            mViewModel.currentItem =
                getParcelable("INTENT_DATA")
        }
        mDatabind.titleBar.titleBar.setTitle("文本纠错")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object :
            OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        clipboardManager =
            mActivity.getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
        // On every edit, updates the remaining-character hint, sets saveSuccess to false (the
        // result observer sets it back to true) and recolors the button.
        mDatabind.etInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                val surplusText = maxTextLength - mDatabind.etInput.text.length
                mViewModel.hintText.value =
                    "你还可以输入${surplusText}个字"
                mViewModel.saveSuccess.value = false
                updateButtonState()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int, after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, toCopy's safe call on the clipboard does nothing.
        clipboardManager = null
    }

    override fun onResume() {
        super.onResume()

        //埋点处理
        AnalyticsAgent.getInstance().onEvent(
            AppConstants.appContext,
            "wbjc-show"
        )
    }

    inner class ProxyClick {
        fun toCopy() {
            //用识别后的文本创建ClipData
            val clipData = ClipData.newPlainText(
                "data",
                mViewModel.textLiveData.value
            )
            //通过剪贴板管理器的setPrimaryClip()将ClipData内容放到系统剪贴板里
            clipboardManager?.setPrimaryClip(clipData)
            // The dialog's callback runs the copy countdown in showDialogAd.
            XPopup.Builder(mActivity).asCustom(
                FeedSaveRecordDialog(
                    mActivity,
                    "文本已复制至剪切板"
                ) {
                    showDialogAd()
                }
            ).show()

            //埋点处理
            AnalyticsAgent.getInstance().onEvent(
                AppConstants.appContext,
                "copy-click"
            )
        }

        fun onIdentifyClick() {
            if (TextUtils.isEmpty(mDatabind.etInput.text)) {
                return
            }
            // Takes the ad path only when the item has an adType and showAdButton is true.
            // Otherwise recognition starts at once.
            if (mViewModel.currentItem?.adType != null && mViewModel.showAdButton.value == true) {
                mViewModel.showAd(
                    requireActivity(),
                    AdActionCodes.ACTION_1,
                    mViewModel.currentItem?.adType!!
                )
            } else {
                identifyText()
            }
        }

        /**
         * 保存或删除记录
         */
        fun saveRecord() {
            // recordId stays empty until the first result arrives, so saving or deleting before
            // then only shows a toast.
            if (TextUtils.isEmpty(recordId)) {
                ToastUtils2.show(
                    resources.getString(R.string.save_record_no_support)
                )
                return
            }
            if (intentType == 1) {
                if (recordSaved) {
                    ToastUtils2.show(resources.getString(R.string.saved_record))
                } else {
                    mViewModel.requestSaveRecord(recordId)

                    //埋点处理
                    AnalyticsAgent.getInstance().onEvent(
                        AppConstants.appContext,
                        "saverecord-click"
                    )
                }
            } else {
                // With an intentType other than 1, this deletes the record; the deleteResult
                // observer then shows a toast, posts an update event and closes the screen.
                mViewModel.requestDeleteRecord(recordId)
            }
        }
    }

    companion object {

        /**
         * Packs type and the optional source item into the INTENT_TYPE and INTENT_DATA arguments
         * that initView reads.
         */
        fun newInstance(
            type: Int,
            fromResults: ToolScanMainModel.Result.Type.MyList?
        ): ToolTextErrorCorrectionFragment {
            val args = Bundle()
            val fragment =
                ToolTextErrorCorrectionFragment()
            args.putInt("INTENT_TYPE", type)
            args.putParcelable("INTENT_DATA", fromResults)
            fragment.arguments = args
            return fragment
        }
    }

}
