package com.garrilix.jxjb.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The login page's view model; the sign-in itself runs in WechatHelper and AlipayHelper.
 */
class LoginViewModel : BaseViewModel()
