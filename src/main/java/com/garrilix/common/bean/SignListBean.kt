package com.garrilix.common.bean

import com.garrilix.common.bean.xyjb.NewerSevenSignInBean

/**
 * The `signList` answer.
 */
class SignListBean(val sign_data: NewerSevenSignInBean? = null)
