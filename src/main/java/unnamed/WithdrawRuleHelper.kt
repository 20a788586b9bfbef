package unnamed

import android.app.Activity
import android.content.Context
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.common.utils.DialogUtils

/**
 * The wallet's rule that small amounts (under 0.3 yuan) are paid to Alipay only: [show] asks the
 * user to bind Alipay and binds it; [listener] hears how it went and reloads the wallet once bound.
 */
class WithdrawRuleHelper(private val context: Context?, private val listener: WalletListener) : AliBindCallback {

    fun show() {
        val activity = context as? Activity ?: return
        DialogUtils.builder(activity).asCustom(PayBindDialog(activity, 2, { CashoutHelper(activity, this).startBind() })).show()
    }

    override fun onBindAliSuccess() {
        listener.onBindAlipaySuccess()
        listener.onWalletRefresh()
    }

    override fun onBindAliFailed(msg: String?) = listener.onBindAlipayFailed(msg)
}
