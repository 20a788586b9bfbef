package com.garrilix.mvvm.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * An activity with a view model of its VM type and a data binding of its DB type as its content.
 * onCreate calls initView, createObserver and initData in that order.
 */
abstract class BaseDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    /** The binding's layout; 0 inflates the layout of the DB type. */
    open fun layoutId(): Int = 0

    open fun initView(savedInstanceState: Bundle?) {}

    open fun createObserver() {}

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDatabind = inflateBinding(this, layoutId(), layoutInflater, null)
        mDatabind.lifecycleOwner = this
        setContentView(mDatabind.root)
        mViewModel = createViewModel(this)
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    /** Opens [fragment] as a page of its own, in a [BaseReplaceFragmentActivity]. */
    fun startFragment(fragment: Fragment) {
        BaseReplaceFragmentActivity.start(fragment, this)
    }
}
