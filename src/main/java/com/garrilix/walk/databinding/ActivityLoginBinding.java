/*
 * Exposes the login screen's seven views as final public fields and provides static entry points.
 * These either inflate the login layout or bind an already inflated view, always through the
 * default binding component. The constructor only stores the views it is handed. Its parameter
 * order must match the order in which the concrete subclass passes its looked-up views.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/**
 * Abstract binding for activity_login: the status-bar space with "跳过", the red packet amount, its badge and withdraw text, WeChat and Alipay sign-in
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView dctvAlipayLogin;

  @NonNull
  public final android.widget.TextView dctvWechatLogin;

  @NonNull
  public final android.widget.FrameLayout flStatusBar;

  @NonNull
  public final android.widget.ImageView ivBadge;

  @NonNull
  public final android.widget.TextView tvBtnJump;

  @NonNull
  public final android.widget.TextView tvDltx;

  @NonNull
  public final android.widget.TextView tvRedMoney;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView dctvAlipayLogin,
      android.widget.TextView dctvWechatLogin,
      android.widget.FrameLayout flStatusBar,
      android.widget.ImageView ivBadge,
      android.widget.TextView tvBtnJump,
      android.widget.TextView tvDltx,
      android.widget.TextView tvRedMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dctvAlipayLogin = dctvAlipayLogin;
    this.dctvWechatLogin = dctvWechatLogin;
    this.flStatusBar = flStatusBar;
    this.ivBadge = ivBadge;
    this.tvBtnJump = tvBtnJump;
    this.tvDltx = tvDltx;
    this.tvRedMoney = tvRedMoney;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. With a null root, the layout's root
    // element gets no parent layout params.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must put binding.getRoot() into a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // The cast assumes view is the root of an inflated activity_login layout.
    return (ActivityLoginBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login);
  }
}
