/*
 * Hands the scan fragment's crop results to the result screen: on the main thread it marks the
 * fragment recognized, launches the result fragment and reports scan success.
 */
package com.garrilix.smzs.ui.fragment

import com.garrilix.common.event.ScanSuccessEvent
import com.garrilix.smzs.model.FeedCropResultModel
import com.luck.picture.lib.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HandleResultPictureTask(
    private val resultList: Array<FeedCropResultModel>,
    private val fragment: FeedCardScanFragment
) {


    suspend fun run() {
        // distinct() compares by equals, so three results with two equal give size 2 against 3,
        // and the method stops with a toast.
        val list = resultList.distinct()
        if (list.size != resultList.size) {
            ToastUtils.showToast(fragment.context, "扫描件查看失败")
            return
        }
        withContext(Dispatchers.Main) {
            //先标记为识别过
            fragment.recognized = true
            fragment.resultLauncher.launch(
                fragment.createFragmentIntent(
                    FeedCardScanResultFragment.newInstance(
                        list.toTypedArray(),
                        fragment.selectTypeData.value?.type ?: -1,
                        -1
                    )
                )
            )
            fragment.mViewModel.onScanSuccessEvent(ScanSuccessEvent(fragment.mViewModel.currentItem?.aiType ?: -1))
        }
    }
}
