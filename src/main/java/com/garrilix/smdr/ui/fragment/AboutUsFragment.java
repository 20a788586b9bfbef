/*
 * Shows the about page: it binds the view model and this fragment into the layout, styles the
 * status bar, and shows the app version name with a "v" prefix, so version "1.2.0" reads "v1.2.0".
 * The back action finishes the host activity.
 */
package com.garrilix.smdr.ui.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.utils.AppVersionUtils;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.smdr.R;
import com.garrilix.smdr.databinding.FragmentAboutUsToolBinding;
import com.garrilix.smdr.viewmodel.UserMeSettingModel;

public class AboutUsFragment extends BaseDbFragment<UserMeSettingModel, FragmentAboutUsToolBinding> {
    private Activity activity;

    // 加载数据
    @Override
    public void initData() {
        super.initData();
        // 加载数据
        getMDatabind().textVersion.setText("v" + AppVersionUtils.getVersionName());
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The host activity is stored first because the status bar setup and the back action both
        // read this field.
        activity = getActivity();
        getMDatabind().setVm(mViewModel);
        getMDatabind().setFragment(this);
        initImmersionBar();
    }

    // 布局资源id
    @Override
    public int layoutId() {
        return R.layout.fragment_about_us_tool;
    }

    public void onBackClick() {
        // Skips when the fragment has no host activity, so there is nothing to finish.
        if (activity == null) {
            return;
        }
        activity.finish();
    }

    // 配置沉浸式状态栏
    protected void initImmersionBar() {
        // The status bar is transparent with dark icons, and the navigation bar is black. The
        // second dark-font call also passes a 0.5 darkening value, which the library applies where
        // dark icons are not supported.
        ImmersionBar.with(activity)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor("#000000")
                .flymeOSStatusBarFontColor("#000000")
                .statusBarDarkFont(true, 0.5f)
                .init();
    }
}
