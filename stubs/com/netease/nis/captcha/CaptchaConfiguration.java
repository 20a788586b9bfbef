// Stand-in for the NetEase (YiDun) captcha SDK (com.netease.nis.captcha), which no registry serves:
// the captcha's settings, made by its Builder.
package com.netease.nis.captcha;

import android.content.Context;

/** The captcha id, mode and listener of one captcha, over a page ([context]). */
public class CaptchaConfiguration {

    /** Visible captcha, or the intelligent one that passes a trusted user without a puzzle. */
    public enum ModeType { MODE_CAPTCHA, MODE_INTELLIGENT_NO_SENSE }

    final Context context;
    final String captchaId;
    final ModeType mode;
    final CaptchaListener listener;

    private CaptchaConfiguration(Builder builder, Context context) {
        this.context = context;
        this.captchaId = builder.captchaId;
        this.mode = builder.mode;
        this.listener = builder.listener;
    }

    public static class Builder {
        private String captchaId;
        private ModeType mode = ModeType.MODE_CAPTCHA;
        private CaptchaListener listener;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        /** The puzzle's size; the stand-in shows no puzzle. */
        public Builder size(String size) {
            return this;
        }

        public Builder mode(ModeType mode) {
            this.mode = mode;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        /** The load timeout in ms; the stand-in answers at once. */
        public Builder timeout(long millis) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this, context);
        }
    }
}
