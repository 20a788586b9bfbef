/*
 * Runs a hold-to-talk speech recognition screen. The pressed view's record callbacks start, stop
 * or cancel a RecogEngine, and the engine's events come back as Messages on the fragment's
 * handler. There, handleMsg writes the text to hintLiveData and switches the copy and save buttons
 * to their active style. Per-type use counts are kept in SpUtils under the aiType as key and
 * lowered when a final result with arg1 6 arrives or when the main fragment's ad finishes. Saving
 * goes through the view model, and the saved flag blocks a second save until the text is edited.
 */
package com.garrilix.znsm.ui.fragment

import android.Manifest.permission.RECORD_AUDIO
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.preference.PreferenceManager
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import androidx.core.app.ActivityCompat
import com.hjq.shape.layout.ShapeLinearLayout
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.FeedSaveRecordDialog
import com.garrilix.smzs.ui.dialog.FeedSystemSettingPermissionsDialog
import com.garrilix.speech.mini.RecogTask
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.ToolScanVoiceFragmentBinding
import com.garrilix.znsm.ui.dialog.SelectLanguageDialog
import com.garrilix.znsm.ui.dialog.UserCenterDialog
import com.garrilix.znsm.viewmodel.ToolScanVoiceViewModel
import com.garrilix.znsm.widget.PressedView
import com.kwad.sdk.utils.bm
import com.lxj.xpopup.XPopup
import unnamed.AnalyticsAgent
import unnamed.GsonUtils
import unnamed.ImageLoader2
import unnamed.OnlineRecogParams
import unnamed.RecogEngine
import unnamed.RecogListener
import unnamed.SpUtils
import unnamed.SpeechParams
import unnamed.StatusBarUtils
import unnamed.TimeUtils
import unnamed.ViewPaddingUtils

class ToolScanVoiceFragment : BaseDbFragment<ToolScanVoiceViewModel, ToolScanVoiceFragmentBinding>() {

    /**
     * Assigned in initView before initRecognizer, because RecogListener is built with it; reading
     * it earlier throws for an uninitialized lateinit.
     */
    private lateinit var handler: Handler
    /**
     * Null until initRecognizer runs; every call on it uses ?., so a missing engine turns start,
     * stop, finish and destroy into no-ops.
     */
    private var recognizer: RecogEngine? = null

    /**
     * 启动一次识别。
     */
    private fun startRecognition() {
        // A fresh map is built on each start, so a language chosen since the last recording takes
        // effect on the next press.
        val params: MutableMap<String, Any> = buildRecognizerParams()
        Log.d(logTag, "设置的start输入参数：$params")
        RecogTask(
            mActivity, object : Handler() {
                @SuppressLint("HandlerLeak")
                override fun handleMessage(msg: Message) {
                    // The handler given to RecogTask only reacts to what 100, where obj is the
                    // task itself; its error text is read under a lock on that task and is only
                    // logged.
                    if (msg.what == 100) {
                        val detail = msg.obj as RecogTask
                        synchronized(detail) {
                            val text: String = detail.obtainErrorMessage()
                            Log.d(logTag, "handleMsg: $text")
                        }
                    }
                }
            },
            false
        ).start(params)
        // The engine gets the same map that RecogTask was started with.
        recognizer?.setParams(params)
    }

    /**
     * Set true by the first message that lacks the no-result text; nothing in this class sets it
     * back to false. copyText and saveText check it, and updateButtonStyles uses it to choose the
     * button style.
     */
    private var hasResult = false

    private fun requestRecordPermission() {
        // A true rationale means the user has already refused once, so the settings dialog is
        // shown instead of asking again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), RECORD_AUDIO)) {
            showPermissionDialog("麦克风")
        } else {
            ActivityCompat.requestPermissions(
                mActivity, arrayOf(
                    RECORD_AUDIO
                ),
                RECORD_AUDIO_REQUEST_CODE
            )
        }
    }

    private fun showInterstitialAd(slot: Int) {
        // VIP users get no interstitial; otherwise the slot number picks which ad the presenter
        // shows.
        if (isVip()) {
            return
        }
        InterFullSinglePresenter.getInstance(mActivity).showAd(slot, mActivity)
    }

    private fun showPermissionDialog(permissionName: String) {
        val popupBuilder = XPopup.Builder(mActivity)
        // The dialog's callback opens this app's details page in system settings, built from a
        // package: URI of the activity's package name.
        val dialog = FeedSystemSettingPermissionsDialog(mActivity, permissionName) {
            val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", requireActivity().packageName, null)
            intent.data = uri
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        popupBuilder.asCustom(dialog)
        dialog.show()
    }

    private fun finishRecognition() {
        recognizer?.finish()
    }

    /**
     * Limits the daily interstitial check in onResume to the first resume of this fragment
     * instance.
     */
    private var firstResume = true
    /**
     * Cleared by any text change, including setText calls from onAdFinished and
     * confirmVoiceResult, so changed text can be saved again.
     */
    private var saved = false//是否保存成功了

    // 为 true 时音量动画线程结束
    private var volumeStopped = false
    /**
     * Also read in initData; confirmVoiceResult does nothing while it is null or has an empty
     * list.
     */
    private var voiceType: ToolScanMainModel.Result.Type? = null

    @SuppressLint("HandlerLeak")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())

        StatusBarUtils.setTransparent(mActivity)
        ViewPaddingUtils.setPaddingTop(
            mDatabind.frameLayoutSecond, StatusBarUtils.getStatusBarHeight(mActivity)
        )
        mDatabind.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit, typed or set from code, marks the current text as unsaved.
                saved = false
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        clipboardManager =
            mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        handler = object : Handler() {
            @SuppressLint("HandlerLeak")
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                handleMsg(msg)
            }
        }
        // Must follow the handler assignment just above, because the listener captures that
        // handler.
        initRecognizer()
    }


    override fun createObserver() {
        super.createObserver()
        mViewModel.resultLiveData.observe(viewLifecycleOwner) {
            onSaveRecordResult(it)
        }
        // Each type change from the app-wide view model re-picks selectedType for this screen.
        appViewModel.currentTypeLiveData.observeInFragment(this) {
            onVoiceTypeChanged(it)
        }

        // Only the first fragment of the activity's manager is used, cast to ToolMainFragment;
        // with no fragments, nothing is observed.
        val fragments = activity?.supportFragmentManager?.fragments
        if (fragments!!.size > 0) {
            (fragments[0] as ToolMainFragment).mViewModel.showAdLiveData.observe(this@ToolScanVoiceFragment) {
                onAdFinished(it)
            }
        }
    }

    /**
     * Runs only for a true value. It closes the save state, may lower the free count and then
     * copies the recognized text into the edit box.
     */
    private fun onAdFinished(it: Boolean) {
        Log.e("gaohua", "广告结束")
        if (it) {
            mViewModel.saveStateLiveData.value = false
            val finishToday = SpUtils.getBoolean("${mViewModel.selectedType?.aiType}_ad_finish_today", false)
            // new_free_num minus one, so a stored 0 gives -1 and passes the check below, while a
            // stored 1 gives 0 and skips it.
            val freeUseCount = SpUtils.getInt("new_free_num", 0) - 1
            // The count is touched only when no ad was finished today for this aiType and the
            // new-user free uses are gone.
            if (!finishToday && freeUseCount < 0) {
                // The stored count is reset to free_use_count and then lowered by one. For
                // example, free_use_count 3 leaves 2 stored. A value of 0 stays 0.
                SpUtils.putInt("${mViewModel.selectedType?.aiType}", mViewModel.selectedType?.free_use_count!!)
                var leftUseCount = SpUtils.getInt("${mViewModel.selectedType?.aiType}", 0)
                if (leftUseCount > 0) {
                    //剩余次数大于0的时候
                    leftUseCount -= 1
                    Log.e("666666", "voice-leftUseCount:${leftUseCount}")
                    SpUtils.putInt("${mViewModel.selectedType?.aiType}", leftUseCount)
                }
            }

            mViewModel.saveStateLiveData.value = false
            // Setting the text fires the watcher, which clears saved.
            mDatabind.editText.setText(mViewModel.hintLiveData.value)
        }

    }


    /**
     * Keeps the whole type, then scans its list; the last item with aiType 303 becomes
     * selectedType. If none matches, selectedType keeps its old value.
     */
    private fun onVoiceTypeChanged(it: ToolScanMainModel.Result.Type?) {
        voiceType = it
        val list = it?.list
        if (list.isNullOrEmpty()) {
            return
        }
        for (item in list) {
            if (item.aiType == 303) {
                mViewModel.selectedType = item
                Log.e("gaohua", "item:${GsonUtils.toJson(item)}")
            }
        }
    }


    private fun onSaveRecordResult(it: BaseRequestModel) {
        val popupBuilder = XPopup.Builder(mActivity)
        // The interstitial in slot 11012 is tied to the dialog's callback and only shows when the
        // config switch is 1 or more.
        val dialog = FeedSaveRecordDialog(mActivity, "记录已保存，可在个人中心查看") {
            if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch >= 1) {
                showInterstitialAd(11012)
            }
        }
        popupBuilder.asCustom(dialog)
        dialog.show()
        // Any result from the view model counts as saved; the content of the BaseRequestModel is
        // not checked.
        saved = true
    }

    /**
     * Every message with a non-null obj replaces the hint text. Only text without the no-result
     * phrase marks a result and may touch the use count.
     */
    private fun handleMsg(msg: Message) {
        if (msg.obj != null) {
            mViewModel.hintLiveData.value = msg.obj.toString()
            if (mViewModel.hintLiveData.value?.contains("没有识别结果") == false) {
                //不包含没有识别结果
                Log.e("gaohua", "msg-arg:${msg.arg1}")
                Log.e("gaohua", "result:${mViewModel.hintLiveData.value}")
                hasResult = true
                updateButtonStyles()
                // Only arg1 6 runs the unlock and count logic; other values just update the text
                // and buttons.
                if (msg.arg1 == 6) {
                    activity?.supportFragmentManager?.fragments?.apply {
                        if (isNotEmpty()) {
                            val mainFragment = get(0) as ToolMainFragment

                            // The main fragment decides from selectedType whether an ad unlock is
                            // needed, and that answer also drives the save state.
                            val showDialog = mainFragment.mViewModel.needsUnlockAd(mViewModel.selectedType!!)
                            mViewModel.saveStateLiveData.value = showDialog

                            //只有当对应类型没有做看广告免费的时候。才做次数的存储
                            if (!showDialog) {
                                val adFinish = SpUtils.getBoolean(
                                    "${mViewModel.selectedType?.aiType}_ad_finish_today", false
                                )
                                // Example: a stored 3 becomes 2 below; a stored 0 stays 0, since
                                // the count is only lowered while positive.
                                var leftUseCount = SpUtils.getInt("${mViewModel.selectedType?.aiType}", 0)

                                val freeUseCount = SpUtils.getInt("new_free_num", 0) - 1
                                if (!adFinish) {
                                    if (freeUseCount < 0) {
                                        //新用户免费使用次数消耗完
                                        if (leftUseCount > 0) {
                                            //本地次数大于0的时候，做一下存储
                                            leftUseCount -= 1
                                            Log.e("gaohua", "voice-leftUseCount:${leftUseCount}")
                                            SpUtils.putInt("${mViewModel.selectedType?.aiType}", leftUseCount)
                                        }



                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    private fun setupPressedView() {
        mDatabind.pressedView.setCallback(object : PressedView.RecordCallback {
            override fun onRecordStart() {
                // Without the permission nothing is recorded and a request or the settings dialog
                // follows; the click event is logged in both cases.
                if (hasRecordPermission()) {
                    mDatabind.editText.isCursorVisible = false
                    mViewModel.hintLiveData.value = "请输入语音进行识别"
                    // Must be cleared before the thread starts, otherwise its loop would end on
                    // its first check.
                    volumeStopped = false
                    mViewModel.saveStateLiveData.value = false
                    // A new VolumeThread is started on every press.
                    VolumeThread().start()
                    startRecognition()
                } else {
                    requestRecordPermission()
                }
                AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "yysb-speech-click")
            }

            override fun onRecordSend() {
                // Setting the flag ends the volume loop within one 300 ms pass. Send then goes
                // through stopRecognition, while cancel goes through finishRecognition.
                volumeStopped = true
                stopRecognition()
                AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "yysb-identify-click")
            }

            override fun onRecordCancel() {
                volumeStopped = true
                finishRecognition()
            }
        })
    }

    // 更新按钮样式的方法
    private fun updateButtonStyles() {
        // Active style once a result exists, grey style before that.
        if (hasResult) {
            setSelectedButtonStyles(
                mDatabind.shapeLinearLayout, mDatabind.shapeLinearLayoutSecond
            )
        } else {
            resetButtonStyles(
                mDatabind.shapeLinearLayout, mDatabind.shapeLinearLayoutSecond
            )
        }
    }


    /**
     * The loop checks volumeStopped before each pass, so it runs until send or cancel sets the
     * flag.
     */
    inner class VolumeThread : Thread() {
        override fun run() {
            super.run()
            while (!volumeStopped) {
                try {
                    bm.runOnUiThread {
                        // A random value from 0 to 29999 inclusive, fed to the view's volume
                        // display.
                        val volume = (Math.random() * 30000).toInt()
                        mDatabind.pressedView.setVolume(volume)
                    }
                    Thread.sleep(300)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

            }
        }

    }

    /**
     * Sets up the record callbacks, shows the banner and takes the current type value at once,
     * before the observer delivers it.
     */
    override fun initData() {
        setupPressedView()
        val bannerAdPresenter = BannerAdPresenter(mActivity)
        bannerAdPresenter.setAdType(1, "语音识别页面")
        bannerAdPresenter.show(mDatabind.frameLayout, mActivity)

        voiceType = appViewModel.currentTypeLiveData.value


    }

    inner class ProxyClick {
        @SuppressLint("SetTextI18n")
        fun copyText() {
            if (!hasResult) {
                ToastUtils2.show("请先完成识别")
                return
            }
            // Copies the hint text, which holds the latest recognition text, not the possibly
            // edited box.
            val clipData = ClipData.newPlainText("data", mViewModel.hintLiveData.value)
            clipboardManager?.setPrimaryClip(clipData)
            ToastUtils2.show("文本已复制")
        }

        fun openUserCenter() {
            activity?.apply {
                UserCenterDialog.showPopup(this)
            }
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "mypage-click")
        }

        fun openLanguageSelector() {
            val popupBuilder = XPopup.Builder(mActivity)
            val dialog = SelectLanguageDialog(mActivity) {
                // Reads the same SpUtils key as getRecognitionLanguageCode, with the same default,
                // so the label and the next start match.
                mViewModel.languageLiveData.value = SpUtils.getString("SELECT_BAIDU_LANGUAGE", "普通话")
            }
            popupBuilder.asCustom(dialog)
            dialog.show()
        }

        /**
         * Stores selectedType as the main fragment's current item. Then either shows the main
         * fragment's unlock ad or, when no ad is needed, puts the recognized text into the box.
         */
        fun confirmVoiceResult() {
            Log.e("gaohua", "voiceList:${voiceType}")
            if (voiceType == null || voiceType?.list?.isEmpty() == true) {
                return
            }
            val fragments = activity?.supportFragmentManager?.fragments
            if (fragments!!.size > 0) {
                val mainFragment = fragments[0] as ToolMainFragment
                mainFragment.mViewModel.currentItem = mViewModel.selectedType
                val showDialog = mainFragment.mViewModel.needsUnlockAd(mViewModel.selectedType!!)
                if (showDialog) {
                    mainFragment.showDefaultUnlockAd()
                } else {
                    mDatabind.editText.setText(mViewModel.hintLiveData.value)
                }
            }

        }

        @SuppressLint("SetTextI18n")
        fun saveText() {
            if (!hasResult) {
                ToastUtils2.show("请先完成识别")
                return
            }
            // Checks in order: a result exists, the box is not empty, and the text has not been
            // saved yet.
            if (TextUtils.isEmpty(mDatabind.editText.text.toString())) {
                ToastUtils2.show("暂不支持保存")
                return
            }
            if (saved) {
                ToastUtils2.show("已保存")
            } else {
                // 303 is the same aiType that onVoiceTypeChanged looks for.
                mViewModel.requestToolVoiceScan(mDatabind.editText.text.toString(), "303")
            }

        }

        @SuppressLint("SetTextI18n")
        fun enableCursor() {
            mDatabind.editText.isCursorVisible = true
        }
    }


    override fun onResume() {
        super.onResume()
        StatusBarUtils.setLightMode(mActivity)
        AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "yysbpage-show")
        UserCenterDialog.showAdIfNeeded()
        // On the first resume, with the switch at 1 or more, the ad in slot 11021 shows when
        // TimeUtils.isToday says the stored time is not today. The current time in milliseconds is
        // stored first.
        if (firstResume) {
            firstResume = false
            if (AppConfigModel.mAppConfigBean.wzsb_yysb_cqp_switch >= 1) {
                if (!TimeUtils.isToday(SpUtils.getLong("LAST_START_TIME_SECOND", 0L))) {
                    SpUtils.putLong("LAST_START_TIME_SECOND", System.currentTimeMillis())
                    showInterstitialAd(11021)
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        recognizer?.destroy()
        Log.d(logTag, "onDestory")
    }

    override fun onPause() {
        super.onPause()
        // Cancels the press state on the record view when the fragment pauses.
        mDatabind.pressedView.cancel()
    }


    private var clipboardManager: ClipboardManager? = null
    /**
     * Each layout gets a white fill and a 1-width blue stroke, and build() applies it. The two
     * labels turn blue and the copy and save icons switch to their active images.
     */
    private fun setSelectedButtonStyles(vararg layouts: ShapeLinearLayout) {
        for (layout in layouts) {
            layout.shapeDrawableBuilder.apply {
                setFillColor(Color.parseColor("#FFFFFF"))
                setStrokeColor(Color.parseColor("#FF1266FA"))
                setStrokeWidth(1)
                build()
            }
        }
        mDatabind.textViewFirst.setTextColor(Color.parseColor("#FF1266FA"))
        mDatabind.textViewSecond.setTextColor(Color.parseColor("#FF1266FA"))
        ImageLoader2.loadImage(mActivity, R.drawable.ic_fuzhi, mDatabind.imageViewStart)
        ImageLoader2.loadImage(mActivity, R.drawable.ic_baocun, mDatabind.imageViewEnd)
    }

    // 重置按钮的样式为未选中状态
    private fun resetButtonStyles(vararg layouts: ShapeLinearLayout) {

        // Light fill with no stroke, grey labels and grey icon images; these are the styles used
        // before any result.
        for (layout in layouts) {
            layout.shapeDrawableBuilder.apply {
                setFillColor(Color.parseColor("#F7F9FF"))
                setStrokeWidth(0)
                build()
            }
        }


        mDatabind.textViewFirst.setTextColor(Color.parseColor("#ffa9b6cc"))
        mDatabind.textViewSecond.setTextColor(Color.parseColor("#ffa9b6cc"))
        ImageLoader2.loadImage(mActivity, R.drawable.ic_fuzhi_zhihui, mDatabind.imageViewStart)
        ImageLoader2.loadImage(mActivity, R.drawable.ic_baocun_zhihui, mDatabind.imageViewEnd)
    }

    private val logTag = "ActivityAbstractRecog"

    /**
     * 创建识别引擎
     */
    private fun initRecognizer() {
        // The listener wraps the fragment handler, so engine events reach handleMsg.
        val listener = RecogListener(handler)
        recognizer = RecogEngine(mActivity, listener)
    }

    private fun stopRecognition() {
        recognizer?.stop()
    }

    companion object {
        private const val RECORD_AUDIO_REQUEST_CODE = 1001
    }


    private fun hasRecordPermission(): Boolean {
        return requireActivity().checkSelfPermission(RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }

    // 根据当前选择的语言，获取对应的语言代码
    private fun getRecognitionLanguageCode(): String {
        // The choice is stored by SelectLanguageDialog under this key; any value besides the three
        // listed falls through to the last code.
        val currentLanguage = SpUtils.getString("SELECT_BAIDU_LANGUAGE", "普通话")
        return when (currentLanguage) {
            "普通话" -> "1537" // 普通话
            "粤语" -> "1637" // 粤语
            "英语" -> "1737" // 英语
            else -> "1837" // 默认
        }
    }

    /**
     * Starts from OnlineRecogParams read from default shared preferences. Then appid, key, secret
     * and asr.start are written over any values loaded from there.
     */
    private fun buildRecognizerParams(): MutableMap<String, Any> {
        val preference = PreferenceManager.getDefaultSharedPreferences(mActivity)
        val params = OnlineRecogParams().fetch(preference)
        params["appid"] = SpeechParams.getAppId()
        params["key"] = SpeechParams.getAk()
        params["secret"] = SpeechParams.getSk()
        params["asr.start"] = getRecognitionLanguageCode()
        return params
    }


}
