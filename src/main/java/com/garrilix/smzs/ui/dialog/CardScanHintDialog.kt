/*
 * Shows a centred popup whose tvOpen button closes it and then runs the confirm callback.
 */
package com.garrilix.smzs.ui.dialog

import android.content.Context
import android.view.View
import com.garrilix.tool.scan.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 拍照识别卡片提示
 */
class CardScanHintDialog(
    context: Context,
    private val confirmCallback: () -> Unit,
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_card_scan_hint
    }

    override fun onCreate() {
        super.onCreate()
        // Dismisses first, so the popup is already closing when the callback runs.
        findViewById<View>(R.id.tvOpen).setOnClickListener {
            dismiss()
            confirmCallback.invoke()
        }
    }
}
