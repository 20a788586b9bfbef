/*
 * Moves the screen to the current crop step: once currentIndex reaches the size of resultModels it
 * shows the result dialog. Otherwise it loads the template image and hint for that index and
 * clears the loading flag.
 */
package com.garrilix.smzs.ui.fragment

import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible

internal fun refreshCropState(fragment: FeedCardScanFragment) {
    if (fragment.currentIndex >= fragment.resultModels.size) {
        fragment.showResultDialog(fragment.resultModels)
    } else {
        val curType = fragment.selectTypeData.value
        curType?.let {
            fragment.mDatabind.cropImage.setImageResource(it.tempRes[fragment.currentIndex])
            val hintList = curType.hintList
            // An index with no hint falls back to empty, which hides the hint view.
            val curHint = hintList.getOrNull(fragment.currentIndex) ?: ""
            if (curHint.isNotEmpty()) {
                fragment.mDatabind.cropHintTv.visible()
                fragment.mDatabind.cropHintTv.text = curHint
            } else {
                fragment.mDatabind.cropHintTv.invisible()
            }
            // Loading is cleared only when a type is selected.
            fragment.mViewModel.loadingState.value = false
        }
    }
}
