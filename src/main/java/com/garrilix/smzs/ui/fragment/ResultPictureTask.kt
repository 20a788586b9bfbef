/*
 * Opens the scan result screen for a set of crop results. If any result is a duplicate, the task
 * shows a failure toast and stops. Otherwise, on the main thread, it marks the fragment for
 * refresh, launches the result fragment through resultLauncher, and sends a scan success event.
 */
package com.garrilix.smzs.ui.fragment

import com.garrilix.common.event.ScanSuccessEvent
import com.garrilix.smzs.model.CropResultModel
import com.luck.picture.lib.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 处理图片获取结果
 */
class ResultPictureTask(
    private val fragment: ToolCardScanFragment,
    private val resultList: Array<CropResultModel>
) {
    suspend fun run() {
        //防重复
        val list = resultList.distinct()
        // distinct uses CropResultModel equality, so any repeated entry makes the sizes differ.
        if (list.size != resultList.size) {
            // This toast runs on the caller's dispatcher, not inside the Main switch below.
            return ToastUtils.showToast(fragment.context, "扫描件查看失败")
        }
        withContext(Dispatchers.Main) {
            fragment.needsRefresh = true
            fragment.resultLauncher.launch(
                fragment.createFragmentIntent(
                    ToolCardScanResultFragment.newInstance(
                        list.toTypedArray(),
                        fragment.selectTypeLiveData.value?.type ?: -1,
                        -1
                    )
                )
            )
            fragment.mViewModel
                .onScanSuccessEvent(
                    ScanSuccessEvent(
                        fragment.mViewModel.selectedItem?.aiType ?: 401
                    )
                )
        }
    }

}
