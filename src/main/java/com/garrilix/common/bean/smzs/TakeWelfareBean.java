package com.garrilix.common.bean.smzs;

import com.garrilix.common.bean.xyjb.NewerSevenSignInBean;

import java.util.List;

/**
 * The welfare centre (领福利): the user, whether WeChat or Alipay is bound, today's sign-in, the
 * banner, the limited-time tasks and the withdraw rules page. Written in Java because its callers
 * read is_sign, is_lq and is_join_hby through methods of those names.
 */
public class TakeWelfareBean {

    private UserData user_data;
    private Boolean bind_wx;
    private Boolean bind_ali;
    private Boolean is_sign;
    private NewerSevenSignInBean sign_data;
    private Banner banner_list;
    private Boolean zfb_auto_frame;
    private String txguize_url;
    private List<Xsfl_list> xsfl_list;

    public UserData getUser_data() {
        return user_data;
    }

    public Boolean getBind_wx() {
        return bind_wx;
    }

    public void setBind_wx(Boolean bind_wx) {
        this.bind_wx = bind_wx;
    }

    public Boolean getBind_ali() {
        return bind_ali;
    }

    public void setBind_ali(Boolean bind_ali) {
        this.bind_ali = bind_ali;
    }

    /** Whether the user has signed in today. */
    public Boolean is_sign() {
        return is_sign;
    }

    public void set_sign(Boolean is_sign) {
        this.is_sign = is_sign;
    }

    public NewerSevenSignInBean getSign_data() {
        return sign_data;
    }

    public Banner getBanner_list() {
        return banner_list;
    }

    /** Whether the sign-in opens by itself once a day. */
    public Boolean getZfb_auto_frame() {
        return zfb_auto_frame;
    }

    public String getTxguize_url() {
        return txguize_url;
    }

    public List<Xsfl_list> getXsfl_list() {
        return xsfl_list;
    }

    public static class UserData {
        private String uid;
        private String nickname;
        private String userhead;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserhead() {
            return userhead;
        }
    }

    public static class Banner {
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * A limited-time task: type 2 opens its url in the web page; otherwise a word in the url names
     * it (qiandao, choutixian, zhifubao, hongbaoyu). djs_time is the seconds left of its cooldown.
     */
    public static class Xsfl_list {
        private String title;
        private String desc;
        private String url;
        private Integer type;
        private String btn_text;
        private Integer djs_time;
        private Boolean is_lq;
        private Boolean is_join_hby;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }

        public Integer getType() {
            return type;
        }

        public String getBtn_text() {
            return btn_text;
        }

        public void setBtn_text(String btn_text) {
            this.btn_text = btn_text;
        }

        public Integer getDjs_time() {
            return djs_time;
        }

        public void setDjs_time(Integer djs_time) {
            this.djs_time = djs_time;
        }

        /** Whether today's red-envelope rain has been claimed. */
        public Boolean is_lq() {
            return is_lq;
        }

        /** Whether the user has joined the red-envelope rain. */
        public Boolean is_join_hby() {
            return is_join_hby;
        }
    }
}
