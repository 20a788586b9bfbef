/*
 * Shows the start screen of the old photo restoration tool: a banner ad, a before/after comparison
 * image decoded off the main thread, and buttons that open the scan screen through a result
 * launcher. Two counters kept in SpUtils pace the ads: one counts returns from the scan screen and
 * triggers an interstitial at a configured count, the other counts down openings of this screen
 * and sets appViewModel.oldPicAdLiveData. Touching the preview turns off the view model's
 * autoPlay. initView must register resultLauncher before either ScanNavigator method runs, since
 * both dereference it with !!.
 */
package com.garrilix.znsm.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.BannerAdPresenter2
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smzs.ui.fragment.FeedScanFragment
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.ToolFragmentStartOldPicBinding
import com.garrilix.znsm.viewmodel.ToolStartOldPicViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsAgent
import unnamed.RunnableTask
import unnamed.SpUtils
import unnamed.TaskUtils

/**
 *老照片修复开始界面Fragment
 */
class ToolStartOldPicFragment : BaseDbFragment<ToolStartOldPicViewModel,ToolFragmentStartOldPicBinding>() {
    /**
     * 打开扫描页面并接收其返回结果
     */
    private var resultLauncher : ActivityResultLauncher<Intent>? = null

    override fun initData() {
        val bannerAdPresenter2= BannerAdPresenter2.getInstance(mActivity)
        bannerAdPresenter2.setup(false,"老照片修复主页","")
        bannerAdPresenter2.showBanner(activity,mDatabind.flAd)
        lifecycleScope.launch {
            //后台解码对比图片，再回到主线程显示
            withContext(Dispatchers.IO){
                val resources = mActivity.resources
                // Both images decode concurrently on the IO dispatcher, and both are awaited
                // before switching to Main, so imageLay only ever receives the pair together.
                val aBitmapAsync = async { BitmapFactory.decodeResource(resources, R.mipmap.pic_old_pic_new) }
                val bBitmapAsync = async { BitmapFactory.decodeResource(resources, R.mipmap.pic_old_pic_old) }
                val aBitmap = aBitmapAsync.await()
                val bBitmap = bBitmapAsync.await()
                withContext(Dispatchers.Main){
                    mDatabind.imageLay.setImages(aBitmap,bBitmap)
                }
            }
        }
        // The ad countdown advances once on each initData call, not on each resume.
        checkOldPicAd()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ScanNavigator())
        mDatabind.titleBar.titleBar.setTitle("老照片修复")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(
                object : OnTitleBarListener {
                    override fun onLeftClick(titleBar: TitleBar) {
                        activity?.finish()
                    }
                })
        mDatabind.imageLay.setSchedule(0.5f)
        mDatabind.touchView.setOnTouchListener { v, event ->
            onPreviewTouch(v,event)
        }

        // The launcher is registered during view setup because the Activity Result API requires
        // registration before the fragment is started, not at click time.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                //扫描返回后
                onScanResult(it)
            }
    }

    private fun onScanResult(it: ActivityResult?) {
        //扫描返回后
        TaskUtils.postDelayed(object : RunnableTask() {
            override fun run() {
                val backFromScanCount =
                    AppConfigModel.mAppConfigBean.home_per_chapin
                val currentCount =
                    SpUtils.getInt(
                        "back_from_scan_count",
                        0
                    ) + 1

                SpUtils.putInt(
                    "back_from_scan_count",
                    currentCount
                )

                // With home_per_chapin = 3, the first two returns store 1 and 2, and the third
                // reaches 3, resets the counter to 0 and shows ad 10024. A config of 0 or less
                // lets the counter keep growing without ever showing an ad.
                if (backFromScanCount > 0 && currentCount >= backFromScanCount) {
                    SpUtils.putInt(
                        "back_from_scan_count",
                        0
                    )
                    activity?.let { mViewModel.showInterstitialAd(it, 10024) }
                }
            }
        }, 200)
    }


    /**
     * 老照片修复广告战术
     */
    private fun checkOldPicAd() {
        // With lzpxffhsy_cp_num = 3, a stored value of 1 or less sets the flag true and stores 3.
        // The next openings store 2 and then 1 with the flag false, and the one after sets it true
        // again, so the flag turns true every third opening. A config below 1 leaves both the flag
        // and the stored count untouched.
        if(AppConfigModel.mAppConfigBean.lzpxffhsy_cp_num>=1) {
            val currentCount =
                SpUtils.getInt("OLD_PIC_AD_SHOW_TIME")
            if (currentCount > 1) {
                SpUtils.putInt(
                    "OLD_PIC_AD_SHOW_TIME",
                    currentCount - 1
                )
                appViewModel.oldPicAdLiveData.value = false
            } else {
                appViewModel.oldPicAdLiveData.value = true
                SpUtils.putInt(
                    "OLD_PIC_AD_SHOW_TIME",
                    AppConfigModel.mAppConfigBean.lzpxffhsy_cp_num
                )
            }
        }
    }

    /**
     * The listener returns false, so it does not consume the touch and the touched view's normal
     * handling still runs. The only effect is that any touch stops autoPlay.
     */
    private fun onPreviewTouch(v: View, event: MotionEvent):Boolean{
        mViewModel.autoPlay.value = false
        return false
    }

    /**
     * Bound as the layout's proxyClick, so its methods are reached from layout click bindings.
     */
    inner class ScanNavigator {
        /**
         * Picks the first entry in mainTypeLiveData whose aiType is 109. When the data is null or
         * has no such entry, it still passes 109, with a null item.
         */
        fun openScan() {
            val data = appViewModel.mainTypeLiveData.value
            var selectedItem: ToolScanMainModel.Result.Type.MyList? = null

            if (data != null) {
                for (item in data.list.orEmpty()) {
                    if (item.aiType == 109) {
                        selectedItem = item
                        break
                    }
                }
            }
            // resultLauncher!! throws if this runs before initView has registered the launcher.
            BaseReplaceFragmentActivity.start(
                FeedScanFragment.factory.newInstanceWithSelectedItem(
                    selectedItem?.aiType ?: 109,
                    selectedItem,
                    data,
                    true
                ),
                activity,
                resultLauncher!!
            )
        }

        /**
         * Identical to openScan except that it omits the trailing true argument to
         * newInstanceWithSelectedItem.
         */
        fun openScanWithCallback() {
            val data = appViewModel.mainTypeLiveData.value
            var selectedItem: ToolScanMainModel.Result.Type.MyList? = null

            if (data != null) {
                for (item in data.list.orEmpty()) {
                    if (item.aiType == 109) {
                        selectedItem = item
                        break
                    }
                }
            }
            BaseReplaceFragmentActivity.start(
                FeedScanFragment.factory.newInstanceWithSelectedItem(
                    selectedItem?.aiType ?: 109,
                    selectedItem,
                    data
                ),
                activity,
                resultLauncher!!
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onResume() {
        super.onResume()
        // This fires on every resume, including the return from the scan screen, so one visit can
        // log several page-show events.
        AnalyticsAgent.getInstance().onEvent(
            AppConstants.appContext,
            "znsspage-show"
        )
    }
}
