/*
 * On each click, logs and calls the fragment view model's signIn(0). The Int argument is unused.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import unnamed.AppLogger
import unnamed.BitmapCallback

internal class OnItemChildClickCallback(
    private val fragment: RedEnvelopRainFragment
) : BitmapCallback<Int, Unit> {
    override fun invoke(p1: Int) {
        AppLogger.d("签到调用4141", "")

        fragment.mViewModel.signIn(0)
    }

}
