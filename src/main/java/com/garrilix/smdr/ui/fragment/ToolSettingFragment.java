/*
 * Backs the tool settings page. Its layout rows show or hide by login state, the cache size label
 * reads in megabytes, and it offers cache clearing, an account-cancel page and a revoke dialog.
 * Confirming the revoke dialog opens the system details page for this package. Every navigation
 * action first checks that a host activity is set.
 */
package com.garrilix.smdr.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.dialog.RevokeTipsDialog;
import com.garrilix.common.utils.CacheUtils;
import com.garrilix.common.utils.ToastUtils2;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.smdr.R;
import com.garrilix.smdr.databinding.FragmentToolSettingNewBinding;
import com.garrilix.smdr.viewmodel.UserMeSettingModel;
import com.lxj.xpopup.XPopup;

import unnamed.ConfirmListener;

public class ToolSettingFragment extends BaseDbFragment<UserMeSettingModel, FragmentToolSettingNewBinding> {
    private Activity activity;

    // 显示撤销提示弹窗，确认后跳转应用详情设置页
    private void showRevokeDialog() {
        XPopup.Builder builder = new XPopup.Builder(getContext());
        // Cancelling the dialog does nothing. Confirming builds the app details settings intent,
        // and any failure to start it is caught and printed.
        RevokeTipsDialog dialog = new RevokeTipsDialog(activity, new ConfirmListener() {
            @Override
            public void onConfirm() {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The data URI uses the package scheme, "package:" followed by this app's
                    // package name, so the details page opens for this app.
                    Uri uri = Uri.parse("package:" + activity.getPackageName());
                    intent.setData(uri);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // The builder attaches its popup settings to the dialog, and then the dialog is shown.
        builder.asCustom(dialog);
        dialog.show();
    }

    // 加载数据
    @Override
    public void initData() {
        super.initData();
        // 加载数据
        if (AppConstants.INSTANCE.isLogin()) {
            getMDatabind().textValue.setVisibility(View.GONE);
            getMDatabind().layoutItemTwo.setVisibility(View.GONE);
        } else {
            getMDatabind().textValue.setVisibility(View.VISIBLE);
            getMDatabind().layoutItemTwo.setVisibility(View.VISIBLE);
        }

        try {
            // If the size cannot be read, the label falls back to "0MB" rather than staying empty.
            getMDatabind().textItemLabel.setText(CacheUtils.getCacheSize(activity) + "MB");
        } catch (Exception e) {
            getMDatabind().textItemLabel.setText("0MB");
            e.printStackTrace();
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        getMDatabind().setVm(mViewModel);
        getMDatabind().setFragment(this);
        initImmersionBar();
        // The title bar's left view takes the same back action as the layout-bound handler.
        getMDatabind().titleBar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
    }

    // 布局资源id
    @Override
    public int layoutId() {
        return R.layout.fragment_tool_setting_new;
    }

    /**
     * The view is cast to TextView, so this must be bound to a text view. After clearing, that
     * view shows the recalculated size. If the cast or the clear throws, only the trace is
     * printed, and the toast may already be shown.
     */
    public void clearCache(View view) {
        try {
            CacheUtils.clearCache(activity);
            ToastUtils2.show("清除成功");
            ((TextView) view).setText(CacheUtils.getCacheSize(activity) + "MB");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRevokeClick() {
        if (activity == null) {
            return;
        }
        showRevokeDialog();
    }

    public void openZxFragment() {
        if (activity == null) {
            return;
        }
        // Opens the account-cancel page in a replace-fragment activity hosted by this activity.
        BaseReplaceFragmentActivity.Companion.start(new ZXFragment(), activity);
    }

    public void onBackClick() {
        if (activity == null) {
            return;
        }
        activity.finish();
    }

    // 配置沉浸式状态栏
    protected void initImmersionBar() {
        ImmersionBar.with(activity)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor("#000000")
                .flymeOSStatusBarFontColor("#000000")
                .statusBarDarkFont(true, 0.5f)
                .init();
    }
}
