// Stand-in for the NetEase (YiDun) captcha SDK (com.netease.nis.captcha), which no registry serves:
// the user passes at once. validate() reports ready, then a validate string made for the captcha id,
// which the app's server stand-in checks, and closes as passed.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/** The captcha: one instance, set up with a configuration, then validated. */
public class Captcha {

    /** Why the captcha closed. */
    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    private static final Captcha INSTANCE = new Captcha();

    private final Handler main = new Handler(Looper.getMainLooper());
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /** Shows the captcha; its outcome reaches the configuration's listener on the main thread. */
    public void validate() {
        final CaptchaConfiguration config = configuration;
        if (config == null || config.listener == null) return;
        main.post(() -> {
            if (configuration != config) return;
            String validate = "validate-" + config.captchaId + "-" + UUID.randomUUID().toString().replace("-", "");
            config.listener.onReady();
            config.listener.onValidate("true", validate, "");
            config.listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
        });
    }

    /** Drops the configuration; a pending validation is not reported. */
    public void destroy() {
        configuration = null;
    }
}
