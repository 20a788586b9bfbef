/*
 * Keeps the scan-record list state for the history screen. It fetches pages through ApiClient,
 * merges them into one accumulated list, and posts it wrapped in a success PageState through
 * recordsResult for the fragment to observe. pageIndex and hasMore move forward only when a full
 * page comes back. deleteSelectedRecords gathers the checked item ids from the posted list and
 * sends them as one comma-separated string. On success it sets recordsDeleted and reloads from
 * page 0.
 */
package com.garrilix.jxjb.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.garrilix.common.bean.BaseRequestModel;
import com.garrilix.common.bean.smzs.ScanRecordBean;
import com.garrilix.common.bean.smzs.ScanRecordItemBean;
import com.garrilix.common.network.ApiClient;
import com.garrilix.common.network.PageState;
import com.garrilix.common.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import unnamed.AppLogger;
import unnamed.ApiRequest;

public class ScanRecordModel extends BaseViewModel {

    public String tag = getClass().getSimpleName();
    /**
     * After each success, the posted data holds the records list itself, so observers see all
     * pages loaded so far as one list.
     */
    public MutableLiveData<PageState<ScanRecordBean>> recordsResult = new MutableLiveData<>();
    /**
     * Accumulates pages across requests and is cleared only when an answer to page 0 arrives.
     */
    private List<ScanRecordBean.DateBean> records = new ArrayList<>();
    public boolean hasMore;
    private int pageSize = 10;//一页请求的数量
    /**
     * Index of the next page to request. It is reset to 0 by fetchRecords(false) and advanced only
     * after a full page.
     */
    private int pageIndex = 0;//当前请求的页码
    /**
     * Read by the fragment's observer to leave manage mode after a deletion.
     */
    public boolean recordsDeleted;

    public void deleteSelectedRecords() {
        boolean hasSelectedRecord = false;
        StringBuilder sb = new StringBuilder();
        // Nothing is sent while no list has been posted or the posted list is empty.
        if (recordsResult.getValue() != null && recordsResult.getValue().getData() != null && !recordsResult.getValue().getData().getList().isEmpty()) {
            for (ScanRecordBean.DateBean bean : recordsResult.getValue().getData().getList()) {
                for (ScanRecordItemBean recordItemBean : bean.getList()) {
                    if (recordItemBean.isChecked()) {
                        hasSelectedRecord = true;
                        sb.append(recordItemBean.getId()).append(",");
                    }
                }
            }

            if (!hasSelectedRecord) {
                ToastUtils2.show("请选择需要删除的记录！");
                return;
            }

            // Drops the trailing comma, e.g. checked ids 5 and 9 build "5,9," and send "5,9". The
            // builder is never empty here because a checked item was found.
            String recordIds = sb.replace(sb.length() - 1, sb.length(), "").toString();
            AppLogger.d(tag, "------>recordIds=" + recordIds);

            ApiClient request = ApiClient.request(this);
            request.deleteRecords(recordIds, new ApiRequest.RequestCallback<BaseRequestModel>() {
                @Override
                public void onFailed(boolean isFromCache, int errorCode, String errorMsg) {
                    AppLogger.d(tag, "------>requestDeleteRecord onFailed() " + errorMsg);
                }

                @Override
                public void onSuccess(BaseRequestModel data, int errorCode, String errorMsg) {
                    AppLogger.d(tag, "------> requestDeleteRecord onSuccess()" + errorMsg);

                    // Set before the reload so the observer sees it when the refreshed page 0 is
                    // posted.
                    recordsDeleted = true;
                    fetchRecords(false);
                }
            });

            recordsDeleted = true;
        }
    }

    public void fetchRecords(boolean loadMore) {
        if (!loadMore) {
            pageIndex = 0;//初始化页码
        }

        if (recordsResult.getValue() == null) {
            PageState.Companion.showLoading(null, "加载中");
        }

        ApiClient request = ApiClient.request(this);
        // The index is captured so the callback merges by the page actually sent, even if a later
        // fetchRecords(false) resets pageIndex before this answer arrives.
        final int requestIndex = pageIndex;
        // Only the page number is sent. pageSize is used just to judge whether the returned page
        // was full.
        request.getRecords("" + pageIndex, new ApiRequest.RequestCallback<ScanRecordBean>() {

            @Override
            public void onFailed(boolean isFromCache, int errorCode, String errorMsg) {
                AppLogger.d(tag, "------> onFailed() " + errorMsg);
                // A failure is reported only when nothing has been posted yet; otherwise the list
                // already shown stays as it is.
                if (recordsResult.getValue() == null) {
                    PageState.Companion.showError("网络异常，请检查网络配置", null, "", com.garrilix.walk.R.drawable.ic_fail_img_gray);
                }
            }

            @Override
            public void onSuccess(ScanRecordBean data, int errorCode, String errorMsg) {
                AppLogger.d(tag, "------> data=" + data.toString());

                List<ScanRecordBean.DateBean> list = data.getList();
                // The index sent with this request decides the merge. Page 0 replaces the kept
                // records; later pages are appended.
                if (requestIndex == 0) {
                    records.clear();
                    records.addAll(list);
                } else {
                    records.addAll(list);
                }

                // With pageSize 10, a page of 10 items sets hasMore and moves pageIndex to
                // requestIndex + 1. A page of 7 clears hasMore and leaves pageIndex unchanged.
                if (list.isEmpty() || list.size() < pageSize) {
                    hasMore = false;
                } else {
                    hasMore = true;
                    pageIndex = requestIndex + 1;
                }

                // Replaces the single page in the response with the accumulated list before
                // posting.
                data.setList(records);

                PageState<ScanRecordBean> pageState = PageState.Companion.success(data);
                recordsResult.setValue(pageState);
            }
        });
    }
}
