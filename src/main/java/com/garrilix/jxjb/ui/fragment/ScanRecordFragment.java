/*
 * Shows the user's scan history as a paged list grouped by date, lets them enter a manage mode to
 * select and delete records, and opens a result screen for a tapped record. initView binds the
 * views and wires the adapter and buttons, initData asks the ScanRecordModel for page 0, and
 * createObserver turns each PageState the model posts into either the empty layout or the list.
 * Load-more is then enabled or disabled according to the model's hasMore. The isEditing flag is
 * shared by the back and manage buttons, the load-more listener and the observer. A
 * ScanRecordUpdateEvent on the EventBus reloads from page 0.
 */
package com.garrilix.jxjb.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.garrilix.common.bean.smzs.ScanRecordBean;
import com.garrilix.common.bean.smzs.ScanRecordItemBean;
import com.garrilix.common.bean.smzs.ScanRecordUpdateEvent;
import com.garrilix.common.model.scan.ToolScanResultModel;
import com.garrilix.common.network.PageState;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.jxjb.ui.adapter.ScanRecordAdapter;
import com.garrilix.jxjb.viewmodel.ScanRecordModel;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.smzs.ui.fragment.FeedAllScanResultFragment;
import com.garrilix.smzs.ui.fragment.FeedAnimalResultFragment;
import com.garrilix.smzs.ui.fragment.FeedFoodResultFragment;
import com.garrilix.smzs.ui.fragment.FeedLocationResultFragment;
import com.garrilix.smzs.ui.fragment.FeedQRCodeResultFragment;
import com.garrilix.smzs.ui.fragment.FeedTextResultFragment;
import com.garrilix.walk.R;
import com.garrilix.walk.databinding.FragmentScanRecordBinding;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import unnamed.GsonUtils;
import unnamed.AppLogger;
import unnamed.StatusBarUtils;
import unnamed.OnLoadMoreListener;

/**
 * 历史扫描记录
 */
public class ScanRecordFragment extends BaseDbFragment<ScanRecordModel, com.garrilix.walk.databinding.FragmentScanRecordBinding>
        implements ScanRecordAdapter.ItemClickListener {

    private ScanRecordAdapter adapter;
    /**
     * True while in manage mode, where load-more is ignored and the back button leaves manage mode
     * instead of closing the activity.
     */
    boolean isEditing = false;
    /**
     * Assigned in initView from getMDatabind, and every other method reads it, so none of them may
     * run before initView.
     */
    FragmentScanRecordBinding binding;

    private void stopRefresh() {
        if (binding.refreshLayout != null) {
            binding.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * recordList is the whole accumulated list the model keeps, not just the newest page, so
     * setList replaces the adapter contents each time. loadMoreComplete runs in both branches to
     * clear the footer, and load-more stays enabled only while the last page came back full.
     */
    private void showRecords(List<ScanRecordBean.DateBean> recordList) {
        if (recordList.isEmpty()) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            adapter.setList(recordList);

            if (mViewModel.hasMore) {
                adapter.getLoadMoreModule().loadMoreComplete();
                adapter.getLoadMoreModule().setEnableLoadMore(true);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            }
        }

        // Runs for the empty case too, so a refresh spinner never stays up.
        stopRefresh();
    }

    private void setupRecyclerView() {
        adapter = new ScanRecordAdapter(R.layout.item_scan_record);
        binding.recyclerView.setLayoutManager(new XLinearLayoutManager(mActivity));
        binding.recyclerView.setAdapter(adapter);
        // While in manage mode the request is skipped. Otherwise requestRecords(true) asks for the
        // page index the model advanced after the last full page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isEditing) {
                    return;
                }

                requestRecords(true);
            }
        });

        adapter.setItemClickListener(this);
    }

    private void initStatusBar() {
        StatusBarUtils.setTransparent(mActivity);
    }

    private void setListeners() {
        //接收任务完成通知事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // In manage mode, back only returns to browse mode and clears the edit flags; the activity
        // is finished only from browse mode.
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditing) {
                    isEditing = false;
                    binding.manageButton.setText("管理");
                    setEditMode(isEditing);
                    // A load-more skipped in manage mode left the footer loading.
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    if (isInvalid()) {
                        return;
                    }

                    mActivity.finish();
                }
            }
        });
        binding.manageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button confirms in manage mode. The model shows a toast when nothing is
                // checked. Leaving manage mode happens in the observer once the reloaded list
                // arrives with recordsDeleted set.
                if (isEditing) {
                    mViewModel.deleteSelectedRecords();
                } else {
                    isEditing = true;
                    binding.manageButton.setText("完成");
                    setEditMode(isEditing);
                }
            }
        });

        // Pull-to-refresh is disabled here, so reloads come from initData and
        // ScanRecordUpdateEvent; the listener stays attached for when refresh is enabled.
        binding.refreshLayout.setEnabledRefresh(false);
        binding.refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestRecords(false);
            }
        });
    }

    /**
     * Sets the edit flag on every date group and on each item in the list the model last posted,
     * which showRecords handed to the adapter, then redraws all rows. It returns early when
     * nothing has been loaded yet.
     */
    private void setEditMode(boolean isEditing) {
        // no records loaded yet
        if (mViewModel.recordsResult.getValue() == null || mViewModel.recordsResult.getValue().getData() == null) {
            return;
        }

        for (ScanRecordBean.DateBean bean : mViewModel.recordsResult.getValue().getData().getList()) {
            bean.setEdit(isEditing);

            for (ScanRecordItemBean recordItemBean : bean.getList()) {
                recordItemBean.setEdit(isEditing);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void createObserver() {
        super.createObserver();

        mViewModel.recordsResult.observe(this, new Observer<PageState<ScanRecordBean>>() {
            @Override
            public void onChanged(PageState<ScanRecordBean> recordPageState) {
                // After a successful delete the model sets recordsDeleted and reloads page 0, so
                // this post puts the button label and isEditing back to browse mode.
                if (mViewModel.recordsDeleted) {
                    binding.manageButton.setText("管理");
                    isEditing = false;
                }

                binding.setState(recordPageState);

                // The model only posts success states built from a response, so getData is
                // expected to carry the merged list here.
                List<ScanRecordBean.DateBean> recordList = recordPageState.getData().getList();
                showRecords(recordList);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        // The first load starts at page 0, which resets the model's page index and replaces any
        // kept records.
        requestRecords(false);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must come before the setup calls below, which all read binding.
        binding = getMDatabind();
        binding.titleText.setText("我的扫描记录");

        initStatusBar();
        setupRecyclerView();
        setListeners();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_scan_record;
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event is delivered to a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setLightMode(mActivity);
        AppLogger.d("ScanRecordFragment-", "---->onResume()");
    }

    /**
     * Delivered on the main thread, so requestRecords and the views can be touched directly. Any
     * non-null event reloads from page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskDoneEvent(ScanRecordUpdateEvent event) {
        if (isInvalid()) {
            return;
        }

        if (event != null) {
            requestRecords(false);
        }
    }

    @Override
    public void openRecordDetail(ScanRecordItemBean scanRecordItemBean) {
        AppLogger.d("ScanRecordFragment-", "scanRecordItemBean=" + scanRecordItemBean.toString());

        int aiType = scanRecordItemBean.getAi_type();
        // Concatenation with an empty string turns the id into text, e.g. 42 becomes "42".
        String recordId = "" + scanRecordItemBean.getId();
        ToolScanResultModel scanResultModel = new ToolScanResultModel();
        scanResultModel.setRecord_id(recordId);
        scanResultModel.setText(scanRecordItemBean.getName());
        scanResultModel.setImage_url(scanRecordItemBean.getImg_url());

        String aiResJson = scanRecordItemBean.getAi_res();
        // TextUtils.isEmpty covers both null and "", so records without AI results skip parsing
        // and keep no list.
        if (!TextUtils.isEmpty(aiResJson)) {
            ScanRecordItemBean.AIResBean aiResBean = GsonUtils.fromJson(aiResJson, ScanRecordItemBean.AIResBean.class);
            if (aiResBean != null && aiResBean.getList() != null && !aiResBean.getList().isEmpty()) {
                scanResultModel.setList(aiResBean.getList());
            }
        }

        // For example, ai_type 107 opens the animal screen labelled "动物名", while 106 opens the
        // same screen labelled "植物名".
        switch (aiType) {
            case 108:
                startFragment(FeedAllScanResultFragment.Companion.newInstance(recordId, scanResultModel, 2));
                break;
            case 101:
                startFragment(FeedTextResultFragment.Companion.newInstance(recordId, scanResultModel, 2));
                break;
            case 106:
                startFragment(FeedAnimalResultFragment.ArgsFactory.newInstance(recordId, "植物名", scanResultModel, 2));
                break;
            case 107:
                startFragment(FeedAnimalResultFragment.ArgsFactory.newInstance(recordId, "动物名", scanResultModel, 2));
                break;
            case 105:
                startFragment(FeedLocationResultFragment.Companion.newInstance(recordId, scanResultModel, 2));
                break;
            case 102:
                startFragment(FeedQRCodeResultFragment.Companion.newInstance(scanResultModel));
                break;
            case 104:
                startFragment(FeedFoodResultFragment.Companion.newInstance(recordId, scanResultModel, 2));
                break;

            case 201:
                scanResultModel.setType(201);
                startFragment(FeedLocationResultFragment.Companion.newInstance(recordId, scanResultModel, 2));
                break;

            case 202:
                scanResultModel.setType(202);
                startFragment(FeedLocationResultFragment.Companion.newInstance(recordId, scanResultModel, 2));
                break;

            case 203:
                scanResultModel.setType(203);
                startFragment(FeedLocationResultFragment.Companion.newInstance(recordId, scanResultModel, 2));
                break;
        }

    }

    /**
     * With false the model resets to page 0 and replaces the kept list. With true it requests the
     * page after the last full one and appends it.
     */
    public void requestRecords(boolean loadMore) {
        mViewModel.fetchRecords(loadMore);
    }
}
