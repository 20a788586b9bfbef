/*
 * Drives the user's "me" page. initData requests the page config. When it arrives, the name, ID,
 * avatar, login button text and item list are filled in, and the cancel-account URL is saved for
 * ZXFragment. The login button either starts Alipay authorization or requests user config,
 * depending on a check-state flag set from that config. A successful Alipay grant is sent to the
 * view model, and its result triggers a fresh config request. Item clicks pick an action by text
 * or type.
 */
package com.garrilix.smdr.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.bean.UpdateInfoBean;
import com.garrilix.common.bean.qcjb.AlipayAuthBean;
import com.garrilix.common.bean.smdr.ToolMeFragmentResult;
import com.garrilix.common.event.AuthResultEvent;
import com.garrilix.common.utils.ToastUtils2;
import com.garrilix.common.utils.ali.AliAuthHelper;
import com.garrilix.common.utils.AppVersionUtils;
import com.garrilix.common.utils.ToastUtils2;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.smdr.R;
import com.garrilix.smdr.databinding.FragmentToolUserNewBinding;
import com.garrilix.smdr.ui.adapter.ToolUserAdapter;
import com.garrilix.smdr.viewmodel.ToolUseModel;
import com.garrilix.walk.update.UpdateHelper;

import kotlin.Unit;

import unnamed.ItemClickListener;
import unnamed.ImageLoader2;
import unnamed.UserManager;
import unnamed.StatusBarUtils;
import unnamed.SpUtils;

public class ToolUserFragment extends BaseDbFragment<ToolUseModel, FragmentToolUserNewBinding> {
    private Activity activity;
    private ToolUserAdapter adapter;

    /**
     * Each observer is tied to the view lifecycle, so callbacks stop once the view is destroyed.
     * The flow is: the auth string starts the Alipay SDK, the SDK result goes to authorizeAlipay,
     * and the auth result reloads the page config.
     */
    @Override
    public void createObserver() {
        super.createObserver();
        mViewModel.getMePageConfig().observe(getViewLifecycleOwner(), this::updateUserInfo);
        mViewModel.getUpdateInfo().observe(getViewLifecycleOwner(), this::showUpdateInfo);
        mViewModel.getAlipayAuthResult().observe(getViewLifecycleOwner(), this::startAlipayAuth);
        mViewModel.getAuthResult().observe(getViewLifecycleOwner(), this::onRefresh);
    }

    // 加载数据
    @Override
    public void initData() {
        super.initData();
        // 加载数据
        mViewModel.requestMePageConfig();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        getMDatabind().setViewModel(mViewModel);
        getMDatabind().setFragment(this);

        activity = getActivity();
        initImmersionBar();
        initAdapter();
    }

    // 布局资源id
    @Override
    public int layoutId() {
        return R.layout.fragment_tool_user_new;
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.initStatusBar(activity);
    }

    public void openScanRecord() {
        if (activity == null) {
            return;
        }
        startFragment(new ToolScanRecordFragment());
    }

    public void onLoginClick() {
        // The check-state flag is true when the config says payment is not bound. Then the button
        // starts Alipay authorization; otherwise it requests the user config. getValue() unboxes a
        // Boolean, so the flag must be set before the first click.
        if (mViewModel.getCheckState().getValue()) {
            mViewModel.requestAlipayAuth();
        } else {
            mViewModel.requestUserConfig();
        }
    }

    public void openSettings() {
        if (activity == null) {
            return;
        }
        startFragment(new ToolSettingFragment());
    }

    public void openAboutUs() {
        if (activity == null) {
            return;
        }
        startFragment(new AboutUsFragment());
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

    public void checkVersion() {
        if (activity == null) {
            return;
        }
        // The current version code is sent as a string, for example 42 becomes "42". The reply
        // goes to showUpdateInfo.
        mViewModel.requestNewVersion(AppVersionUtils.getVersionCode() + "");
    }

    @NonNull
    private void openWebView(String url, String pageTitle) {
        if (activity == null) {
            return;
        }
        // The web page receives the URL, a fixed task of "Login" and the item text as its title.
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle params = new Bundle();
        params.putString("Url", url);
        params.putString("Task", "Login");
        params.putString("Title", pageTitle);
        intent.putExtras(params);
        startActivity(intent);
    }

    private void initAdapter() {
        adapter = new ToolUserAdapter();
        getMDatabind().rvUser.setLayoutManager(new XLinearLayoutManager(activity));
        getMDatabind().rvUser.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The outer adapter field is read instead of the callback parameter, to get the
                // typed item at the clicked position.
                ToolMeFragmentResult.InfoItemBean itemBean = ToolUserFragment.this.adapter.getData().get(position);
                if (itemBean != null) {
                    // A matching text decides the action; otherwise the type does, and any other
                    // item opens its URL in a web page.
                    if (TextUtils.equals("版本更新", itemBean.getText()) | TextUtils.equals("检查版本", itemBean.getText())) {
                        checkVersion();
                    } else if (TextUtils.equals("权限管理", itemBean.getText())) {
                        openPermissionManager();
                    } else if (itemBean.getType() == 1) {
                        // 浏览记录（扫码历史）
                        openScanRecord();
                    } else if (itemBean.getType() == 3) {
                        // 关于我们
                        openAboutUs();
                    } else if (itemBean.getType() == 6 && TextUtils.equals("设置", itemBean.getText())) {
                        // 系统设置
                        openSettings();
                    } else {
                        openWebView(itemBean.getUrl(), itemBean.getText());
                    }
                }
            }
        });
    }

    public void openPermissionManager() {
    }

    public void showBindAlipayError(String msg) {
        ToastUtils2.show("绑定支付宝失败", true, true);
    }

    private void requestAlipayLogin(String authCode, String appId, String pid) {
        if (mViewModel == null) {
            return;
        }
        mViewModel.authorizeAlipay(pid, appId, authCode);
    }

    private void updateUserInfo(ToolMeFragmentResult result) {
        if (isInvalid() || result == null) {
            return;
        }
        getMDatabind().userNameTv.setText(result.getUser_name());
        // The ID shown comes from UserManager, not from the page config result.
        getMDatabind().idTv.setText("ID：" + UserManager.getInstance().getUserId());
        // 10.0f is passed with the avatar URL to the image loader.
        ImageLoader2.INSTANCE.loadImage(activity, result.getUser_img(),
                getMDatabind().ivHead, 10.0f);
        // The flag is inverted from the result. When is_zf is false, the flag is true and the
        // button reads as Alipay login.
        mViewModel.getCheckState().setValue(!result.isIs_zf());
        if (mViewModel.getCheckState().getValue()) {
            getMDatabind().tvAction.setText("支付宝登陆");
        } else {
            getMDatabind().tvAction.setText("退出登录");
        }
        // Only the main list fills the adapter. szList is read just for items of type 2, whose URL
        // is saved under the key "注销" that ZXFragment loads. If several items match, the last one
        // wins.
        adapter.setList(result.getList());
        for (ToolMeFragmentResult.InfoItemBean item : result.getSzList()) {
            if (item.getType() == 2) {
                SpUtils.INSTANCE.put("注销", item.getUrl());
            }
        }
    }

    /**
     * This is the SDK success callback. It returns a Kotlin Unit type because the helper takes
     * Kotlin function types.
     */
    private Unit handleAuthEvent(final AuthResultEvent event) {
        requestAlipayLogin(event.getAuthCode(), event.getAppId(), event.getPid());
        return null;
    }

    private void showUpdateInfo(UpdateInfoBean updateInfoBean) {
        if (isInvalid()) {
            return;
        }
        // A null reply is treated as "already the latest version".
        if (updateInfoBean == null) {
            ToastUtils2.show("当前已是最新版本");
            return;
        }
        // Any difference between the server version and the local version code, lower or higher,
        // starts the update helper. Only an exact match shows the up-to-date toast.
        if (updateInfoBean.getVersion() != AppVersionUtils.getVersionCode()) {
            new UpdateHelper(activity).checkUpdate("");
        } else {
            ToastUtils2.show("当前已是最新版本");
        }
    }

    /**
     * The Boolean value is ignored, so any auth result reloads the page config.
     */
    private void onRefresh(Boolean isRefresh) {
        mViewModel.requestMePageConfig();
    }

    private void startAlipayAuth(AlipayAuthBean.Result result) {
        if (isInvalid() || result == null) {
            return;
        }
        // The auth string from the server starts the SDK. Success passes the auth code, app id and
        // pid on, and failure shows an error toast.
        AliAuthHelper.INSTANCE.startAuth(activity, result.getAuth_str(),
                event -> handleAuthEvent(event),
                () -> onAuthFailed());
    }

    private Unit onAuthFailed() {
        showBindAlipayError("授权失败！");
        return null;
    }
}
