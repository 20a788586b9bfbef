/*
 * Backs a home screen. It loads the home tool list from the API, flattens it into header rows plus
 * item rows for display, and builds a scan-type model from the same data. EventBus events trigger
 * a free-use unlock or a refresh of the free-use count, and the results are saved with SpUtils and
 * posted through LiveData. Full-screen ads unlock ad_type 3 tools when they close. A countdown
 * timer posts the seconds left until it finishes. init registers the EventBus subscriber and
 * onCleared unregisters it.
 */
package com.garrilix.jxjb.home.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import android.text.Html

import androidx.lifecycle.MutableLiveData

import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardAdPresenter
import com.garrilix.common.bean.HomeItemBean
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.ScanSuccessEvent
import com.garrilix.common.FreeUseBean
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.network.ApiClient

import unnamed.AdCloseListener
import unnamed.ResponseCallback
import unnamed.SpUtils
import unnamed.TimeFormatter
import unnamed.UserManager

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeViewModel : BaseViewModel() {
    val homeItems = MutableLiveData<List<HomeItemBean>>()
    val freeInfo = MutableLiveData<FreeUseBean>()
    val signData = MutableLiveData<NewerSevenSignInBean>()
    val unlockFlag = MutableLiveData<Boolean>()
    var selectedItem: HomeItemBean? = null
    var position = 0
    var scanType: ToolScanMainModel.Result.Type? = null
    private var bannerPresenter: RewardAdPresenter? = null
    private var fullScreenPresenter: FullScreenPresenter? = null
    var countDownTimer: CountDownTimer? = null
        private set
    val countText = MutableLiveData<String>()
    val countValue = MutableLiveData<Long>()


    fun requestHomeInfo() {
        ApiClient.request(this).homeInfo(ResponseCallback { data ->
            val list = ArrayList<HomeItemBean>()
            // Both data and typeList are asserted non-null, so a response without them throws
            // inside the callback.
            data!!.typeList!!.indices.forEach {
                val typeData = data.typeList?.get(it)
                // Each category adds one header row with itemType 0, followed by its own items.
                val title = HomeItemBean().apply {
                    itemType = 0
                    type_title = typeData?.typeTitle
                }
                list.add(title)
                typeData?.list?.forEach { imageData ->
                    if (imageData.ai_type != null && imageData.ai_type == 108) {
                        imageData.itemType = 3
                    } else {
                        imageData.itemType = if (it == 0) 1 else 2
                    }
                }
                // The category's list is asserted non-null here.
                list.addAll(typeData?.list!!)
            }
            homeItems.value = list

            val typeList = ArrayList<ToolScanMainModel.Result.Type.MyList>()
            // Every tool in every category is copied. ai_type, pic, top_text and bottom_text must
            // be non-null or the copy throws.
            data.typeList?.forEach {
                it?.list?.forEach { tool ->
                    typeList.add(
                        ToolScanMainModel.Result.Type.MyList().apply {
                            aiType = tool.ai_type!!
                            pic = tool.pic!!
                            topText = tool.top_text!!
                            bottomText = tool.bottom_text!!
                            unlock_num = tool.unlock_num
                            free_use_count = tool.free_use_count
                            adType = tool.ad_type
                        }
                    )
                }
            }
            // scanType is replaced on each response, with an empty string as its second argument.
            scanType = ToolScanMainModel.Result.Type(typeList, "")
        })
    }

    /**
     * The two requests are chained. The free-info request is sent only from the unlock request's
     * success callback.
     */
    private fun requestHomeFreeUnlock() {
        //请求解锁
        ApiClient.request(this).requestFreeUnlock(ResponseCallback {
            //成功后, 立即请求freeinfo接口
            ApiClient.request(this).requestFreeInfo(ResponseCallback { data ->
                data?.freeNum.let { it0 ->
                    //展示toast
                    ToastUtils2.show(
                        Html.fromHtml("恭喜获得<font color=\"#EF1526\">$it0</font>次免费使用特权")
                    )
                    //保存免费数量
                    SpUtils.put("new_free_num", it0!!)
                    // The count is stored under the same "new_free_num" key that
                    // requestHomeFreeInfo uses before the bean is posted.
                    freeInfo.value = data
                }
            })
        })
    }

    /**
     * Subscribers run on the main thread, which LiveData.value assignment requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        when (event?.code) {
            AdActionCodes.REQUEST_FREE_UNLOCK -> {
                //实时解锁免费使用特权
                requestHomeFreeUnlock()

            }
            AdActionCodes.UNLOCK_AD_TYPE3 -> {
                unlockAdType3()
                // The flag is set after the unlock so observers read the already-changed ad_type
                // values.
                unlockFlag.value = true
            }
            else -> {
            }
        }
    }

    /**
     * Ad-skip events get the same handling as continue events, so skipping an ad unlocks just as
     * finishing it does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdSkipEvent) {
        when (event.code) {
            AdActionCodes.REQUEST_FREE_UNLOCK -> {
                //实时解锁免费使用特权
                requestHomeFreeUnlock()

            }
            AdActionCodes.UNLOCK_AD_TYPE3 -> {
                unlockAdType3()
                unlockFlag.value = true
            }
            else -> {
            }
        }
    }

    private fun saveAdFinishToday() {
        // position indexes the flattened list, header rows included, so it must be an index into
        // homeItems and not into a single category.
        val homeItemBean = homeItems.value?.get(position)//获取最新的homeItems中的数据, 处理当前item
        // unlock_num 1 marks the tool done for today. Any other value clears that flag and saves
        // free_use_count under the bare ai_type key. For example, ai_type 5, unlock_num 2 and
        // free_use_count 3 save "5_ad_finish_today"=false and "5"=3.
        if (homeItemBean?.unlock_num == 1) {
            SpUtils.put("${homeItemBean?.ai_type}_ad_finish_today", true)
        } else {
            SpUtils.put("${homeItemBean?.ai_type}_ad_finish_today", false)
            SpUtils.put(
                "${homeItemBean?.ai_type}",
                homeItemBean?.free_use_count!!
            )
        }
    }

    private fun unlockAdType3() {
        // The day record is written even when the selected item is not ad_type 3.
        saveAdFinishToday()
        if (selectedItem != null && selectedItem?.ad_type == 3) {
            //在缓存中标识已解锁ad_type3
            selectedItem?.ad_type = 2
            SpUtils.put("is_unlock_ad_type_3", true)
            // Matching items are changed in place and homeItems is not reposted. The caller's
            // unlockFlag update is what tells observers.
            homeItems.value?.forEach {
                if (it?.ad_type == 3) it.ad_type = 2
            }

        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering and cancelling stop events and ticks from reaching a cleared model.
        EventBus.getDefault().unregister(this)
        countDownTimer?.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanSuccessEvent(event: ScanSuccessEvent?) {
        requestHomeFreeInfo() //刷新免费使用机会
    }

    fun startCountDown(seconds: Int) {
        // Only one timer runs at a time. A new call replaces the old one.
        countDownTimer?.cancel() // 取消之前的计时器
        countDownTimer = object : CountDownTimer(seconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the value. With seconds=90, the first tick at about
                // 89999 ms posts 89.
                val secondsLeft = millisUntilFinished / 1000
                countValue.value = secondsLeft
                countText.value = TimeFormatter.formatSeconds(secondsLeft)
            }

            override fun onFinish() {
                countDownTimer?.cancel()
                // "-1" is the finish marker. countValue keeps its last tick value.
                countText.value = "-1"
            }
        }
        countDownTimer?.start()
    }

    init {
        // The isRegistered check avoids the exception EventBus throws when a subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun showInterFullAd(activity: Activity, codeId: Int) {
        InterFullSinglePresenter.getInstance(activity).showAd(codeId, activity)
    }

    //广告展示逻辑
    fun showAd(activity: Activity, codeId: Int, adType: Int) { //2: msdk全屏广告
        // adType 2 uses the full-screen presenter, whose close callback unlocks. Every other value
        // goes to the reward presenter.
        when (adType) {
            2 -> {//展示msdk全屏广告
                fullScreenPresenter = FullScreenPresenter.getInstance(activity)
                fullScreenPresenter?.showAd(codeId, object : AdCloseListener {
                    override fun onAdClose() {
                        unlockAdType3()
                        unlockFlag.value = true
                    }

                    override fun onAdShow() {

                    }

                    override fun onAdComplete() {

                    }
                }, activity)
            }

            else -> {
                // The reward presenter is created once, from the first activity passed in, and
                // reused afterwards.
                if (null == bannerPresenter) {
                    bannerPresenter = RewardAdPresenter.getInstance(activity)
                }

                //加载广告，设置广告位id
                bannerPresenter?.loadAd(codeId, "", "")
                // With a null callback this path does not trigger an unlock itself. Unlocking
                // relies on the EventBus events.
                bannerPresenter?.setCallback(null)
                bannerPresenter?.showAd(5000, activity)
            }
        }

    }

    fun requestSignList() {
        // The sign list is requested for the current user id, and sign_data is asserted non-null
        // before it is posted.
        ApiClient.request(this)
            .signList(UserManager.getInstance().getUserId(), ResponseCallback { data ->
                signData.value = data?.sign_data!!
            })
    }

    //请求免费使用次数
    fun requestHomeFreeInfo() {
        // This refresh is also triggered by scan-success events, so the saved count follows each
        // scan.
        ApiClient.request(this).requestFreeInfo(ResponseCallback { data ->
            SpUtils.put("new_free_num", data?.freeNum!!)
            freeInfo.value = data
        })
    }
}
