/*
 * Shows three guide pages, numbered 1 to 3, in a pager under a transparent status bar, and
 * replaces the back key with routing to ToolMainActivity.
 */
package com.weldeza.home.health.activity

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.mvvm.ext.initFragments
import com.weldeza.home.R
import com.weldeza.home.databinding.ActivityToolGuideBinding
import com.weldeza.home.health.fragment.ToolGuideFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RouterUtils
import unnamed.StatusBarUtils

@Route(path = "/library_mvvm/ToolGuideActivity")
class ToolGuideActivity:BaseDbActivity<BaseViewModel,ActivityToolGuideBinding>() {

    private var guideFragments = ArrayList<Fragment>()

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setTransparent(this)
        guideFragments.add(ToolGuideFragment.newInstance(1))
        guideFragments.add(ToolGuideFragment.newInstance(2))
        guideFragments.add(ToolGuideFragment.newInstance(3))

        mDatabind.vpGuide.initFragments(this, guideFragments)


    }

    override fun layoutId(): Int {
        return R.layout.activity_tool_guide
    }

    /**
     * Only the release of the back key is handled here. Because super is skipped for it, the
     * default back handling does not run; instead ToolMainActivity opens and this screen finishes.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK&&event.action== KeyEvent.ACTION_UP) {
            RouterUtils.navigate("/library_mvvm/ToolMainActivity")
            finish()
            return false
        }
        return super.onKeyUp(keyCode, event)
    }


}
