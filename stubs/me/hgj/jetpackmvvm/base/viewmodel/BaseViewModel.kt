// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no Maven registry serves.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The view model every screen's view model extends; the MVVM bases create it by its class.
 */
open class BaseViewModel : ViewModel()
