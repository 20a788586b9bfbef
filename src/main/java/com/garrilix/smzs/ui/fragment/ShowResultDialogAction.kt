/*
 * Acts as a no-argument function that decides how scan results appear. When an ad is needed, it
 * asks the view model to show a SCAN_RESULT ad and switches the screen to a loading state.
 * Otherwise it hands the results to handleResultPicture and closes the dialog. Either way, the
 * click is logged.
 */
package com.garrilix.smzs.ui.fragment

import com.garrilix.common.event.AdActionCodes
import com.garrilix.smzs.model.FeedCropResultModel

/**
 * 显示结果对话框操作类
 * 处理显示结果对话框或广告的逻辑
 */
internal class ShowResultDialogAction(
    private val isNeedShowAd: Boolean,
    private val fragment: FeedCardScanFragment,
    private val resultList: Array<FeedCropResultModel>
) : () -> Unit {
    
    override fun invoke() {
        // 判断是否需要展示广告
        if (isNeedShowAd) {
            fragment.mViewModel.showAd(
                fragment.requireActivity(),
                AdActionCodes.SCAN_RESULT,
                fragment.mViewModel.currentItem?.adType!!
            )
            // 广告模式：隐藏按钮，并显示结果加载提示
            fragment.mViewModel.adButtonVisible.value = false
            // The results appear later, so only the loading text is shown for now.
            fragment.mViewModel.resultLoading.value = true
            fragment.mViewModel.loadingText.value = "结果加载中…"
        } else {
            // 直接展示结果
                fragment.handleResultPicture(arrayOf<FeedCropResultModel?>(*resultList))
            fragment.resultDialog?.dismiss()
        }

        // -1 is logged when no type is selected.
        val currentType = fragment.selectTypeData.value?.type ?: -1
        fragment.logAdClick(currentType)
    }
}
