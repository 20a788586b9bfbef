package com.garrilix.common.bean.ccy

/** A red packet paid into the wallet (`answerRedPackage`): its money and the balance after it (yuan). */
class RedPackageBean {
    var money: String = ""
    var balance: String = ""
}
