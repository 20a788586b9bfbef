/*
 * Shows the result screen of a multi-object scan: it reads a record id, the parsed scan result and
 * an intent type from its arguments, crops each detected region out of the scanned image and lists
 * the crops in a horizontal strip. selectedIndex drives both the large image and the name and
 * confidence fields bound in the layout. The single button saves the record when intentType is 1
 * and deletes it otherwise. The view model's saveResult reports the outcome, and a successful save
 * can lead to an interstitial ad through a stored countdown.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.BannerAdPresenter2
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.adapter.ToolScanBitmapListAdapter
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.utils.ImageUtils
import com.garrilix.smzs.utils.ScanRegionAnnotator
import com.garrilix.smzs.utils.StatEventReporter
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentMoreBodyResultBinding
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.appContext
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.ViewPaddingUtils

/**
 * 多物体识别最后的结果fragment
 */
class ToolMoreBodyResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentMoreBodyResultBinding>() {

    /**
     * First cropped region, set once cropping finishes; it is the bitmap sent with a save request,
     * so it stays null until then.
     */
    private var resultBitmap: Bitmap?=null

    private var result: ToolScanResultModel?=null
    /**
     * Set only when saveResult reports success in save mode; blocks a second save request.
     */
    private var recordSaved = false // 是否保存过识别记录
    private val listAdapter by lazy { ToolScanBitmapListAdapter() }

    private var recordId = ""
    /**
     * 1 means save mode; any other value means delete mode, and 2 also returns to the scan screen
     * on back.
     */
    private var intentType = 1

    /**
     * Filled with the crops on an IO coroutine and read by the selectedIndex observer by position.
     */
    private var bitmapList: MutableList<Bitmap> = arrayListOf()

    companion object {
        // The bundle keys written here must match the ones initView reads back.
        fun newInstance(
            recordId: String,
            result: ToolScanResultModel,
            intentType:Int
        ): ToolMoreBodyResultFragment {
            val fragment = ToolMoreBodyResultFragment()
            val bundle = Bundle()
            bundle.putString("RECORD_ID", recordId)
            bundle.putParcelable("SCAN_RESULT", result)
            bundle.putInt("INTENT_TYPE", intentType)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun updateSwitchState(){
        // True only when the switch equals exactly 1; 0 or a larger countdown value both publish
        // false.
        appViewModel.scanAdLiveData.value = AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch == 1
    }

    override fun initView(bundle: Bundle?) {
        mDatabind.setFragment(this)
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())
        StatusBarUtils.setTransparent(mActivity)
        ViewPaddingUtils.setPaddingTop(mDatabind.translucentFrame, StatusBarUtils.getStatusBarHeight(mActivity))
        arguments?.let {
            recordId = it.getString("RECORD_ID","")
            // A missing result leaves result null, so the type is reported as -1 and
            // loadResultImage returns without loading.
            result = it.getParcelable("SCAN_RESULT")
            intentType = it.getInt("INTENT_TYPE",1)
        }
        mDatabind.titleBar.apply {
            this.titleBar.setLeftIcon(R.mipmap.icon_tool_result_back)
            this.titleBar.setOnTitleBarListener(object :OnTitleBarListener{
                override fun onLeftClick(titleBar: TitleBar) {
                    activity?.finish()
                }
            })
        }
        mDatabind.bodyRecyclerView.layoutManager = LinearLayoutManager(mDatabind.bodyRecyclerView.context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        mDatabind.bodyRecyclerView.adapter = listAdapter
        // The click only moves selectedIndex; the observer in createObserver updates the image and
        // text.
        listAdapter.setOnItemClickListener { adapter, view, position ->
            selectedIndex.value = position
        }

        StatEventReporter.reportResultShow(result?.type ?: -1)
    }

    /**
     * Starts at 0, which maps to no result item, so hasItem begins false.
     */
    private var selectedIndex = MutableLiveData(0)
    /**
     * hasItem, itemName and itemProbability are public so the layout can bind them through
     * setFragment.
     */
    val hasItem = MutableLiveData(false)
    val itemName = MutableLiveData("")
    val itemProbability = MutableLiveData("")

    override fun createObserver() {
        super.createObserver()

        mViewModel.saveResult.observe(viewLifecycleOwner) { result ->
            if (result) {
                // In save mode a success marks the record saved and opens a dialog whose callback
                // runs the ad countdown; in delete mode it toasts and closes the screen.
                if (intentType == 1) {
                    recordSaved = true
                    val dialog = SaveRecordDialog(
                        mActivity,
                        "记录已保存，可在个人中心查看"
                    ) {
                        showDialogAdIfNeeded()
                    }
                    // XPopup attaches the custom dialog before show is called on it.
                    XPopup.Builder(mActivity).asCustom(dialog)
                    dialog.show()
                } else {
                    ToastUtils2.show(resources.getString(R.string.delete_record_success))
                    activity?.finish()
                }
            } else {
                if (intentType == 1) {
                    ToastUtils2.show(resources.getString(R.string.save_record_fail))
                } else {
                    ToastUtils2.show(resources.getString(R.string.delete_record_fail))
                }
            }
        }

        // An index with no crop yet leaves the image and adapter selection unchanged, but the text
        // fields still update.
        selectedIndex.observe(viewLifecycleOwner) { index ->
            // 更新当前选中的图片
            bitmapList.getOrNull(index)?.let {
                listAdapter.setSelectedPosition(index)
                mDatabind.foodImage.setImageBitmap(it)
            }

            // 更新识别结果，索引减1对应识别结果列表
            val item = result?.list?.getOrNull(index -1)
            // Crop position and result item are offset by one, so position 0 clears the text and
            // position 2 shows result.list[1].
            if (item == null) {
                hasItem.value = false
            } else {
                hasItem.value = true
                itemName.value = item.name
                itemProbability.value = "置信度 ${item.probability}"
            }
        }
    }

    override fun initData() {
        // 更新保存按钮文字
        if (intentType==1) {
            // recordInfo supplies the button label, so it must match the branch taken in
            // onSaveOrDeleteClick.
            mViewModel.recordInfo.value = resources.getString(R.string.save_record)
        } else {
            mViewModel.recordInfo.value = resources.getString(R.string.delete_record)
        }

        // 显示广告
        BannerAdPresenter2.getInstance(mActivity).apply {
            setup(
                false,
                "多物体识别结果页面",
                ""
            )
        }.showBanner(activity, mDatabind.adContainer)

        // 显示图片
        loadResultImage()
        // Cleared each time the screen loads data; updateSwitchState may set it again on back.
        appViewModel.scanAdLiveData.value = false
    }

    /**
     * 显示对话框广告
     */
    private fun showDialogAdIfNeeded() {
        // The switch is both an on/off flag and the countdown length, so values below 1 disable
        // the ad.
        if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch < 1) return
        // 如果显示次数大于1，则减少显示次数
        val showTime = SpUtils.getInt("DIALOG_AD_SHOW_TIME")
        // Example with the switch at 3: a stored 3 becomes 2, then 1, and the next save shows the
        // ad and stores 3 again; any stored value of 1 or below shows the ad at once.
        if (showTime > 1) {
            SpUtils.putInt("DIALOG_AD_SHOW_TIME", showTime - 1)
        } else {
            // 否则显示插屏广告并重置显示次数
            showInterstitialAd(11012)
            SpUtils.putInt(
                "DIALOG_AD_SHOW_TIME",
                AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch
            )
        }
    }

    /**
     * 插屏广告
     */
    private fun showInterstitialAd(ADID: Int){
        // Nothing is shown when isVip() returns true, though the countdown is still reset by the
        // caller.
        if (isVip()) return
        InterFullSinglePresenter.getInstance(mActivity).showAd(ADID, mActivity)
    }

    inner class ProxyClick {
        fun onSaveOrDeleteClick() {
            // Without a record id neither saving nor deleting is offered, whatever the intent
            // type.
            if (TextUtils.isEmpty(recordId)){
                ToastUtils2.show(resources.getString(R.string.save_record_no_support))
                return
            }
            if (intentType==1){
                if (recordSaved) {
                    ToastUtils2.show(resources.getString(R.string.saved_record))
                } else {
                    // resultBitmap may still be null if cropping has not finished yet.
                    mViewModel.requestSaveRecord(result, resultBitmap )
                }
            } else {
                mViewModel.requestDeleteRecord(result)
            }

        }

        fun onBackClick() {
            // The activity is finished first; in mode 2 the scan fragment is then started with the
            // result type, or -1, and the current main type.
            activity?.finish()
            if (intentType==2) {
                // 回退到扫描页
                startFragment(ToolScanFragment.newInstance(result?.type ?:-1, appViewModel.mainTypeLiveData.value as ToolScanMainModel.Result.Type?))

            }else {
                updateSwitchState()
            }
        }
    }

    private fun loadResultImage() {
        // A null or empty image URL skips loading, so the image keeps its layout default.
        if (result?.image_url.isNullOrEmpty()) {
            return
        }
        // Captured as a non-null local so the coroutines below can use it.
        val currentResult = result ?: return
        // 1. 先尝试从缓存获取图片
        val cachedBitmap = ToolCameraViewModel.imageCache.remove(result?.image_url ?: "")

        // A recycled bitmap cannot be cropped or drawn, so it is treated like a cache miss.
        if (cachedBitmap != null && !cachedBitmap.isRecycled) {
            // 2. 使用缓存的图片裁剪识别区域并显示
            runCatching {
                lifecycleScope.launch(Dispatchers.IO) {

                    // Cropping runs on the IO dispatcher; only the view updates switch back to
                    // Main.
                    val list = ScanRegionAnnotator.cropDetectedRegions(currentResult, cachedBitmap)
                    bitmapList.addAll(list)
                    withContext(Dispatchers.Main) {
                        // The first crop becomes the large image and the save bitmap; an empty
                        // list leaves the image and adapter untouched.
                        list.getOrNull(0)?.let{
                            mDatabind.foodImage.setImageBitmap(it)
                            resultBitmap=it
                            listAdapter.setList(list)
                        }
                    }
                }
            }

        } else {
            // 3. 如果缓存中没有图片,则重新加载图片
            ImageUtils.preloadBitmap(
                appContext,
                mViewModel.getImagePath(result)
            ) { bitmap ->
                if (bitmap != null) {
                    // 4. 处理加载的图片
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Same cropping and display steps as the cache path, run on the bitmap
                        // loaded from the view model's image path.
                        val list =
                            ScanRegionAnnotator.cropDetectedRegions(currentResult, bitmap)
                        bitmapList.addAll(list)
                        withContext(Dispatchers.Main) {
                            list.getOrNull(0)?.let{
                                mDatabind.foodImage.setImageBitmap(it)
                                resultBitmap = it
                                listAdapter.setList(list)
                            }
                        }
                    }
                } else {
                    // 5. 如果图片加载失败,显示兜底图片
                    mDatabind.foodImage.setImageResource(R.mipmap.pic_tool_result_quesheng)

                }
            }
        }
    }

    override fun onDestroyView() {
        // Only delegates to the base class; no bitmaps or observers are released here.
        super.onDestroyView()
    }

}
