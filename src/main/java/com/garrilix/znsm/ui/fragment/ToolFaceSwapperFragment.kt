/*
 * Shows a swipeable banner of faces with ad pages mixed in, and routes the confirm tap either to a
 * face-swap choice dialog or to a video ad. On each resume a face banner request goes to the view
 * model; the facesLiveData observer rebuilds bannerItems from the returned list and sets up the
 * banner. Page selection updates faceToken and errorLiveData, which recolors the confirm button.
 * Confirm saves faceToken, then emptyLiveData decides between the dialog and an ad; unlockLiveData
 * later opens the dialog. Both dialog choices open FeedScanAIFaceFragment through
 * activityLauncher, which initView registers.
 */
package com.garrilix.znsm.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.shape.layout.ShapeLinearLayout
import com.garrilix.ad.msdk.presenter.BannerAdPresenter2
import com.garrilix.common.app.appViewModel
import com.garrilix.common.app.eventViewModel
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.model.scan.ToolFaceSwapperModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smzs.ui.fragment.FeedScanAIFaceFragment
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.ToolFaceSwapperFragmentBinding
import com.garrilix.znsm.ui.dialog.SelectFaceSwapperDialog
import com.garrilix.znsm.viewmodel.ToolFaceSwapperViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import unnamed.BannerItem
import unnamed.ImageLoader2
import unnamed.RunnableTask
import unnamed.StatusBarUtils
import unnamed.TaskUtils
import unnamed.ViewPaddingUtils
import unnamed.SpUtils

class ToolFaceSwapperFragment : BaseDbFragment<ToolFaceSwapperViewModel, ToolFaceSwapperFragmentBinding>() {

    /**
     * Assigned only in initView, and both feed-opening actions dereference it with !!, so they
     * must run after initView.
     */
    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Copied from the ad switch model, but written to preferences only when unlockLiveData fires.
     */
    private var useNum = 0
    /**
     * Passed to showVideoAd; the emptyLiveData test can only be true when this is nonzero.
     */
    private var adType = 0
    /**
     * Rebuilt on each non-empty face list; banner page positions index straight into this list.
     */
    private val bannerItems: MutableList<BannerItem> = mutableListOf()
    /**
     * Starts as the first face's token, and page selection replaces it only with a non-empty
     * token, so an ad page keeps the previous face's token.
     */
    private var faceToken = ""

    inner class FaceSwapperActions {

        /**
         * Uses the main type entry whose aiType is 702; with no data or no match, type stays 702
         * and result is null. Unlike openAiFaceFeedAlt, it passes true as a fourth argument.
         */
        fun openAiFaceFeed() {

            val allData = appViewModel.mainTypeLiveData.value
            var type: Int
            var result: ToolScanMainModel.Result.Type.MyList? = null
            type = 702
            if (allData != null) {
                // find returns the first match, and a null list yields null.
                result = allData.list?.find { it.aiType == 702 }
                if (result != null) {
                    type = result.aiType
                }
            }

            BaseReplaceFragmentActivity.start(
                FeedScanAIFaceFragment.newInstance(type, result, allData, true),
                activity, activityLauncher!!
            )

        }

        fun openAiFaceFeedAlt() {
            val allData = appViewModel.mainTypeLiveData.value
            var type: Int
            var result: ToolScanMainModel.Result.Type.MyList? = null
            type = 702
            if (allData != null) {
                result = allData.list?.find { it.aiType == 702 }
                if (result != null) {
                    type = result.aiType
                }
            }
            BaseReplaceFragmentActivity.start(
                FeedScanAIFaceFragment.newInstance(type, result, allData),
                activity, activityLauncher!!
            )
        }

        /**
         * The token is saved before branching, so it is stored on both paths. Only an explicit
         * false opens the dialog; true or a still-unset null value shows the ad.
         */
        fun confirmAndProceed() {
            SpUtils.putString("FACE_SWAPPER_TOKEN", faceToken)
            if (mViewModel.emptyLiveData.value == false) {
                showSelectFaceSwapperDialog()
            } else {
                // The dialog for this path comes from the unlockLiveData observer in
                // createObserver.
                mViewModel.showVideoAd(
                    requireActivity(), AdActionCodes.UNLOCK_AD, adType
                )
            }

        }


    }


    /**
     * The first callback opens the alternate feed and the second opens the main one.
     */
    private fun showSelectFaceSwapperDialog() {
        val popupView: BasePopupView = SelectFaceSwapperDialog(
            mActivity,
            {
                FaceSwapperActions().openAiFaceFeedAlt()

            },
            {
                FaceSwapperActions().openAiFaceFeed()
            },
        )
        XPopup.Builder(mActivity).asCustom(popupView)
        popupView.show()
    }

    /**
     * Nothing is wired for an empty list; listeners and the loader are set before setBannerData
     * hands over the items.
     */
    private fun setupBanner() {
        if (bannerItems.isEmpty()) return
        mDatabind.banner.apply {
            setOnItemClickListener { banner, model, view, position -> }
            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // A page whose imgUrl is the "ad" marker sets errorLiveData true, which gives the
                // confirm button its other color.
                override fun onPageSelected(position: Int) {
                    mViewModel.errorLiveData
                        .setValue(bannerItems[position].imgUrl == "ad")
                    if (!TextUtils.isEmpty(bannerItems[position].faceToken)) {
                        faceToken = bannerItems[position].faceToken
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            // Runs for each page inflated from banner_main; an ad item hides the image and fills
            // both ad frames, while a face item loads its image.
            loadImage { banner, model, view, position ->
                val ivBanner: AppCompatImageView = view.findViewById(R.id.ivBanner)
                val tvTitle: TextView = view.findViewById(R.id.tvTitle)
                val layout1: FrameLayout = view.findViewById(R.id.flAd1)
                val layout2: FrameLayout = view.findViewById(R.id.flAd2)
                val llAd: ShapeLinearLayout = view.findViewById(R.id.llAd)
                tvTitle.text = bannerItems[position].title
                if (bannerItems[position].imgUrl == "ad") {
                    ivBanner.visibility = View.GONE
                    llAd.visibility = View.VISIBLE
                    loadAdIntoLayouts(layout1, layout2)
                } else {
                    ivBanner.visibility = View.VISIBLE
                    llAd.visibility = View.GONE
                    ImageLoader2.loadImage(
                        mActivity,
                        bannerItems[position].imgUrl,
                        ivBanner,
                        32
                    )
                }
            }
            // Called after the callbacks are attached, so the first pages are bound with them in
            // place.
            setBannerData(R.layout.banner_main, bannerItems)
        }
    }

    private fun addBannerItem(imgUrl: String, title: String, faceToken: String) {
        val item = BannerItem()
        item.imgUrl = imgUrl
        item.title = title
        item.faceToken = faceToken
        bannerItems.add(item)
    }

    /**
     * For every given frame it gets the presenter, calls setup and then shows a banner into that
     * frame; each bind of an ad page repeats this.
     */
    private fun loadAdIntoLayouts(vararg layouts: FrameLayout) {
        layouts.forEach { frameLayout ->
            BannerAdPresenter2.getInstance(mActivity).apply {
                setup(
                    false,
                    "AI换脸变装详情页",
                    ""
                )
                showBanner(mActivity, frameLayout)
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Stores the use count from the last ad switch model before opening the dialog.
        mViewModel.unlockLiveData.observe(this) {
            SpUtils.putInt("FACE_SWAPPER_USE_NUM", useNum)
            showSelectFaceSwapperDialog()
        }
        // Uses the stored count, not the useNum field. For example, stored 0 with adType 2 gives
        // true, so confirm shows an ad; stored 3 gives false, so confirm opens the dialog.
        mViewModel.adSwitchLiveData
            .observe(viewLifecycleOwner) { adSwitchModel ->
                mViewModel.emptyLiveData.setValue(
                    (SpUtils.getInt("FACE_SWAPPER_USE_NUM") <= 0) && adSwitchModel.adType != 0
                )
                adType = adSwitchModel.adType
                useNum = adSwitchModel.useNum
                SpUtils.putInt("FACE_SWAPPER_AD_TYPE", adType)
            }
        // A true finish event closes the host activity.
        eventViewModel.finishEvent.observeInFragment(this) {
            if (it) activity?.finish()
        }
        // An empty list is ignored and the previous banner stays. For example, 5 faces give 7
        // items: F0, ad, F1, F2, F3, ad, F4.
        mViewModel.facesLiveData
            .observe(viewLifecycleOwner) { faceList ->
                if (faceList.isEmpty()) return@observe
                bannerItems.clear()
                mViewModel.messageLiveData
                    .setValue((faceList[0] as ToolFaceSwapperModel.Result.Face).title)
                faceToken = (faceList[0] as ToolFaceSwapperModel.Result.Face).faceToken
                faceList.forEachIndexed { idx, face ->
                    addBannerItem(
                        (face as ToolFaceSwapperModel.Result.Face).imgUrl,
                        (face as ToolFaceSwapperModel.Result.Face).title,
                        (face as ToolFaceSwapperModel.Result.Face).faceToken)
                    // an ad page follows the first face and every third one after it
                    if (idx % 3 == 0) {
                        addBannerItem("ad", "广告", "")
                    }
                }

                setupBanner()
            }
        // build applies the new solid color; true and false each select their own fixed color.
        mViewModel.errorLiveData
            .observe(viewLifecycleOwner) {
                if (it) {
                    mDatabind.btnConfirm.shapeDrawableBuilder.apply {
                        setSolidColor(Color.parseColor("#FF32363F"))
                        build()
                    }
                } else {
                    mDatabind.btnConfirm.shapeDrawableBuilder.apply {
                        setSolidColor(Color.parseColor("#FF0041FF"))
                        build()
                    }
                }
            }
    }

    override fun initData() {

    }

    /**
     * Binds the view model and click handler, then makes the status bar transparent and pads
     * flTranslucent by its height so the content sits below it.
     */
    override fun initView(bundle: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClick(FaceSwapperActions())
        StatusBarUtils.setTransparent(mActivity)
        StatusBarUtils.setLightMode(mActivity)
        ViewPaddingUtils.setPaddingTop(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(mActivity))
        mDatabind.titleBar.setTitle("AI换脸变装")
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }

        })

        // Registered here so the launcher exists before any dialog choice starts the feed screen.
        activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                TaskUtils.postDelayed(object : RunnableTask() {
                    override fun run() {
                    }

                }, 200L)
            }

    }

    /**
     * The current finish flag is checked first, so a flag already set closes the activity without
     * requesting the face banner again.
     */
    override fun onResume() {
        super.onResume()
        if (eventViewModel.finishEvent.value == true) {
            activity?.finish()
        } else {
            mViewModel.requestFaceBanner()
        }

    }

}
