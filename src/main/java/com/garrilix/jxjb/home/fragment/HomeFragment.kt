/*
 * Home screen that loads home items, a free-use offer and sign-in data through the view model,
 * shows the items in a two-column grid and switches between the free-use, sign-in and Alipay
 * entries. Requests are sent from initView, onResume and setUserVisibleHint; their results arrive
 * as observable values that the observers in createObserver turn into view changes, mostly ending
 * in updateSignInVisibility. Tapping a grid item saves its position and item in the view model and
 * opens the scan screen through scanResultLauncher. Returning from that screen increases a stored
 * counter that can show a full-screen interstitial ad. The launcher is registered in initView and
 * used with a non-null assertion, so initView must run before any item is opened.
 */
package com.garrilix.jxjb.home.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.SignInHelper
import com.garrilix.common.bean.HomeItemBean
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.SignInRefreshEvent
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.jxjb.home.adapter.HomeTypeAdapter
import com.garrilix.jxjb.home.viewmodel.HomeViewModel
import com.garrilix.jxjb.ui.dialog.HomeFreeUseDialog
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smzs.ui.fragment.FeedScanFragment
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentHomeBinding
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import unnamed.AppLogger
import unnamed.ItemClickListener
import unnamed.RunnableTask
import unnamed.SpUtils
import unnamed.TaskUtils
import unnamed.TrackClick
import unnamed.TrackEvent

/**
 * 首页
 */
class HomeFragment : BaseVmDbFragment<HomeViewModel, FragmentHomeBinding>() {

    /**
     * Replaced by a new adapter on every homeItems emission and null until the first one, so
     * readers of it assume that list has already arrived.
     */
    private var typeAdapter: HomeTypeAdapter? = null

    fun getTypeAdapter() = typeAdapter

    private val signInHelper by lazy { SignInHelper.getInstance() }

    private var scanResultLauncher: ActivityResultLauncher<Intent>? = null

    override fun layoutId(): Int = R.layout.fragment_home

    @TrackEvent(desc = "old-new", key = "homage-show", name = "homepage")
    override fun initView(savedInstanceState: Bundle?) {
        // Paired with detach in onDestroyView so the helper is only attached while this view
        // exists.
        signInHelper.attach(this)

        mViewModel.requestHomeInfo()
        mViewModel.requestHomeFreeInfo(); mViewModel.requestSignList()
        // The free-use icon does not close anything: it hides the group and opens the free-use
        // dialog.
        mDatabind.ivFreeUse.setOnClickListener { onRedEnvelopCloseClick(it) }
        mDatabind.signInEntry.setOnClickListener { onSignInClick(it) }
        mDatabind.alipayEntry.setOnClickListener { onAlipayClick(it) }

        // 从扫描页返回时累计次数，达到配置的次数时展示插屏
        scanResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            TaskUtils.postDelayed(object : RunnableTask() {
                override fun run() {
                    val h = AppConfigModel.mAppConfigBean.home_per_chapin
                    val newCount = SpUtils.getInt("back_from_scan_count", 0) + 1
                    SpUtils.putInt("back_from_scan_count", newCount)
                    // With home_per_chapin 3, the first two returns store 1 and 2 and the third
                    // reaches 3, resets the counter to 0 and requests ad 10024. When the value is
                    // 0 or less, the counter keeps growing and no ad is shown.
                    if (h > 0 && newCount >= h) {
                        SpUtils.putInt("back_from_scan_count", 0)
                        activity?.let { mViewModel.showInterFullAd(it, 10024) }
                    }
                }
            }, 200L)
        }
    }

    override fun createObserver() {
        mViewModel.homeItems.observe(this) { data ->
            mDatabind.recycler.visibility = View.VISIBLE
            // The list is not updated in place; initAdapter rebuilds the adapter and layout
            // manager from the latest value.
            initAdapter()
        }
        mViewModel.freeInfo.observe(this) { info ->
            mViewModel.countDownTimer?.cancel()
            if (info?.getCount()!! > 0) {
                // With count > 0: status 0 and enabled shows the icon and counts down; status 1
                // and enabled hides the icon and opens the dialog below; enabled false hides it
                // and only runs the countdown.
                mDatabind.groupFreeUse.visibility =
                    if (info.getStatus() != 1 && info.getEnabled() != false) View.VISIBLE else View.GONE
                mViewModel.startCountDown(info.getCount()!!)

                // 状态为1且已开启时自动弹出弹窗
                if (info.getStatus() == 1 && info.getEnabled() == true) {
                    showHomeFreeUseDialog()
                }
            } else {
                mDatabind.groupFreeUse.visibility = View.GONE
            }
            // Called after groupFreeUse is set, because updateSignInVisibility reads that
            // visibility.
            updateSignInVisibility()
        }
        mViewModel.signData.observe(this) {
            updateSignInVisibility()
        }
        mViewModel.countText.observe(this) {
            // "-1" is handled like the dialog's close action: the group is hidden and status reset
            // to 0, so the sign-in or Alipay entry can take its place.
            if (it == "-1") {
                mDatabind.groupFreeUse.visibility = View.GONE
                mViewModel.freeInfo.value?.setStatus(0)
                updateSignInVisibility()
            } else {
                mDatabind.tvCountDown.text = it
            }
        }
        mViewModel.unlockFlag.observe(this) {
            // Reads the position saved by the item click, so the same item is opened again once
            // unlockFlag fires.
            val item = typeAdapter?.data!![mViewModel.position] as HomeItemBean
            openFeedScan(item)
        }
    }

    private fun onRedEnvelopCloseClick(view: View) {
        mDatabind.groupFreeUse.visibility = View.GONE
        showHomeFreeUseDialog()
    }

    private fun onSignInClick(view: View) {
        if (!ClickUtils.isValidClick()) return
        val data = mViewModel.signData.value
        // The dialog is offered only while neither signed_finish nor today_finish is true. A
        // callback value of 1 swaps the sign-in entry for the Alipay entry when getShowAlipay
        // allows it, and posts SignInRefreshEvent to other subscribers.
        if (data?.signed_finish == false && data.today_finish == false) {
            signInHelper.showSignInDialog(activity, this, data, true) {
                AppLogger.d("签到调用4040", "")
                if (it == 1) {
                    val freeInfo = mViewModel.freeInfo.value
                    val canShow = freeInfo?.getShowAlipay() ?: false

                    mDatabind.signInEntry.visibility = View.GONE
                    mDatabind.alipayEntry.visibility = if (canShow) View.VISIBLE else View.GONE
                    EventBus.getDefault().post(SignInRefreshEvent())
                }
            }
        }
    }

    private fun onAlipayClick(view: View) {
        if (!ClickUtils.isValidClick()) return
        val freeInfo = mViewModel.freeInfo.value
        // A null URL becomes empty and the click then does nothing.
        val url = freeInfo?.getAlipayUrl().orEmpty()
        if (!TextUtils.isEmpty(url)) {
            WebViewActivity.start(context, url, "支付宝", true)
        }
    }


    //添加防抖
    private fun openFeedScan(item: HomeItemBean) {
        if (!ClickUtils.isValidClick()) return

        // Items with ai_type 0 do nothing; a null ai_type passes on and reaches the scan screen as
        // -1.
        if (item.ai_type == 0) {
            return
        }
        // Stored before navigation so the view model knows which item the scan was opened for.
        mViewModel.selectedItem = item

        //跳转页面
        BaseReplaceFragmentActivity.start(
            FeedScanFragment.newInstance(
                item.ai_type
                    ?: -1, mViewModel.scanType
            ),
            activity, scanResultLauncher!!
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        signInHelper.detach()
    }

    /**
     * 初始化RecyclerView
     */
    private fun initAdapter() {
        val items = mViewModel.homeItems.value

        typeAdapter = HomeTypeAdapter(items)
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // An item of type 1 takes one of the two columns; any other type, or a position
                // beyond items, fills the whole row.
                return if (items?.get(position)?.itemType == 1) 1 else 2
            }
        }
        typeAdapter?.setOnItemClickListener(object : ItemClickListener {
            @TrackClick
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                mViewModel.position = position
                // Position is saved first so that a later unlockFlag emission can find this item
                // again.
                val model = getTypeAdapter()?.data!![position] as HomeItemBean
                openFeedScan(model)
            }
        })

        mDatabind.recycler.init(layoutManager, typeAdapter!!, false)
    }

    /**
     * 展示首页免费使用弹窗
     */
    private fun showHomeFreeUseDialog() {
        if (!ClickUtils.isValidClick()) return
        // Prefers the live countdown value; before the timer has published one it falls back to
        // the offer's count, so a count of 30 gives 30L.
        val mCountValue = mViewModel.countValue.value ?: (mViewModel.freeInfo.value?.getCount()!! * 1L)
        activity?.let {
            val builder = XPopup.Builder(it)
            builder.dismissOnTouchOutside(false)
            builder.hasShadowBg(false)
            val mPopupView = HomeFreeUseDialog(it, mCountValue) { type ->
                when (type) {
                    // Type 0 keeps the countdown running; when the dialog opened automatically
                    // (status 1), status is set to 0 and ad 10023 is shown, so that ad appears
                    // once per such offer.
                    0 -> {
                        // 0原地倒计时
                        mDatabind.groupFreeUse.visibility = View.VISIBLE
                        val freeInfo = mViewModel.freeInfo.value
                        if (freeInfo != null && freeInfo.getStatus() == 1) {
                            freeInfo.setStatus(0)
                            mViewModel.showInterFullAd(requireActivity(), 10023)
                        }
                    }
                    1 -> {
                        // 1看视频
                        mViewModel.showAd(requireActivity(), AdActionCodes.REQUEST_FREE_UNLOCK, 1)
                    }
                    2 -> {
                        // 2关闭
                        mDatabind.groupFreeUse.visibility = View.GONE
                        // Type 2 clears status as well as hiding the group, or the check in
                        // updateSignInVisibility would keep the sign-in and Alipay entries hidden.
                        mViewModel.freeInfo.value?.setStatus(0)
                        updateSignInVisibility()
                    }
                }
            }
            builder.asCustom(mPopupView)
            mPopupView.show()
        }
    }

    private fun updateSignInVisibility() {
        val freeInfo = mViewModel.freeInfo.value
        val signData = mViewModel.signData.value

        // 免费使用入口展示中时，隐藏签到与支付宝入口
        if (freeInfo?.getEnabled() == true && (mDatabind.groupFreeUse.visibility == View.VISIBLE || freeInfo.getStatus() == 1)) {
            mDatabind.signInEntry.visibility = View.GONE
            mDatabind.alipayEntry.visibility = View.GONE
            return
        }
        if (signData?.signed_finish == false && signData.today_finish == false) {
            mDatabind.signInEntry.visibility = if (freeInfo?.getShowSignIn() == true) View.VISIBLE else View.GONE
            mDatabind.alipayEntry.visibility = View.GONE
        } else {
            mDatabind.signInEntry.visibility = View.GONE
            val canShow = freeInfo?.getShowAlipay() ?: false
            mDatabind.alipayEntry.visibility = if (canShow) View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isLoginMode()) {
            // Sends the same two requests as initView, so the offer and sign-in state are current
            // whenever the page is shown again.
            mViewModel.requestHomeFreeInfo(); mViewModel.requestSignList()
        }
    }

    /**
     * 切换 tab 返回时也刷新
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // When both this and onResume fire, the two requests are sent twice; the observers simply
        // apply the latest values.
        if (isVisibleToUser && !isLoginMode()) {
            mViewModel.requestHomeFreeInfo(); mViewModel.requestSignList()
        }
    }

}
