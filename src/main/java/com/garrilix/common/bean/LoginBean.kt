package com.garrilix.common.bean

/**
 * The `login` answer: the user the sign-in code belongs to.
 */
class LoginBean(val uid: String = "", val token: String = "")
