// Stand-in for the NetEase (YiDun) captcha SDK (com.netease.nis.captcha), which no registry serves:
// the listener that the captcha reports to.
package com.netease.nis.captcha;

/** Told when the captcha is ready, passed (validate), closed or failed. */
public interface CaptchaListener {

    void onReady();

    /** [validate] is the string the app's server checks; empty when the check failed. */
    void onValidate(String result, String validate, String msg);

    void onClose(Captcha.CloseType closeType);

    void onError(int code, String msg);
}
