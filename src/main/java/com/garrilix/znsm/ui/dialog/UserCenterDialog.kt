/*
 * Shows a right-side drawer popup listing user-center entries from a shared view model, and sends
 * each tap to an activity, a hosted fragment or a web page. showPopup keeps one popup per host
 * activity: it dismisses a visible one first and builds a new dialog when the host has changed.
 * onCreate binds the layout, sets up the list and starts observing; onShow and onResume trigger
 * loading, and each SUCCESS result that carries a user refills the list. The companion holds the
 * view model, the host activity and the last tapped entry type across instances, so showAdIfNeeded
 * can read that type until the popup is dismissed.
 */
package com.garrilix.znsm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.bean.aiznsm.ToolAISMUserBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.network.LoadState
import com.garrilix.common.network.Status
import com.garrilix.common.reference.KWeakReference
import com.garrilix.common.webview.WebActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogUserCenterBinding
import com.garrilix.walk.home.activity.AboutActivity
import com.garrilix.znsm.ui.adapter.ToolUserAdapter
import com.garrilix.znsm.ui.fragment.ToolAIPaintingFragment
import com.garrilix.znsm.ui.fragment.ToolRecognitionRecordFragment
import com.garrilix.smdr.ui.fragment.ToolSettingFragment
import com.garrilix.znsm.viewmodel.ToolUserViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.enums.PopupPosition
import unnamed.AdUtils
import unnamed.DimensionUtils
import unnamed.SpUtils

//弹窗视图 ：
@SuppressLint("ViewConstructor")
class UserCenterDialog(
    private val mActivity: Activity
) : DrawerPopupView(mActivity), LoadState {

    /**
     * Null until onCreate binds popupImplView; every use goes through safe calls.
     */
    private var binding: DialogUserCenterBinding? = null
    private val toolUserAdapter: ToolUserAdapter by lazy {
        ToolUserAdapter()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_user_center
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Binds the view already inflated from getImplLayoutId, and setClick hands this dialog to
        // the layout's click bindings.
        binding = DataBindingUtil.bind(popupImplView)
        binding?.setClick(this)

        setupRecyclerView()
        setupItemClick()
        // Observing after setupRecyclerView ensures the adapter is attached before the first value
        // fills it.
        observeViewModel()
    }

    override fun onShow() {
        super.onShow()
        // 关键：弹窗显示时，如果还没数据，立刻拉取一次
        if (obtainViewModel().userState.value == null) {
            obtainViewModel().loadUser()
        }

    }

    override fun onDismiss() {
        super.onDismiss()

        // Clearing here means showAdIfNeeded only acts on a tap made while this popup was still
        // open.
        selectedType = -1
    }

    override fun onResume() {
        // Reloads on every resume, unlike onShow, which loads only when no state exists yet.
        obtainViewModel().loadUser()
    }

    /** 配置 RecyclerView 布局 */
    private fun setupRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(mActivity)
            itemAnimator = null
            // Entries are spaced 14 dp apart, converted to pixels by dp2px.
            addItemDecoration(LinearSpacingItemDecoration(DimensionUtils.dp2px(14), 0, false))
            toolUserAdapter.apply {
                animationEnable = true
                setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight)
            }
            adapter = toolUserAdapter
        }
    }

    private fun setupItemClick() {
        toolUserAdapter.setOnItemClickListener { _, _, position ->
            val item = toolUserAdapter.getItem(position)
            // A null type is stored as -1, which showAdIfNeeded never matches.
            selectedType = item.type ?: -1
            when {
                // Example: type 5 opens AboutActivity; type 7 hosts ToolSettingFragment in
                // BaseReplaceFragmentActivity; type 3 matches no fragment and opens WebActivity
                // with the item's url and text, using empty strings when they are null.
                item.type == 5 -> {
                    val intent = Intent(context, AboutActivity::class.java)
                    mActivity.startActivity(intent)
                }
                else -> {
                    val fragment = when (item.type) {
                        1 -> ToolRecognitionRecordFragment()
                        7 -> ToolSettingFragment()
                        8 -> ToolAIPaintingFragment()
                        else -> null
                    }
                    if (fragment != null)
                        BaseReplaceFragmentActivity.start(fragment, mActivity)
                    else
                        WebActivity.start(mActivity, item.url.orEmpty(), item.text.orEmpty())
                }
            }

        }
    }

    /** 观察 ViewModel 数据变化 */
    private fun observeViewModel() {
        obtainViewModel().userState.observe(this) { userState ->
            // userState 里包含状态和数据等信息
            binding?.setUserState(userState)

            // The binding is still updated above, but once the host activity is destroyed the
            // adapter is left alone.
            if ( mActivity.isDestroyed) return@observe

            // The safe cast yields null for data of another type, which leaves the list unchanged.
            val user = userState?.data as? ToolAISMUserBean

            if (userState!=null && user!=null){
                when (userState.status) {
                    Status.SUCCESS -> {
                        val url = user.zx_url ?: ""
                        // Written on each success; a missing zx_url stores an empty string.
                        SpUtils.putString("注销",url)

                        toolUserAdapter.setList(user.aboutList)

                    }
                    else -> Unit
                }
            }
        }
    }

    companion object {
        private val activityRef = KWeakReference<Activity>()
        /**
         * Read and written through activityRef by property delegation; showPopup sets it and
         * showAdIfNeeded reads it.
         */
        private var mmmActivity : Activity? by activityRef
        // 1. 使用 lazy 实现懒加载，直到第一次调用 obtainViewModel() 时才初始化
        private val viewModel: Lazy<ToolUserViewModel> = lazy { ToolUserViewModel() }

        /** 内部私有方法，确保逻辑统一 */
        private fun obtainViewModel() = viewModel.value

        private val popupRef = KWeakReference<BasePopupView>()
        private var currentPopup: BasePopupView? by popupRef
        /**
         * Type of the last tapped entry; the value 1 arms the ad in showAdIfNeeded.
         */
        private var selectedType = -1

        fun showAdIfNeeded() {
            // Returns quietly until showPopup has recorded a host activity.
            if (mmmActivity == null){
                return
            }
            // Needs both the config switch at 1 and a last tap on type 1; the type is reset before
            // showing, so one tap gives at most one ad.
            if (AppConfigModel.mAppConfigBean?.smjlyfh_cqp_switch == 1 && selectedType ==1){
                selectedType = -1
                AdUtils.showAd(mmmActivity!!, 11017)
            }
        }

        // ======== 显示弹窗 ========
        fun showPopup(mActivity: Activity): BasePopupView {


            mmmActivity = mActivity

            // The previous popup's host is read before dismissal so that a change of activity can
            // be detected below.
            val lastHostActivity = currentPopup?.let {
                com.lxj.xpopup.util.XPopupUtils.context2Activity(it)
            }
            if (currentPopup?.isShow() == true) {
                currentPopup?.dismiss()
            }

            var popup = currentPopup
            // Example: the first call builds a dialog; a later call from the same activity
            // dismisses and reshows it; a call from another activity builds a new one bound to
            // that activity.
            if (popup == null || mActivity != lastHostActivity) {
                val builder = XPopup.Builder(mActivity)
                    .maxWidth(unnamed.DimensionUtils.getScreenWidth(mActivity))
                    .popupPosition(PopupPosition.Right)
                    .dismissOnBackPressed(true)
                    .hasShadowBg(true)
                    .dismissOnTouchOutside(true)
                val dialog = UserCenterDialog(mActivity)
                // Applies the builder's settings: screen-width maximum, right side, shadow
                // background, and dismissal by back press or outside touch.
                builder.asCustom(dialog)
                currentPopup = dialog
                popup = dialog
            }
            popup.show()

            // The local keeps the weakly held popup alive until it is shown.
            return popup
        }
    }

}
