package unnamed

/** Told how binding an Alipay account for withdrawals ([CashoutHelper.startBind]) ended. */
interface AliBindCallback {

    fun onBindAliSuccess()

    fun onBindAliFailed(msg: String?)
}
