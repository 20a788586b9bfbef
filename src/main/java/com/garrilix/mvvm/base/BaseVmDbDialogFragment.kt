package com.garrilix.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * A dialog fragment with a view model of its VM type and a data binding of its DB type. Once the
 * view exists it calls initView, createObserver and initData in that order. Shown as a dialog, its
 * window fills the screen.
 */
abstract class BaseVmDbDialogFragment<VM : BaseViewModel, DB : ViewDataBinding> : DialogFragment() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    /** Top padding in pixels put on the content for the status bar, set by [setStatusBarHeight]. */
    private var statusBarHeight = 0

    /** The binding's layout; 0 inflates the layout of the DB type. */
    open fun layoutId(): Int = 0

    open fun initView(savedInstanceState: Bundle?) {}

    open fun createObserver() {}

    open fun initData() {}

    /** Keeps [height] pixels free above the content for the status bar; call it before the view is made. */
    fun setStatusBarHeight(height: Int) {
        statusBarHeight = height
    }

    /** Closes the dialog if it is shown, also after the host's state was saved. */
    fun dismissFragment() {
        if (isAdded) dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = createViewModel(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDatabind = inflateBinding(this, layoutId(), inflater, container)
        val root = mDatabind.root
        root.setPadding(root.paddingLeft, root.paddingTop + statusBarHeight, root.paddingRight, root.paddingBottom)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDatabind.lifecycleOwner = viewLifecycleOwner
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
