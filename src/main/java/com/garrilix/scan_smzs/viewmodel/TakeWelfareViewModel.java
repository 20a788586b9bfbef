/*
 * Holds the welfare page's state as LiveData: requestWelfare asks ApiClient for the page's data
 * and publishes each step as a PageState in welfareData, which observers follow from loading to
 * success or error. The three String LiveData hold no logic here and are only handed out through
 * their getters.
 */
package com.garrilix.scan_smzs.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.garrilix.common.bean.smzs.TakeWelfareBean;
import com.garrilix.common.network.ApiClient;
import com.garrilix.common.network.PageState;
import com.garrilix.walk.R;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import unnamed.ApiRequest;

/**
 * The welfare centre's data from the server; the page sets the user's id and picture and the
 * banner's picture, which its binding shows. A failed load keeps what was shown.
 */
public class TakeWelfareViewModel extends BaseViewModel {

    /**
     * Its current value is also read back by requestWelfare to learn which data the page is
     * already showing.
     */
    private final MutableLiveData<PageState<TakeWelfareBean>> welfareData = new MutableLiveData<>();
    private final MutableLiveData<String> uid = new MutableLiveData<>();
    private final MutableLiveData<String> bannerImg = new MutableLiveData<>();
    private final MutableLiveData<String> userHead = new MutableLiveData<>();

    public MutableLiveData<PageState<TakeWelfareBean>> getWelfareData() {
        return welfareData;
    }

    public MutableLiveData<String> getUid() {
        return uid;
    }

    public MutableLiveData<String> getBannerImg() {
        return bannerImg;
    }

    public MutableLiveData<String> getUserHead() {
        return userHead;
    }

    public void requestWelfare() {
        PageState<TakeWelfareBean> shown = welfareData.getValue();
        TakeWelfareBean old = shown == null ? null : shown.getData();
        // Loading is published only when nothing has loaded yet or the last state carried no data,
        // so a refresh over a filled page does not blank it.
        if (old == null) {
            welfareData.setValue(PageState.loading(null));
        }
        ApiClient.request(this).welfare(new ApiRequest.RequestCallback<TakeWelfareBean>() {
            @Override
            public void onSuccess(TakeWelfareBean data, int code, String msg) {
                welfareData.setValue(PageState.success(data));
            }

            @Override
            public void onFailed(boolean isFromCache, int code, String msg) {
                // The error carries the data shown before (null if none had loaded) so the page
                // can keep it, together with the grey fail picture for the error view.
                welfareData.setValue(PageState.error(msg, old, "", R.drawable.ic_fail_img_gray));
            }
        });
    }
}
