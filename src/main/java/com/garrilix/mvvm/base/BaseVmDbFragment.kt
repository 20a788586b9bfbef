package com.garrilix.mvvm.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.garrilix.common.app.AppConstants
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * A fragment with a view model of its VM type (made in onCreate) and a data binding of its DB type
 * (made in onCreateView). Once the view exists it calls initView, createObserver and initData in
 * that order, and lazyLoadData on the first resume of each view.
 */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    /** The host activity, set in onAttach. */
    lateinit var mActivity: AppCompatActivity

    /** Whether lazyLoadData is still due for the current view. */
    private var lazyLoadPending = true

    /** The binding's layout; 0 inflates the layout of the DB type. */
    open fun layoutId(): Int = 0

    open fun initView(savedInstanceState: Bundle?) {}

    open fun createObserver() {}

    open fun initData() {}

    /** Runs on the first resume after the view was created. */
    open fun lazyLoadData() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = createViewModel(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDatabind = inflateBinding(this, layoutId(), inflater, container)
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDatabind.lifecycleOwner = viewLifecycleOwner
        lazyLoadPending = true
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (lazyLoadPending) {
            lazyLoadPending = false
            lazyLoadData()
        }
    }

    /**
     * Whether the page can no longer be used: not attached, without a view, or its activity is
     * finishing or destroyed. Callbacks that arrive late check this before touching views.
     */
    fun isInvalid(): Boolean {
        val activity = activity
        return !isAdded || view == null || activity == null || activity.isFinishing || activity.isDestroyed
    }

    /** Whether the page waits for a user to log in: no user is signed in, so there is no user data to refresh. */
    fun isLoginMode(): Boolean = !AppConstants.isLogin()
}
