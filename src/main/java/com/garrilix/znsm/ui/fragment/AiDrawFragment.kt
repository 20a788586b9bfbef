/*
 * Runs an AI image-drawing screen: it asks the view model for page data, fills a keyword field and
 * three tag groups from it, and sends the chosen keyword, style and size when the start button is
 * tapped. When isPaidUnlockRequired() is true, a tip popup shows for one second and a video ad is
 * then requested; the unlockLiveData event then sends the same drawing request. A loading popup
 * stays up until a result or failure arrives. A result opens AiDrawResultFragment through
 * resultLauncher, and returning from it refreshes the start button's ad icon.
 */
package com.garrilix.znsm.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.utils.ClickUtils
import unnamed.DimensionUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.FragmentAiDrawBinding
import com.garrilix.znsm.ui.dialog.AiDrawAdTipDialog
import com.garrilix.znsm.ui.dialog.AiDrawLoadingDialog
import com.garrilix.znsm.viewmodel.AiDrawViewModel
import com.garrilix.znsm.widget.flowlayout.FlowTagAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import unnamed.GsonUtils
import unnamed.StatusBarUtils
import unnamed.ViewPaddingUtils

/**
 * ai画图
 * */
class AiDrawFragment : BaseVmDbFragment<AiDrawViewModel, FragmentAiDrawBinding>() {

    /**
     * Registered in initView and used by the result observer, so a result is expected only after
     * initView has run.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Holds only the most recently shown popup, tip or loading; the timer, result, failure and
     * loading-close paths all dismiss through this reference.
     */
    private var popupView: BasePopupView? = null
    private var handler: Handler? = null
    /**
     * The keyword, style and resolution fields are the values sent with each drawing request. They
     * start empty, take the first item of each list when page data arrives, and are then
     * overwritten by tag taps; the keyword is also overwritten by every edit of the text field.
     */
    private var keyword: String? = ""
    private var style: String? = ""
    private var resolution: String? = ""

    override fun layoutId() = R.layout.fragment_ai_draw

    /**
     * Requests page data first; the tag groups and the pre-filled keyword appear only once
     * pageLiveData emits. The result launcher is registered here because AndroidX requires
     * registration before the fragment is started.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 0.获取页面数据
        mViewModel.requestAiDrawPage()

        // 1.初始化 Handler
        handler = Handler()

        // 2.沉浸式状态栏
        activity?.let {
            StatusBarUtils.setTransparent(it)
            StatusBarUtils.setLightMode(it)
            // Pads the header by the status bar height so content does not sit under the now
            // transparent status bar.
            ViewPaddingUtils.setPaddingTop(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(it))
        }

        // 3.关闭按钮
        mDatabind.backBg.setOnClickListener {
            activity?.finish()
        }

        // 4.规则按钮
        mDatabind.ruleTv.setOnClickListener {
            if (ClickUtils.isValidClick()) {
                val data = mViewModel.pageLiveData.value
                // The guide opens only when page data has a non-empty ai_rule; before data
                // arrives, the tap does nothing.
                if (!TextUtils.isEmpty(data?.ai_rule)) {
                    WebViewActivity.start(
                        context,
                        data?.ai_rule,
                        "使用指南",
                        false
                    )
                }
            }
        }

        // 5."立即开始"按钮
        mDatabind.ensureView.setOnClickListener {
            // Does nothing until page data has loaded.
            if (ClickUtils.isValidClick() && mViewModel.pageLiveData.value != null) {
                val aiAdBean = mViewModel.pageLiveData.value?.ai_ad_bean
                // If unlock is required, the tip popup leads to an ad, and the request waits for
                // unlockLiveData. Otherwise the request goes out now, and any null selection is
                // sent as an empty string through orEmpty.
                if (mViewModel.isPaidUnlockRequired()) {
                    // 展示广告提示框
                    showAdTipDialog()
                } else {
                    // 直接请求ai画图
                    mViewModel.requestAiDrawLoading(
                        ai_type = aiAdBean?.aiType.toString(),
                        word = keyword.orEmpty(),
                        style = style.orEmpty(),
                        size = resolution.orEmpty()
                    )
                    // 展示等待视图 (加载中...)
                    showAdLoadingDialog()
                }
            }
        }

        // 6.结果页返回后刷新"立即开始"图标
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Recomputes the icon on return from the result page: red_ad_small when unlock is
            // still required, 0 for no drawable. Without an ai_ad_bean, the icon is left as it is.
            mViewModel.pageLiveData.value?.apply {
                if (this.ai_ad_bean != null) {
                    val localModel = mViewModel.isPaidUnlockRequired()
                    val iconRes = if (localModel) R.mipmap.red_ad_small else 0
                    mDatabind.startTv.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
                }
            }
        }

        // 7.输入的关键词
        addWordTextWatcher()
    }

    /**
     * Every observer uses the fragment itself as lifecycle owner.
     */
    override fun createObserver() {
        // 1.初始化数据统一处理
        mViewModel.pageLiveData.observe(this) {
            // 3.1.输入的关键词
            val mKeyword = it?.keyword
            // Only the first keyword pre-fills the field. Once the watcher from addWordTextWatcher
            // is attached, setText also runs onTextChanged, which sets keyword again and updates
            // the counter.
            if (!mKeyword.isNullOrEmpty()) {
                keyword = mKeyword[0]?.word.toString()
                mDatabind.contentEdt.setText(keyword)
                mDatabind.contentEdt.setSelection(keyword?.length ?: 0)
            }

            // 3.2.风格数据
            val mStyleData = it?.style
            if (!mStyleData.isNullOrEmpty()) {
                // Defaults to the first style. An empty or null list keeps the previous value.
                style = mStyleData[0].toString()
            }

            // 3.3.分辨率
            val mResolutionData = it?.resolution
            if (!mResolutionData.isNullOrEmpty()) {
                resolution = mResolutionData[0].toString()
            }

            // 3.4.广告数据，赋值
            mViewModel.scanItem = it?.ai_ad_bean

            // 3.5.设置显示"立即开始"图标
            it?.apply {
                if (this.ai_ad_bean != null) {
                    val localModel = mViewModel.isPaidUnlockRequired()
                    val iconRes = if (localModel) R.mipmap.red_ad_small else 0
                    mDatabind.startTv.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
                }
            }

            // 3.6.给每个标签绑定数据 (关键词、风格、分辨率)
            bindTagLayouts()
        }

        // 2.显示Ai画图结果页面
        mViewModel.resultLiveData.observe(this) {
            // Closes the loading popup and stamps the result with the current keyword and the ad
            // bean. It then passes the result as JSON under "ai_result", which the result fragment
            // reads.
            popupView?.dismiss()
            val mFragment: Fragment = AiDrawResultFragment()
            val bundle = Bundle()
            it.word = keyword
            it.ai_ad_bean = mViewModel.scanItem
            bundle.putString("ai_result", GsonUtils.toJson(it))
            mFragment.arguments = bundle
            BaseReplaceFragmentActivity.start(mFragment, activity, resultLauncher!!)
        }

        // 3.重置：取消定时任务并清空数据
        val instActivity = activity as BaseReplaceFragmentActivity
        // Removing all handler callbacks before clearing the view model stops a pending tip timer
        // from requesting an ad after the reset.
        instActivity.resetLiveData.observe(this) {
            // 取消所有的定时器
            handler?.removeCallbacksAndMessages(null)
            mViewModel.clear()
        }

        // 4.页面关闭，返回首页
        mViewModel.backHomeLiveData.observe(this){
            activity?.finish()
        }

        // 5.接收广告观看完成的消息
        mViewModel.unlockLiveData.observe(this) {
            Log.e("777777", "adFinishModel-收到消息")
            // A. 拿到 AiAdBean
            val aiAdBean = mViewModel.pageLiveData.value?.ai_ad_bean
            // B. 触发后面的逻辑
            mViewModel.requestAiDrawLoading(
                ai_type = aiAdBean?.aiType.toString(),
                word = keyword.orEmpty(),
                style = style.orEmpty(),
                size = resolution.orEmpty()
            )
            // C. 展示加载中界面
            showAdLoadingDialog()
        }

        // 6. 接口请求失败, 销毁视图
        mViewModel.failLiveData.observe(this){
            // Only the popup is dismissed; the page data and selections stay, so the start button
            // can be tapped again.
            popupView?.dismiss()
        }
    }

    /**
     * Runs on every page-data emission and rebuilds all three groups with the same settings:
     * select mode, 12dp vertical padding, up to 3 lines and text size 14. Each listener maps the
     * tapped index back into the data captured at bind time.
     */
    private fun bindTagLayouts() {
        // 0.所有的数据
        val data = mViewModel.pageLiveData.value

        // 1.关键词(热词)
        mDatabind.recommendFlowTag.apply {
            this.setSelectMode(1)
            this.setItemPadding(
                0,
                DimensionUtils.dp2px(this@AiDrawFragment.context, 12f),
                0,
                DimensionUtils.dp2px(this@AiDrawFragment.context, 12f)
            )
            this.setMaxLines(3)
            this.setTextSize(14)
            this.setItemBackground(R.drawable.flow_tag_selector)
            this.setItemTextColor(R.color.flow_tag_color_selector)
            this.setAdapter(FlowTagAdapter(this@AiDrawFragment.context, data?.keyList))
            this.setOnTagSelectedListener {
                // The group displays keyList but reads keyword at the tapped index, so the two
                // lists must line up index by index. setText then passes the word through the text
                // watcher as well.
                keyword = data?.keyword?.get(it)?.word
                mDatabind.contentEdt.setText(keyword)
                mDatabind.contentEdt.setSelection(keyword?.length ?: 0)
            }
        }

        // 2.风格标签
        mDatabind.styleFlowTag.apply {
            this.setSelectMode(1)
            this.setItemPadding(
                0,
                DimensionUtils.dp2px(this@AiDrawFragment.context, 12f),
                0,
                DimensionUtils.dp2px(this@AiDrawFragment.context, 12f)
            )
            this.setMaxLines(3)
            this.setTextSize(14)
            this.setItemBackground(R.drawable.flow_tag_selector)
            this.setItemTextColor(R.color.flow_tag_color_selector)
            this.setAdapter(FlowTagAdapter(this@AiDrawFragment.context, data?.style))
            this.setOnTagSelectedListener {
                style = data?.style?.get(it)
            }
        }

        // 3.尺寸标签
        mDatabind.sizeFlowTag.apply {
            this.setSelectMode(1)
            this.setItemPadding(
                0,
                DimensionUtils.dp2px(this@AiDrawFragment.context, 12f),
                0,
                DimensionUtils.dp2px(this@AiDrawFragment.context, 12f)
            )
            this.setMaxLines(3)
            this.setTextSize(14)
            this.setItemBackground(R.drawable.flow_tag_selector)
            this.setItemTextColor(R.color.flow_tag_color_selector)
            this.setAdapter(FlowTagAdapter(this@AiDrawFragment.context, data?.resolution))
            this.setOnTagSelectedListener {
                // The tapped index selects from the same resolution list the adapter displays.
                resolution = data?.resolution?.get(it)
            }
        }
    }

    /**输入的关键词*/
    private fun addWordTextWatcher() {
        // Every change, including a setText from a tag or from page data, overwrites keyword, so
        // the field's current text is what gets sent.
        mDatabind.contentEdt.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val length = s.toString().length
                // 输入的关键词
                keyword = s.toString()
                // 100个字的输入框
                mDatabind.wordNumberTv.text = "${length}/100"
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /** 展示广告提示框 */
    private fun showAdTipDialog() {
        // Nothing is shown once the fragment is detached from its activity.
        activity?.let {
            // A.创建外层弹框
            val mBuilder = XPopup.Builder(it)
            // Outside touches cannot close the tip, so the one-second timer is what dismisses it.
            mBuilder.dismissOnTouchOutside(false)
            mBuilder.hasShadowBg(true)

            // B.创建内容弹框
            val mView = AiDrawAdTipDialog(it)
            mBuilder.asCustom(mView)
            mView.show()

            // C.赋值
            popupView = mView

            // D.延时一秒钟
            handler?.postDelayed({
                // 一秒后 销毁弹框
                popupView?.dismiss()
                // 获取 AiAdBean 请求广告
                val aiAdBean = mViewModel.pageLiveData.value?.ai_ad_bean
                // This runs 1000 ms after the tip dialog opens, unless a reset or the view's
                // destruction has cleared the handler first.
                mViewModel.showVideoAd(
                    requireActivity(),
                    AdActionCodes.UNLOCK_AD,
                    aiAdBean?.adType!!
                )
            }, 1000)
        }
    }

    /** 展示等待视图 (加载中...) */
    private fun showAdLoadingDialog() {
        // Outside touches cannot close this popup either. It ends through the result or failure
        // observers, or through its own callback, which also finishes the activity.
        activity?.let {
            // A.创建外层弹框
            val mBuilder = XPopup.Builder(it)
            mBuilder.dismissOnTouchOutside(false)
            mBuilder.hasShadowBg(true)

            // B.创建内容弹框
            val mView = AiDrawLoadingDialog(it) {
                // 销毁页面
                popupView?.dismiss()
                activity?.finish()
            }
            mBuilder.asCustom(mView)
            mView.show()
            popupView = mView
        }
    }

    override fun onDestroyView() {
        // Drops the pending delayed ad request before the view goes away; a null handler is
        // skipped.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
