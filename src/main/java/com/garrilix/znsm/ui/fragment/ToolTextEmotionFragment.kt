/*
 * Runs a text emotion recognition screen. The user types up to a hinted length, picks one of four
 * scenes and taps recognize. That either submits straight to the view model or first shows a
 * reward ad, with the adClosed observer submitting afterwards. The scanResult observer fills in
 * the title, the reference reply and the image, and stores the record id. The save button then
 * either saves or deletes that record depending on intentType. Interstitial ads and the list ad
 * flag are paced by countdown counters kept in SpUtils.
 */
package com.garrilix.znsm.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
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
import com.garrilix.common.model.scan.ToolTextEmotionModel
import com.garrilix.common.model.scan.ToolTextEmotionRequestModel
import com.garrilix.common.utils.KeyboardUtils
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.smzs.ui.dialog.FeedSaveRecordDialog
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.ToolFragmentTextEmotionBinding
import com.garrilix.znsm.ui.adapter.ToolTextEmotionAdapter
import com.garrilix.znsm.viewmodel.ToolTextEmotionViewModel
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsAgent
import unnamed.ImageLoader2
import unnamed.SpUtils

class ToolTextEmotionFragment : BaseDbFragment<ToolTextEmotionViewModel, ToolFragmentTextEmotionBinding>() {

    /**
     * Selects the record button's behaviour. 0x1 (also the default when no argument is given)
     * means save and stay, and any other value means delete and finish the activity.
     */
    private var intentType = 0x1
    private var clipboardManager: ClipboardManager? = null
    /**
     * Becomes true after a successful save and is reset by every new scan result, so a second tap
     * on save only shows a toast instead of sending a duplicate request.
     */
    private var recordSaved = false
    /**
     * Empty until the first scan result arrives, and while empty the save button only shows a
     * not-supported toast.
     */
    private var recordId = ""

    //场景适配器
    private val textEmotionAdapter by lazy { ToolTextEmotionAdapter() }
    /**
     * Used only to compute the remaining-characters hint, for example 20 typed characters gives
     * 140 - 20 = 120.
     */
    private var maxTextLength = 140
    /**
     * Must match the typeName of the item preselected in setupSceneList, so a submit without any
     * scene click still sends "default".
     */
    private var sceneType = "default"

    override fun createObserver() {
        super.createObserver()
        /**
         * 开始识别回调
         */
        mViewModel.adClosed.observe(viewLifecycleOwner) {
            // Reached after the reward ad started in onRecognizeClick; the text is read here, at
            // submit time, not when the button was tapped.
            submitRecognition()
        }
        /**
         * 保存记录回调
         */
        mViewModel.saveResult.observe(viewLifecycleOwner) { event ->
            if (event) {
                // A successful save and a successful delete share this observer, so intentType
                // decides which one just finished.
                if (intentType == 0x1) {
                    recordSaved = true
                    // 保存成功提示弹窗
                    val feedSuccDialog = FeedSaveRecordDialog(
                        mActivity,
                        "记录已保存，可在个人中心查看"
                    ) {
                        // Runs when the confirmation dialog's callback fires, so the interstitial
                        // countdown advances only after a save or copy.
                        showDialogAd()
                    }
                    XPopup.Builder(mActivity)
                        .asCustom(feedSuccDialog)
                        .show()

                } else {
                    ToastUtils2.show(resources.getString(R.string.delete_record_success))
                    EventBus.getDefault().post(
                        ScanRecordUpdateEvent(true)
                    )
                    // The record is gone, so the screen closes after other screens are told
                    // through EventBus to refresh their record lists.
                    activity?.finish()
                }
            } else {
                if (intentType == 0x1) {
                    ToastUtils2.show(resources.getString(R.string.save_record_fail))
                } else {
                    ToastUtils2.show(resources.getString(R.string.delete_record_fail))
                }
            }

        }
        /**
         * 情绪识别结果
         */
        mViewModel.scanResult.observe(viewLifecycleOwner) { bean ->
            recordId = bean.recordId
            // A new result is a new, unsaved record, even if the previous one was saved.
            recordSaved = false
            mViewModel.finishResult.value = true

            // 隐藏软键盘
            KeyboardUtils.hideKeyboard(mActivity)
            // Scrolls to a fixed offset of 1200 on the main thread after a 200 ms delay that
            // follows the keyboard hide call.
            lifecycleScope.launch(Dispatchers.Main) {
                delay(200)
                mDatabind.nestedScrollView.scrollTo(0, 1200)
            }
            ToastUtils2.show("识别成功！")
            // With an empty list the title, reply and image keep the cleared values set in
            // submitRecognition.
            if (bean.list.isNotEmpty()) {
                val firstEmotion = bean.list[0]
                val subList = firstEmotion.subList


                // 主情绪标签
                // 如果有子情绪，拼接第一个子情绪
                if (subList != null && subList.isNotEmpty()) {
                    // For a first emotion labelled A whose first sub-emotion is B, the title
                    // becomes "A：B"; only the first sub-emotion is ever used.
                    mViewModel.titleText.value = "${firstEmotion.label}：${subList[0].label}"
                } else {
                    mViewModel.titleText.value = firstEmotion.label
                }

                // 参考回复
                mViewModel.errorText.value = if (firstEmotion.replies.isNotEmpty()) {
                    // errorText carries the first suggested reply despite its name, or the
                    // no-reference text when there are none.
                    firstEmotion.replies[0]
                } else {
                    "暂无参考"
                }

                // 根据情绪标签显示不同的img
                when (firstEmotion.label) {
                    "负向情绪" -> {
                        // A label matching none of the three cases leaves the placeholder image
                        // loaded by submitRecognition.
                        ImageLoader2.loadImage(mActivity, R.drawable.feed_pic_fumian, mDatabind.imageView)
                    }

                    "中性情绪" -> {
                        ImageLoader2.loadImage(mActivity, R.drawable.feed_pic_zhongxing, mDatabind.imageView)
                    }

                    "正向情绪" -> {
                        ImageLoader2.loadImage(mActivity, R.drawable.feed_pic_ganxie, mDatabind.imageView)
                    }

                }

            }

            //更新使用状态
            mViewModel.updateUseCount()
            // Refreshed after every result so the next recognize tap sees the updated ad state.
            mViewModel.refreshAdState()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view; initView creates it again when a new view is built.
        clipboardManager = null
    }

    override fun onResume() {
        super.onResume()
        // 页面展示统计
        AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "dhqxsb-show")
    }

    /**
     * 初始化
     */
    override fun initData() {
        // 初始化按钮状态
        mViewModel.refreshAdState()
        // 情绪识别列表广告
        showTextEmotionAd()
        //加载底部导航广告
        loadBannerAd()
    }

    /**
     * 初始化view
     */
    override fun initView(savedInstanceState: Bundle?) {
        // The binding's click handlers call into ProxyClick, so it must be set before the user can
        // interact.
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())
        arguments?.let {
            // 获取自定义列表类型
            intentType = it.getInt("INTENT_TYPE", 0x1)
            // currentItem decides in onRecognizeClick whether a reward ad is shown; it stays null
            // when no arguments were passed.
            mViewModel.currentItem = it.getParcelable("INTENT_DATA")
        }

        //设置标题
        mDatabind.titleBar.titleBar.setTitle("对话情绪识别")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })


        // 初始化剪切板管理器
        clipboardManager = mActivity.getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager

        // 添加输入监听，动态设置按钮样式
        mDatabind.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Reads the EditText directly rather than s, and updates both the hint and the button
            // colour on every change.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 更新提示资讯
                val text = mDatabind.editText.text
                val hintTextCount = maxTextLength - text.length
                mViewModel.hintText.value = "你还可以输入${hintTextCount}个字"
                //判断识别按钮样式
                updateConfirmButton()

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        //设置场景列表
        setupSceneList()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupSceneList() {
        // 设置场景列表
        mDatabind.recyclerView.init(
            GridLayoutManager(context, 4),
            textEmotionAdapter,
            false
        )
        // Keeps exactly one scene selected: every item is cleared first and then the clicked one
        // is marked.
        textEmotionAdapter.setOnItemClickListener { _, _, position ->
            sceneType = textEmotionAdapter.data[position].typeName
            // 移除所有数据的选中状态
            for (i in textEmotionAdapter.data.indices) {
                textEmotionAdapter.data[i].isSelect = false
            }
            // 更新选中状态
            textEmotionAdapter.data[position].isSelect = true
            // Redraws the whole grid because the old selection could be at any position.
            textEmotionAdapter.notifyDataSetChanged()
        }
        // 初始化情绪识别类型列表
        val list = mutableListOf<ToolTextEmotionModel>().apply {
            // Only this first entry starts selected, matching the initial sceneType.
            add(
                ToolTextEmotionModel(
                    "通用场景",
                    "default",
                    true
                )
            )
            add(
                ToolTextEmotionModel(
                    "闲聊场景",
                    "talk"
                )
            )
            add(
                ToolTextEmotionModel(
                    "客服场景",
                    "customer_service"
                )
            )
            // The embedded newline splits the label over two lines inside its grid cell.
            add(
                ToolTextEmotionModel(
                    "任务类型\n对话",
                    "task"
                )
            )
        }
        textEmotionAdapter.setNewData(list)
    }

    private fun showTextEmotionAd() {
        // Countdown pacing: with a configured N of 3, a stored 3 becomes 2 (no ad), then 1 (no
        // ad), then the next entry shows the ad and resets to 3. So the flag is true on every
        // third entry. When N is below 1 the flag is not touched at all.
        if (AppConfigModel.mAppConfigBean.dhqxsbfhzy_cp_num >= 1) {
            val adlqpCount = SpUtils.getInt("TEXT_EMOTION_AD_SHOW_TIME")
            if (adlqpCount > 1) {
                SpUtils.put("TEXT_EMOTION_AD_SHOW_TIME", adlqpCount - 1)
                appViewModel.textToolAdLiveData.value = false
            } else {
                appViewModel.textToolAdLiveData.value = true
                SpUtils.put(
                    "TEXT_EMOTION_AD_SHOW_TIME",
                    AppConfigModel.mAppConfigBean.dhqxsbfhzy_cp_num
                )
            }

        }
    }

    /**
     * 点击保存记录，复制结果弹窗广告
     */
    private fun showDialogAd() {
        // Same countdown scheme as showTextEmotionAd, but keyed separately and limited by a
        // different config value.
        if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch >= 1) {
            val adlqpCount = SpUtils.getInt("DIALOG_AD_SHOW_TIME")
            if (adlqpCount > 1) {
                SpUtils.put("DIALOG_AD_SHOW_TIME", adlqpCount - 1)
            } else {
                showInterstitialAd(11012)
                // The counter is reset even when showInterstitialAd returns early for a VIP user.
                SpUtils.put("DIALOG_AD_SHOW_TIME", AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch)
            }
        }
    }

    /**
     * 显示插屏广告
     */
    private fun showInterstitialAd(code: Int) {
        // VIP users never see the interstitial.
        if (isVip()) return
        val interFullSinglePresenter =
            InterFullSinglePresenter.getInstance(mActivity)
        interFullSinglePresenter.showAd(code, mActivity)
    }

    /**
     * 加载banner广告
     */
    private fun loadBannerAd() {
        //加载banner广告
        val bannerAdPresenter2 = BannerAdPresenter2.getInstance(mActivity)
        // Must be configured before showBanner places the banner into frameLayout.
        bannerAdPresenter2.setup(false, "情绪识别页面", "")
        bannerAdPresenter2.showBanner(activity, mDatabind.frameLayout)
    }

    inner class ProxyClick {

        /**
         * 复制按钮
         */
        fun copyResult() {
            // 复制到剪切板
            val clipData = ClipData.newPlainText("data", mViewModel.titleText.value)
            // Only the title (the emotion label) is copied, not the suggested reply; nothing
            // happens when the fragment's view has been destroyed and the manager is null.
            clipboardManager?.primaryClip = clipData
            // 复制成功提示弹窗
            val feedSuccDialog = FeedSaveRecordDialog(
                mActivity,
                "文本已复制至剪切板"
            ) {
                showDialogAd()
            }
            XPopup.Builder(mActivity)
                .asCustom(feedSuccDialog)
                .show()

            //点击复制按钮统计
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "copy-click")
        }

        /**
         * 识别按钮
         */
        fun onRecognizeClick() {
            // Empty input is ignored silently; the button's grey styling from updateConfirmButton
            // is the only cue.
            if (TextUtils.isEmpty(mDatabind.editText.text)) {
                return
            }
            //调用广告逻辑
            if (mViewModel.currentItem?.adType != null && mViewModel.adEnabled.value == true) {
                mViewModel.showAd(
                    requireActivity(),
                    AdActionCodes.AD_REWARD,
                    mViewModel.currentItem?.adType!!
                )
            }else{
                // 不需要广告直接执行后续操作
                submitRecognition()
            }
        }

        /**
         * 保存记录按钮
         */
        fun onSaveRecordClick() {
            // An empty recordId means no recognition has returned yet in this screen.
            if (TextUtils.isEmpty(recordId)) {
                ToastUtils2.show(resources.getString(R.string.save_record_no_support))
            } else {
                if (intentType == 0x1) {
                    if (recordSaved) {
                        ToastUtils2.show(resources.getString(R.string.saved_record))
                    } else {
                        mViewModel.requestSaveRecord(recordId)
                        //点击保存记录事件统计
                        AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "saverecord-click")
                    }
                } else {
                    // The delete path does not check recordSaved; its outcome comes back through
                    // the saveResult observer.
                    mViewModel.requestDeleteRecord(recordId)
                }

            }
        }

    }

    /**
     * Sends the current text, the fixed code "302" and the selected scene. It then clears the
     * previous title and reply and shows a blank placeholder image until scanResult delivers.
     */
    private fun submitRecognition() {
        mViewModel.requestToolTextScan(
            mDatabind.editText.text.toString(),
            "302",
            sceneType
        )
        //重置结果文本
        mViewModel.titleText.value = ""
        mViewModel.errorText.value = ""
        ImageLoader2.loadImage(mActivity, R.drawable.feed_trans_oval_white, mDatabind.imageView)

        // 识别按钮点击统计
        AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "dhqxsb-identify-click")
    }

    /**
     * 更新识别按钮样式
     */
    private fun updateConfirmButton() {
        // Both branches must call build() on the shape builder for the new background colour to
        // take effect.
        if (TextUtils.isEmpty(mDatabind.editText.text)) {
            val builder = mDatabind.shapeLinearLayout.getShapeDrawableBuilder()
            builder.setSolidColor(Color.parseColor("#FFEDEBEB"))
            builder.build()
            //无输入时按钮字体颜色变灰
            mDatabind.confirmButton.setTextColor(Color.parseColor("#FF999999"))
        } else {
            val builder = mDatabind.shapeLinearLayout.getShapeDrawableBuilder()
            builder.setSolidColor(Color.parseColor("#FF1266FA"))
            builder.build()
            //有输入时按钮字体颜色变白
            mDatabind.confirmButton.setTextColor(Color.parseColor("#FFFFFFFF"))
        }
    }

    companion object {
        /**
         * The keys written here must match those read in initView, or the fragment falls back to
         * the save flow with no item.
         */
        fun newInstance(intentType: Int, myList: ToolScanMainModel.Result.Type.MyList?): ToolTextEmotionFragment {
            return ToolTextEmotionFragment().apply {
                arguments = Bundle().apply {
                    putInt("INTENT_TYPE", intentType)
                    putParcelable("INTENT_DATA", myList)
                }
            }
        }
    }

}
