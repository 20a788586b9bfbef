/*
 * Runs the tool home screen: a 4-column grid and a 2-column grid of tool items, plus banner,
 * interstitial and rewarded ads and a free-use countdown. The ViewModel's LiveData fills both
 * grids and the free-use state, and the observers in createObserver decide which home dialogs
 * appear. A tapped item is routed by its aiType. It either opens an unlock dialog or starts a page
 * through BaseReplaceFragmentActivity. Every route first stores the item in
 * mViewModel.currentItem, which the later page-opening and ad calls read back. Pages started with
 * scanLauncher or measureLauncher report back after 200 ms, and those callbacks either reshow the
 * free-use dialog or count returns toward a full-screen ad.
 */
package com.garrilix.znsm.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.ad.msdk.presenter.BannerAdPresenter2
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.appViewModel
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DateUtils2
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.jxjb.ui.dialog.HomeFreeUseDialog
import com.garrilix.jxjb.ui.dialog.HomeFreeUseTipDialog
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smzs.ui.fragment.FeedCardScanFragment
import com.garrilix.smzs.ui.fragment.FeedScanFragment
import com.garrilix.smzs.ui.fragment.FeedThermometryFragment
import com.garrilix.znsm.databinding.ToolMainFragmentBinding
import com.garrilix.znsm.measure_distance.MeasureDistanceFragment
import com.garrilix.znsm.ui.adapter.ToolMainMoreAdapter
import com.garrilix.znsm.ui.adapter.ToolMainScanAdapter
import com.garrilix.znsm.ui.dialog.AiDrawLimitDialog
import com.garrilix.znsm.ui.dialog.ScanUnlockDialog
import com.garrilix.znsm.ui.dialog.UserCenterDialog
import com.garrilix.znsm.viewmodel.ToolMainViewModel
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.GsonUtils
import unnamed.AnalyticsAgent
import unnamed.ImageLoader2
import unnamed.RunnableTask
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.TaskUtils
import unnamed.setTopPadding

/**
 * 图片识别页面
 */
class ToolMainFragment : BaseDbFragment<ToolMainViewModel, ToolMainFragmentBinding>() {

    /**
     * Only the first onResume clears this; every later resume checks the old-photo and face-swap
     * ad flags on appViewModel.
     */
    private var isFirstResume: Boolean = true
    private val mainScanAdapter by lazy { ToolMainScanAdapter() }
    private val mainMoreAdapter by lazy { ToolMainMoreAdapter() }
    /**
     * Both launchers are assigned in initView, and the page-opening methods dereference them with
     * !!, so no item can be opened before initView has run.
     */
    private var scanLauncher: ActivityResultLauncher<Intent>? = null
    private var measureLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Stored when the unlock dialog is shown, so the showFreeDialogLiveData observer can later
     * open the scan page with the same type the click used.
     */
    private var pendingScanType: ToolScanMainModel.Result.Type? = null
    /**
     * Set as soon as the delayed banner load is scheduled, so repeated onResume calls on the same
     * instance never request a second top banner.
     */
    private var hasLoadedTopAd = false

    //首页多功能弹框
    private var homeDialogPending = true

    /**
     * Passed to the binding through setProxyClick in initView.
     */
    inner class ClickHandler {

        fun openOnlineService() {
            // Reads the service URL at click time instead of observing it, so the value is
            // whatever the ViewModel holds at that moment.
            val value = mViewModel.keFuUrlLiveData.value
            WebViewActivity.start(mActivity, value, "在线客服", true)
        }

        fun onMyPageClick() {
            // The dialog needs an attached activity, but the analytics event is sent either way.
            activity?.let { UserCenterDialog.showPopup(it) }
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "mypage-click")
        }
    }

    private fun loadTopAd() {
        // If mAppConfigBean is null, the safe call yields null, which is not 0, so loading
        // continues.
        if (AppConfigModel.mAppConfigBean?.smjlsydt_switch == 0) {
            return
        } else {
            if (hasLoadedTopAd) {
                return
            }

            // onStop 标记为非首次后，再次进入才加载顶部广告
            if (!SpUtils.getBoolean("IS_FIRST_TO_MAIN", true)) {
                // The 500 ms delay runs in lifecycleScope, so the coroutine is cancelled if the
                // fragment is destroyed first. Example: on the first visit IS_FIRST_TO_MAIN is
                // still true and nothing loads. onStop then stores false, and the next resume
                // shows the banner.
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(500)
                    BannerAdPresenter2.getInstance(mActivity).apply {
                        setup(false, "图像识别页面", "")
                        showBanner(mActivity, mDatabind.flAd)
                    }
                }
                hasLoadedTopAd = true
            }
        }

    }

    /**
     * Wires every ViewModel stream to the UI and dialogs. The list observers use
     * viewLifecycleOwner, and the others use the fragment itself.
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.resultLiveData.observe(this) {
            // Visibility and loading both depend on zfb_icon_activist_url, but the image actually
            // loaded is zfb_icon.
            mDatabind.zfbIv.visibility =
                if (TextUtils.isEmpty(it.zfb_icon_activist_url)) View.GONE else View.VISIBLE
            if (!TextUtils.isEmpty(it.zfb_icon_activist_url)) {
                ImageLoader2.loadImage(context, it.zfb_icon, mDatabind.zfbIv)
            }
        }

        mViewModel.itemListLiveData.observe(viewLifecycleOwner) {
            if (it.isEmpty()) return@observe
            // Only the first item with aiType 108 is changed, because of the break. spanSize 4
            // makes it fill a whole row of the 4-column grid through the span lookup in
            // initRecyclerViews. The list objects are changed in place before setList.
            for (i in it.indices) {
                if (it[i].aiType == 108) {
                    it[i].itemType = 0
                    it[i].spanSize = 4
                    break
                }
            }
            mainScanAdapter.setList(it)
        }

        mViewModel.secondListLiveData.observe(viewLifecycleOwner) {
            mainMoreAdapter.setList(it)
        }

        mViewModel.freeInfoLiveData.observe(this) {
            val count = it?.count!!
            // Example: count 5 starts a 5-unit countdown. If type is 1 and isNew is true,
            // cur_tan_num is reset to 0 and the free-use dialog opens. Otherwise, or when count is
            // 0, the automatic home dialogs show once.
            if (count > 0) {
                mViewModel.startCountDown(count)
                if (it.type != null && it.type == 1 && it.isNew == true) {
                    homeDialogPending = false
                    SpUtils.putInt("cur_tan_num", 0)//首次进入免费使用弹窗
                    showHomeFreeUseDialog()
                } else {
                    if (homeDialogPending) {
                        homeDialogPending = false
                        showHomeDialogs()
                    }
                }
            } else {
                if (homeDialogPending) {
                    homeDialogPending = false
                    showHomeDialogs()
                }
            }
        }

        mViewModel.freeNumLiveData.observe(this) {
            // Every emission opens the tip dialog with the emitted number.
            showHomeFreeTipDialog(it)
        }

        //倒计时
        mViewModel.countdownTextLiveData.observe(this){
            if (it=="-1"){
                // "-1" marks the end of the countdown. The count is zeroed on the held object
                // without re-emitting, so the observer above does not rerun, but later reads of
                // count, such as the fallback in showHomeFreeUseDialog, see 0.
                mViewModel.freeInfoLiveData.value?.let { value ->
                    value.count = 0
                }
            }
        }

        //免费使用展示Dialog
        mViewModel.showFreeDialogLiveData.observe(this) { _ ->
            val aiType = mViewModel.currentItem?.aiType
            // Uses the same aiType routing as the grid clicks. Any other type opens the scan page
            // with pendingScanType, which only onScanItemClick and launchScanItem set.
            when (aiType) {
                401 -> openCardScanPage()
                402 -> openMeasureDistancePage()
                403 -> openFeedScanPage()
                109 -> openOldPicPage()
                else -> openScanFragment(pendingScanType)
            }
        }


    }

    //卡证
    private fun openCardScanPage() {
        val cardScanFragment =
            FeedCardScanFragment.newInstance(mViewModel.currentItem, false)
        // Results come back to the scanLauncher callback, which refreshes the main data and
        // applies the free-use or return-ad logic.
        BaseReplaceFragmentActivity.start(cardScanFragment, activity, scanLauncher!!)
    }

    //喂图
    private fun openFeedScanPage() {
        // Takes the first entry of sideTypeLiveData, not currentItem. aiType becomes -1 when that
        // list is null or empty.
        val aiType = mViewModel.sideTypeLiveData.value?.list?.getOrNull(0)?.aiType ?: -1
        val list3 = mViewModel.sideTypeLiveData.value?.list?.getOrNull(0)
        val mainFragment = FeedScanFragment.factory.newInstanceWithSelectedItem(
            aiType,
            list3,
            mViewModel.sideTypeLiveData.value,
            false,
            true
        )
        BaseReplaceFragmentActivity.start(mainFragment, activity, scanLauncher!!)
    }

    //AI画图次数用完弹框
    private fun showAiDrawLimitDialog() {
        activity?.let {
            XPopup.Builder(it).run {
                // Can't be dismissed by tapping outside, and shows a shadow behind it.
                dismissOnTouchOutside(false)
                hasShadowBg(true)
                val dialog = AiDrawLimitDialog(it)
                asCustom(dialog)
                dialog.show()
            }
        }
    }

    //老照片
    private fun openOldPicPage() {
        // Started without a launcher, so no result callback runs when the user returns; the only
        // follow-up here is the oldPicAdLiveData check in onResume.
        startFragment(ToolStartOldPicFragment())
    }

    //首页自动弹框
    private fun showHomeDialogs() {
        // Returns immediately when ads are disabled. qdapp_cqp_switch takes priority, and the
        // daily branch is checked only when it is not 1. The daily ad is skipped only when
        // DateUtils2.hasShownToday(66) is true and KEY_HOME_PAGE is non-empty.
        if (AppConstants.isAdDisabled()) return
        val mAppConfigBean = AppConfigModel.mAppConfigBean
        if (mAppConfigBean.qdapp_cqp_switch == 1) {//启动app
            mViewModel.showFullSingleAd(requireActivity(), 10025)
        } else if (mAppConfigBean.mtscjrsy_cqp_switch == 1) {//每天首次进入首页
            if (DateUtils2.hasShownToday(66) && !TextUtils.isEmpty(
                    SpUtils.getString(
                        "KEY_HOME_PAGE",
                        ""
                    )
                )
            ) {
                return
            }
            if (isInvalid()) return
            mViewModel.showFullSingleAd(requireActivity(), 10026)
            // Today's date is stored after the ad request so the daily check can skip further
            // attempts.
            SpUtils.putString("KEY_HOME_PAGE", DateUtils2.getCurrentDate());
        }
    }

    /**
     * 加载每日免费次数弹框
     */
    private fun showHomeFreeUseDialog() {
        if (!ClickUtils.isValidClick()) return
        // Falls back to the free count as a Long when no countdown value has been published yet,
        // so a count of 3 becomes 3L.
        val countdownValue =
            mViewModel.countdownLiveData.value ?: (mViewModel.freeInfoLiveData.value?.count!! * 1L)
        activity?.let { activity ->
            XPopup.Builder(activity).run {
                dismissOnTouchOutside(false)
                hasShadowBg(false)
                val popupMain = HomeFreeUseDialog(activity, countdownValue) {
                    if (isInvalid()) return@HomeFreeUseDialog
                    when (it) {
                        0 -> {//每日免费使用
                            Log.e("devtag","cur_tan_num:"+SpUtils.getInt("cur_tan_num", 0))
                            // cur_tan_num is 0 on the new-user dialog and is incremented right
                            // after each dialog shown on a scan return. Example: after the first
                            // return it is 1, so choosing 0 in that dialog shows ad 10023, while
                            // choosing 0 in the first dialog does not.
                            if (SpUtils.getInt("cur_tan_num", 0) == 1) {
                                mViewModel.showFullSingleAd(
                                    requireActivity(),
                                    10023
                                )
                            }
                        }
                        1 -> {//视频解锁
                            mViewModel.showVideoAd(
                                requireActivity(),
                                AdActionCodes.REQUEST_FREE_UNLOCK,
                                1
                            )
                        }
                        2 -> {//倒计时完成
                            // The count is zeroed in place before the ad request, as in the
                            // countdown observer.
                            mViewModel.freeInfoLiveData.value?.count = 0
                            mViewModel.showFullSingleAd(
                                requireActivity(),
                                10023
                            )
                        }
                    }
                }
                asCustom(popupMain)
                popupMain.show()
            }
        }
    }


    /**
     * 加载每日提示次数弹框
     */
    private fun showHomeFreeTipDialog(freeNum: Int) {
        if (!ClickUtils.isValidClick()) return
        activity?.let { activity ->
            XPopup.Builder(activity).run {
                dismissOnTouchOutside(false)
                hasShadowBg(false)
                val popupMain = HomeFreeUseTipDialog(activity, freeNum) {
                    if (isInvalid()) return@HomeFreeUseTipDialog
                    when (it) {
                        // Choice 0 requests ad 10027. Any other choice runs the first main-grid
                        // item through launchScanItem, which may still show the unlock dialog.
                        0 -> {//激励广告
                            mViewModel.showFullSingleAd(
                                requireActivity(),
                                10027
                            )
                        }
                        else -> {//免广告
                            val itemList = mViewModel.itemListLiveData.value
                            // This branch does nothing when the item list is empty.
                            if (itemList?.size!! > 0) {
                                launchScanItem(itemList[0])
                            }
                        }
                    }
                }
                asCustom(popupMain)
                popupMain.show()
            }
        }
    }

    //显示插屏广告
    private fun showInterstitialAd(actionCode: Int) {
        // The ad is skipped when isInvalid() is true.
        if (isInvalid()) return
        InterFullSinglePresenter.getInstance(mActivity).showAd(actionCode, mActivity)
    }

    fun showUnlockDialog(
        aiType: Int, adType: Int = AdActionCodes.AD_REWARDED
    ) {
        // Returns early, showing nothing, when ClickUtils.isValidClick() is false.
        if (!ClickUtils.isValidClick()) return
        activity?.let { activity ->
            XPopup.Builder(activity).run {
                dismissOnTouchOutside(false)

                val unlockDialog = ScanUnlockDialog(activity, aiType) {
                    if (isInvalid()) return@ScanUnlockDialog
                    when (it) {
                        // Choice 1 requests a rewarded video using both the adType parameter and
                        // the ad type of currentItem. Any other choice counts as a close.
                        1 -> {
                            mViewModel.showVideoAd(
                                requireActivity(),
                                adType,
                                mViewModel.currentItem?.adType!!
                            )
                        }
                        else -> {
                            val perChapin = mViewModel.currentItem?.is_close_tan_num
                            Log.e("devtag","perChapin:"+perChapin)
                            // Closes are counted in tool_close_count. Example: with
                            // is_close_tan_num 3, the third close shows ad 10032 and resets the
                            // counter to 0. A value of 0 or less never triggers the ad.
                            var count = SpUtils.getInt("tool_close_count", 0) + 1
                            Log.e("devtag","count:"+count)
                            SpUtils.putInt("tool_close_count", count)
                            if (perChapin!! > 0 && count >= perChapin) {
                                SpUtils.putInt("tool_close_count", 0)
                                mViewModel.showFullSingleAd(requireActivity(), 10032)
                            }
                        }
                    }
                }
                asCustom(unlockDialog)
                unlockDialog.show()
            }
        }
    }

    /**
     * Same flow as launchScanItem. The only difference is the default type, secondTypeLiveData
     * here, used by the bottom grid.
     */
    fun onScanItemClick(
        itemData: ToolScanMainModel.Result.Type.MyList,
        type: ToolScanMainModel.Result.Type? = mViewModel.secondTypeLiveData.value
    ) {
        mViewModel.currentItem = itemData
        var isUnlockNeeded = false
        isUnlockNeeded = mViewModel.needsUnlockAd(itemData)
        // The unlock dialog appears only when is_tan_ad_unlock is non-zero and needsUnlockAd
        // agrees. Otherwise the scan page opens directly.
        if (itemData.is_tan_ad_unlock != 0 && isUnlockNeeded) {
            pendingScanType = type
            showUnlockDialog(itemData.aiType)
        } else {
            openScanFragment(type)
        }
    }

    /**
     * Used by the top grid and the tip dialog. Its default type comes from mainTypeLiveData.
     */
    fun launchScanItem(
        itemData: ToolScanMainModel.Result.Type.MyList,
        type: ToolScanMainModel.Result.Type? = mViewModel.mainTypeLiveData.value
    ) {
        mViewModel.currentItem = itemData
        var isUnlockNeeded = false
        isUnlockNeeded = mViewModel.needsUnlockAd(itemData)
        if (itemData.is_tan_ad_unlock != 0 && isUnlockNeeded) {
            pendingScanType = type
            showUnlockDialog(itemData.aiType)
        } else {
            openScanFragment(type)
        }
    }

    //喂图、化验单
    fun onFeedScanItemClick(itemData: ToolScanMainModel.Result.Type.MyList) {
        // Feed scan items skip the unlock check entirely.
        mViewModel.currentItem = itemData
        openFeedScanPage()
    }

    //卡证
    fun onCardScanItemClick(itemData: ToolScanMainModel.Result.Type.MyList) {
        // Card, old-photo and measure clicks follow the same unlock pattern but leave
        // pendingScanType alone, because their routes in the showFreeDialogLiveData observer
        // ignore it.
        mViewModel.currentItem = itemData
        var isUnlockNeeded = false
        isUnlockNeeded = mViewModel.needsUnlockAd(itemData)
        if (itemData.is_tan_ad_unlock != 0 && isUnlockNeeded) {
            showUnlockDialog(itemData.aiType, AdActionCodes.AD_REWARDED)
        } else {
            openCardScanPage()
        }
    }

    //老照片
    fun onOldPicItemClick(
        itemData: ToolScanMainModel.Result.Type.MyList,
    ) {
        mViewModel.currentItem = itemData
        var isUnlockNeeded = false
        isUnlockNeeded = mViewModel.needsUnlockAd(itemData)
        if (itemData.is_tan_ad_unlock != 0 && isUnlockNeeded) {
            showUnlockDialog(itemData.aiType, AdActionCodes.AD_REWARDED)
        } else {
            openOldPicPage()
        }
    }

    //测距
    fun onMeasureItemClick(
        itemData: ToolScanMainModel.Result.Type.MyList,
    ) {
        mViewModel.currentItem = itemData
        var isUnlockNeeded = false
        isUnlockNeeded = mViewModel.needsUnlockAd(itemData)
        if (itemData.is_tan_ad_unlock != 0 && isUnlockNeeded) {
            showUnlockDialog(itemData.aiType, AdActionCodes.AD_REWARDED)
        } else {
            openMeasureDistancePage()
        }
    }

    /**
     * Requires currentItem to be set, because its adType is force-unwrapped.
     */
    fun showDefaultUnlockAd() {
        mViewModel.showVideoAd(
            requireActivity(),
            AdActionCodes.AD_REWARDED,
            mViewModel.currentItem?.adType!!
        )
    }

    private fun openScanFragment(type: ToolScanMainModel.Result.Type?) {
        // Shares the "scanFragment" key and the 800 value with openMeasureDistancePage.
        if (!ClickUtils.isValidClick("scanFragment", 800)) return
        val aiType = mViewModel.currentItem?.aiType
        // aiType is force-unwrapped, so currentItem must be set before this is called.
        val mainFragment = FeedScanFragment.factory.newInstanceWithSelectedItem(
            aiType!!,
            mViewModel.currentItem,
            type
        )
        BaseReplaceFragmentActivity.start(mainFragment, activity, scanLauncher!!)
    }

    private fun openMeasureDistancePage() {
        if (!ClickUtils.isValidClick("scanFragment", 800)) return
        // The whole current item travels as JSON under "measure_data", and the result returns
        // through measureLauncher.
        val measureData = GsonUtils.toJson(mViewModel.currentItem)
        val bundle = Bundle()
        bundle.putString("measure_data", measureData)
        val measureDistanceFragment = MeasureDistanceFragment()
        BaseReplaceFragmentActivity.start(
            measureDistanceFragment,
            activity,
            bundle,
            measureLauncher!!
        )
    }

    /**
     * Both requests are repeated whenever setUserVisibleHint reports the page visible.
     */
    override fun initData() {
        mViewModel.requestMain()
        mViewModel.requestHomeFreeInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ClickHandler())
        mViewModel.checkAdType3Unlock()
        StatusBarUtils.setTransparent(mActivity)
        mDatabind.flTranslucent.setTopPadding(StatusBarUtils.getStatusBarHeight(mActivity))
        // The callback waits 200 ms and bails out if the fragment is invalid. If the countdown is
        // running and cur_tan_num is below the limit, the free-use dialog shows and cur_tan_num
        // grows by one. Otherwise returns are counted. Example: with home_per_chapin 3, the third
        // return shows ad 10024 and resets back_from_scan_count, and 0 disables the ad.
        scanLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            TaskUtils.postDelayed(object : RunnableTask() {
                override fun run() {
                    if (isInvalid()) return

                    mViewModel.requestMain()

                    val tempNum = SpUtils.getInt("cur_tan_num", 0)
                    val countdown = mViewModel.countdownLiveData.value ?: 0L
                    val limit = mViewModel.freeInfoLiveData.value?.limit ?: 0
                    if (countdown > 0 && tempNum < limit) {
                        showHomeFreeUseDialog()
                        SpUtils.putInt("cur_tan_num", tempNum + 1)
                    } else {
                        val everyNumScan = AppConfigModel.mAppConfigBean.home_per_chapin
                        val backScanCount = SpUtils.getInt("back_from_scan_count", 0) + 1
                        SpUtils.putInt("back_from_scan_count", backScanCount)
                        if (everyNumScan > 0 && backScanCount >= everyNumScan) {
                            SpUtils.putInt("back_from_scan_count", 0)
                            mViewModel.showFullSingleAd(
                                requireActivity(),
                                10024
                            )
                        }
                    }
                }
            }, 200)
        }
        // Unlike the scan callback, this one does not call requestMain.
        measureLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            TaskUtils.postDelayed(object : RunnableTask() {
                override fun run() {
                    if (isInvalid()) return
                    val tempNum = SpUtils.getInt("cur_tan_num", 0)
                    val countdown = mViewModel.countdownLiveData.value ?: 0L
                    val limit = mViewModel.freeInfoLiveData.value?.limit ?: 0
                    // Uses the same limit check as the scan return. Measure returns are counted
                    // separately, under back_from_measure_count.
                    if (countdown > 0 && tempNum < limit) {
                        showHomeFreeUseDialog()
                        SpUtils.putInt("cur_tan_num", tempNum + 1)
                    } else {
                        // psjmfhsy_cp_rate plays the same role as home_per_chapin, and it triggers
                        // ad 10031 instead of 10024.
                        val everyNumScan = AppConfigModel.mAppConfigBean.psjmfhsy_cp_rate
                        val backScanCount = SpUtils.getInt("back_from_measure_count", 0) + 1
                        SpUtils.putInt("back_from_measure_count", backScanCount)
                        if (everyNumScan > 0 && backScanCount >= everyNumScan) {
                            SpUtils.putInt("back_from_measure_count", 0)
                            mViewModel.showFullSingleAd(
                                requireActivity(),
                                10031
                            )
                        }
                    }
                }
            }, 200)
        }
        initRecyclerViews()
        mDatabind.zfbIv.setOnClickListener {
            val result = mViewModel.resultLiveData.value
            // Nothing happens unless a result is loaded and its activity URL is non-empty. The
            // URL, an empty title, isShow false and Task "H5" are sent as extras.
            if (result != null) {
                if (!TextUtils.isEmpty(result.zfb_icon_activist_url)) {
                    val intent2 = Intent(context, WebViewActivity::class.java)
                    val bundle = Bundle()
                    Log.e("devtag","zfb_icon_activist_url:"+result.zfb_icon_activist_url)
                    bundle.putString("Url", result.zfb_icon_activist_url)
                    bundle.putString("Title", "")
                    bundle.putBoolean("isShow", false)
                    bundle.putString("Task", "H5")
                    intent2.putExtras(bundle)
                    context?.startActivity(intent2)
                }
            }
        }
    }

    private fun initRecyclerViews() {
        // The top grid has 4 columns, with widths taken from each item's spanSize. The bottom grid
        // uses 2 columns with the default width of 1.
        mDatabind.rvTopScan.init(GridLayoutManager(context, 4), mainScanAdapter, false)
        mainScanAdapter.setGridSpanSizeLookup { _, _, position ->
            val item = mainScanAdapter.data[position]
            item.spanSize
        }
        mainScanAdapter.setOnItemClickListener { _, _, position ->
            if (ClickUtils.isValidClick("goToScanPage", 800)) {
                val item = mainScanAdapter.data[position]
                // aiType 109, 401, 402 and 403 go to their own handlers. Any other type goes
                // through launchScanItem with the main type.
                when (mainScanAdapter.data[position].aiType) {
                    109 -> onOldPicItemClick(item)
                    401 -> onCardScanItemClick(item)
                    402 -> onMeasureItemClick(item)
                    403 -> onFeedScanItemClick(item)
                    else -> launchScanItem(item)
                }
            }
        }
        mDatabind.rvBottomScan.init(GridLayoutManager(context, 2), mainMoreAdapter, false)
        mainMoreAdapter.setOnItemClickListener { _, _, position ->
            if (ClickUtils.isValidClick("goToScanPage", 800)) {
                val item = mainMoreAdapter.data[position]
                when (item.aiType) {
                    109 -> onOldPicItemClick(item)
                    501 -> startFragment(FeedThermometryFragment.newInstance(item))
                    701 -> {
                        // With no remaining uses, the limit dialog shows and the return exits the
                        // click lambda. Otherwise AI drawing runs under scanLauncher, so returning
                        // triggers the scan-return logic.
                        if (item.total_num == 0) {
                            showAiDrawLimitDialog()
                            return@setOnItemClickListener
                        }
                        val aiDrawFragment = AiDrawFragment()
                        BaseReplaceFragmentActivity.start(aiDrawFragment, activity, scanLauncher!!)
                    }
                    702 -> {
                        // The limit dialog also shows when faceSwapFlag is true. Otherwise the
                        // flag is set to false before the face-swap page opens.
                        if (item.total_num == 0 || appViewModel.faceSwapFlag.value == true) {
                            showAiDrawLimitDialog()
                        } else {
                            appViewModel.faceSwapFlag.value = false
                            startFragment(ToolFaceSwapperFragment())
                        }
                    }
                    else -> {
                        onScanItemClick(item)
                    }
                }
            }
        }
    }

    /**
     * Runs on every resume: status bar setup, top banner check and the user-center ad check.
     */
    override fun onResume() {
        super.onResume()
        Log.e("devtag", "onResume---------")
        StatusBarUtils.initStatusBar(mActivity)
        loadTopAd()
        UserCenterDialog.showAdIfNeeded()
        if (isFirstResume) isFirstResume = false
        else {
            val oldPicAdLiveData = appViewModel.oldPicAdLiveData.value
            // Each flag is reset right after its interstitial is requested, so one set flag yields
            // one ad.
            if (oldPicAdLiveData == true) {
                showInterstitialAd(110016)
                appViewModel.oldPicAdLiveData.value = false
                Log.d("isShowScanOldPicAd", "onResume: 1")
            }
            val faceSwapAdLiveData = appViewModel.faceSwapAdLiveData.value
            if (faceSwapAdLiveData == true) {
                showInterstitialAd(110022)
                appViewModel.faceSwapAdLiveData.value = false
                Log.d("isShowScanFaceSwapperAd", "onResume: 1")
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The first stop stores false, which lets loadTopAd show the banner on later resumes.
        if (SpUtils.getBoolean("IS_FIRST_TO_MAIN", true)) {
            SpUtils.putBoolean("IS_FIRST_TO_MAIN", false)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Becoming visible refreshes free info, which reruns the freeInfoLiveData observer, and
        // reloads the main grid data.
        if (isVisibleToUser) {
            mViewModel.requestHomeFreeInfo()
            mViewModel.requestMain()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
