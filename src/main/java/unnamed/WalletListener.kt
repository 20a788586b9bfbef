package unnamed

/** The quiz wallet's side of [WithdrawRuleHelper]: Alipay bound or not, and the wallet to reload. */
interface WalletListener {

    fun onBindAlipaySuccess()

    fun onBindAlipayFailed(info: String?)

    fun onWalletRefresh()
}
