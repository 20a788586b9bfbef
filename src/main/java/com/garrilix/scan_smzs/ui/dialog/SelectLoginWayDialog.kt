/*
 * A centred popup that reuses the common confirm layout to offer two ways of signing in; show
 * builds it through XPopup, and each of the two buttons closes it before passing the chosen number
 * on.
 */
package com.garrilix.scan_smzs.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/** Asks how the user signs in: [onSelect] gets 1 for Alipay, 2 for WeChat. */
@SuppressLint("ViewConstructor")
class SelectLoginWayDialog(activity: Activity, private val onSelect: (Int) -> Unit) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_common_confirm

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvDialogTitle).setText(R.string.welfare_login_title)
        findViewById<TextView>(R.id.tvDialogMessage).setText(R.string.welfare_login_message)
        // The layout's cancel button is reused as the WeChat choice, so a tap on it yields 2,
        // while the confirm button yields 1.
        findViewById<TextView>(R.id.tvDialogCancel).apply {
            setText(R.string.login_wechat)
            // dismiss comes first, so the popup is already on its way out when onSelect starts the
            // sign-in.
            setOnClickListener { dismiss(); onSelect(2) }
        }
        findViewById<TextView>(R.id.tvDialogConfirm).apply {
            setText(R.string.login_alipay)
            setOnClickListener { dismiss(); onSelect(1) }
        }
    }

    companion object {
        fun show(activity: Activity, onSelect: (Int) -> Unit) {
            // asCustom puts this popup under XPopup's builder settings; show attaches it over the
            // given activity.
            XPopup.Builder(activity).asCustom(SelectLoginWayDialog(activity, onSelect)).show()
        }
    }
}
