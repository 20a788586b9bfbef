/*
 * Shows the account-cancellation web page whose URL ToolUserFragment saved under the key "注销".
 * When that key has no saved URL, an empty URL is loaded. The cancel action asks the view model to
 * clear the user. When the clear result arrives, a toast is shown, the user is logged out and
 * every activity in the stack is finished. The web loading callbacks are present, but all of them
 * are empty.
 */
package com.garrilix.smdr.ui.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.app.ActivityStackManager;
import com.garrilix.common.utils.ToastUtils2;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.smdr.R;
import com.garrilix.smdr.databinding.FragmentZxToolBinding;
import com.garrilix.smdr.viewmodel.UserMeSettingModel;

import java.util.Objects;

import unnamed.WebLoadingListener;
import unnamed.UserManager;
import unnamed.SpUtils;

public class ZXFragment extends BaseDbFragment<UserMeSettingModel, FragmentZxToolBinding> implements WebLoadingListener {
    private Activity activity;

    // 加载数据
    @Override
    public void initData() {
        super.initData();
        // 加载数据
        getMDatabind().webView.loadUrl(SpUtils.INSTANCE.getString("注销", ""));
        getMDatabind().webView.setWebLoadingListener(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        getMDatabind().setUserMeSetting(mViewModel);
        getMDatabind().setFragment(this);
        initImmersionBar();
    }

    // 布局资源id
    @Override
    public int layoutId() {
        return R.layout.fragment_zx_tool;
    }

    public void cancelAccount() {
        // If there is no view model, the request is skipped.
        if (mViewModel == null) {
            return;
        }
        mViewModel.requestClearUser();
    }

    @Override
    public void createObserver() {
        super.createObserver();
        // The observer is tied to the view lifecycle. The result value itself is not used, only
        // its arrival.
        mViewModel.getClearUserResult().observe(getViewLifecycleOwner(), this::onAccountCancelled);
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

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

    }

    @Override
    public void onUrlChanged(WebView view, String oldUrl, String newUrl) {

    }

    private void onAccountCancelled(Objects objects) {
        // Returns if the fragment is no longer valid. Otherwise logout runs before the stack is
        // finished, so the session is cleared before the app closes.
        if (isInvalid()) {
            return;
        }
        ToastUtils2.show("注销成功，退出App");
        UserManager.getInstance().logout();
        ActivityStackManager.getInstance().finishAllActivities();
    }
}
