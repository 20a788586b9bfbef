/*
 * Shows one scan result in a bottom popup with its thumbnail, name, confidence and content that
 * depends on the result's type, plus delete and encyclopedia-link actions. The companion show()
 * keeps one popup in currentPopup and dismisses any that is still showing before it shows the new
 * one. onCreate binds the layout, sets a ClickHandler and a new ScanDetailViewModel, loads a
 * banner and then fills the views. Deletion goes through the view model, whose deleteSuccess
 * LiveData drives onDeleteResult.
 */
package com.garrilix.smdr.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.text.Html
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.request.RequestOptions
import com.garrilix.base.dialog.BaseBottomPopup
import com.garrilix.common.app.AppConstants
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DialogUtils
import unnamed.StatusBarUtils
import com.garrilix.smdr.R
import com.garrilix.smdr.databinding.DialogScanDetailBinding
import com.garrilix.smdr.viewmodel.ScanDetailViewModel
import com.garrilix.smzs.ui.adapter.ToolScanRelativeInfoAdapter
import com.garrilix.smzs.utils.BrowserUtils2
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.tool.scan.databinding.LayoutHeaderRelativeInfoBinding
import com.lxj.xpopup.core.BasePopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AdConfig
import unnamed.AdUtils
import unnamed.ImageLoader2
import unnamed.dp

/**
 * With a null scanResult no type branch matches and loadThumbnail returns early, so only the
 * banner is filled.
 */
@SuppressLint("ViewConstructor")
class ScanDetailDialog(
    private val mActivity: Activity,
    private val scanResult: ToolScanResultModel?,
    private val deleteListener: () -> Unit,
    private val dismissListener: () -> Unit
) : BaseBottomPopup(mActivity) {

    /**
     * Stays null until onCreate binds the layout, and every use goes through safe calls, so
     * earlier calls do nothing.
     */
    private var binding: DialogScanDetailBinding? = null
    /**
     * Set only by the 105–108, 112 and 114 branch; empty means there is no link, which
     * onBaikeClick and adShown both check.
     */
    private var baikeUrl: String = ""
    private val toolScanRelativeInfoAdapter by lazy { ToolScanRelativeInfoAdapter() }
    /**
     * Inflated only when first used, which happens only for type 304.
     */
    private val headerScanRelativeInfo by lazy {
        LayoutHeaderRelativeInfoBinding.inflate(mActivity.layoutInflater)
    }

    companion object {
        /**
         * Shared by all instances and holds the last popup shown, so show() can close it before
         * opening another.
         */
        private var currentPopup: BasePopupView? = null
        private val mRequestOptions by lazy {
            RequestOptions().placeholder(R.drawable.bg_pic_default)
                .error(R.drawable.bg_pic_default)
                .fallback(R.drawable.bg_pic_default)
        }

        // Dismisses a detail popup that is still showing before a new one is shown
        fun show(
            mActivity: Activity,
            scanResult: ToolScanResultModel?,
            deleteListener: () -> Unit,
            dismissListener: () -> Unit
        ): BasePopupView {
            if (currentPopup?.isShow == true) {
                currentPopup?.dismiss()
            }
            val builder = DialogUtils.builder(mActivity).apply {
                dismissOnBackPressed(true)
                hasShadowBg(true)
                maxWidth(StatusBarUtils.getStatusBarHeight(mActivity))
            }
            val dialog = ScanDetailDialog(
                mActivity,
                scanResult,
                { deleteListener() },
                { dismissListener() }
            )
            builder.asCustom(dialog)
            currentPopup = dialog
            currentPopup?.show()
            return currentPopup!!
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_scan_detail

    override fun dismiss() {
        super.dismiss()
        // The identity check stops an older popup that closes late from clearing the reference to
        // a newer one.
        if (currentPopup === this) currentPopup = null
        // Runs on every dismiss, so after a successful delete deleteListener runs first and then
        // this.
        dismissListener()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        // A new view model is created each time the popup is created, so no state carries over
        // between popups.
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            setClickProxy(ClickHandler())
            viewModel = ScanDetailViewModel()
        }
        AdUtils.loadBanner(mActivity, binding?.shapeFrameLayout, com.garrilix.common.bean.qcjb.BottomADParam(true, "识别详情", ""))
        // The adapter must be attached before updateContent, because the 113/304 branch fills it
        // with items.
        setupRecyclerView()
        updateContent()
        observeViewModel()

    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun updateContent() {
        loadThumbnail(scanResult?.image_url)
        binding?.apply {
            when (scanResult?.type) {
                // Uses the first list entry and falls back to the result's text if the list is
                // empty. For example, probability "92%" with a null baike_url gives refreshing
                // true, baikeUrl "" and adShown false.
                106, 107, 108, 112, 105, 114 -> {
                    val holiday = scanResult.list?.getOrNull(0)
                    if (holiday != null) {
                        viewModel?.currentPath?.value = holiday.name
                        viewModel?.message?.value =
                            mActivity.getString(R.string.confidence, holiday.probability)
                        baikeUrl = holiday.baike_url ?: ""
                    } else {
                        viewModel?.currentPath?.value = scanResult?.text
                    }
                    viewModel?.refreshing?.value = !TextUtils.isEmpty(holiday?.probability)
                    viewModel?.adShown?.value = !TextUtils.isEmpty(baikeUrl)
                }

                // Hides the link area and shows the calorie line in tvName even when food is null,
                // in which case the format gets a null argument.
                104 -> {
                    viewModel?.adShown?.value = false
                    val food = scanResult.list?.getOrNull(0)
                    viewModel?.refreshing?.value = !TextUtils.isEmpty(food?.probability)
                    if (food != null) {
                        viewModel?.currentPath?.value = food.name
                        viewModel?.message?.value =
                            mActivity.getString(R.string.confidence, food.probability)
                    }
                    tvName.apply {
                        text = Html.fromHtml(
                            mActivity.getString(R.string.heat_value, food?.calorie),
                            Html.FROM_HTML_MODE_COMPACT
                        )
                        visible()
                    }
                }

                // Hides the single-result views and lists every entry; type 304 also adds the
                // header with its fixed label.
                113, 304 -> {
                    group.gone()
                    tvAction.gone()
                    recyclerView.visible()
                    toolScanRelativeInfoAdapter.apply {
                        if (scanResult.type == 304) {
                            headerScanRelativeInfo.headerText.text = "红酒中文名称"
                            addHeaderView(headerScanRelativeInfo.root)
                        }
                        setList(scanResult.list)
                    }
                }

                // Prefers the result's text; otherwise joins the non-empty names, each followed by
                // a newline, so names "a", "" and "b" give "a\nb\n".
                101 -> {
                    group.gone()
                    tvAction.gone()
                    tvSave.apply {
                        text = if (!scanResult.text.isNullOrEmpty()) {
                            scanResult.text ?: ""
                        } else {
                            buildString {
                                scanResult.list?.forEach {
                                    if (!it.name.isNullOrEmpty()) {
                                        append(it.name).append("\n")
                                    }
                                }
                            }
                        }
                        visible()
                    }
                }
            }
        }
    }

    /**
     * Needs the binding and a non-empty URL, otherwise it loads nothing.
     */
    private fun loadThumbnail(imageUrl: String?) {
        val binding = this.binding ?: return
        if (imageUrl.isNullOrEmpty()) return

        // remove() takes the bitmap out of the shared cache, so a cached bitmap is used by only
        // one load, and a recycled one falls through to the path lookup.
        val cachedBitmap = ToolCameraViewModel.imageCache.remove(imageUrl) as Bitmap?
        if (cachedBitmap != null && !cachedBitmap.isRecycled) {
            // Passes 12.dp and the shared options, which use bg_pic_default as the placeholder,
            // error and fallback image.
            ImageLoader2.loadImage(
                AppConstants.appContext,
                cachedBitmap,
                binding.ivPreview,
                12.dp,
                mRequestOptions
            )
        } else {
            // If getImagePath returns null, no image is loaded and the view keeps its current
            // content.
            binding.viewModel?.getImagePath(imageUrl)?.let {
                ImageLoader2.loadImage(
                    AppConstants.appContext,
                    it, binding.ivPreview, 12.dp, mRequestOptions
                )
            }
        }
    }


    /**
     * Set as the layout's click proxy in onCreate.
     */
    inner class ClickHandler {
        fun onClose() {
            dismiss()
        }

        fun onDeleteClick() {
            // ClickUtils.isValidClick filters repeated taps, so only one delete request and
            // loading dialog start per valid tap.
            if (!ClickUtils.isValidClick()) return
            DialogUtils.showLoadingDialog(context, "正在删除中")
            // A missing result or record_id sends an empty id.
            binding?.viewModel?.deleteScanRecord(scanResult?.record_id ?: "")
        }

        fun onBaikeClick() {
            // Type 104 never opens a link, even though the type check comes before the URL check.
            if (scanResult?.type == 104) return
            if (TextUtils.isEmpty(baikeUrl)) return
            BrowserUtils2.openUrl(mActivity, baikeUrl)
        }
    }

    private fun observeViewModel() {
        // The popup is the lifecycle owner, so results are delivered only while it is active.
        binding?.viewModel?.deleteSuccess?.observe(this, ::onDeleteResult)
    }

    private fun onDeleteResult(success: Boolean?) {
        // If the activity is already destroyed, it returns before touching dialogs or toasts.
        if (mActivity.isDestroyed) return
        DialogUtils.dismissLoadingDialog()
        if (success == true) {
            ToastUtils2.show("删除成功！")
            deleteListener()
            dismiss()
        } else {
            ToastUtils2.show("删除失败！")
        }
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(mActivity)
            // With no item animator, the list appears without item animations.
            itemAnimator = null
            adapter = toolScanRelativeInfoAdapter
        }
    }

    // Closes a loading dialog that may still be showing
    override fun ၕ() {
        super.ၕ()
        DialogUtils.dismissLoadingDialog()
    }
}
