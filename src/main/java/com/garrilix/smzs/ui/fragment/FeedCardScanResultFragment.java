/*
 * Shows the one or two card images of a scan result and handles edit, continue, save or delete
 * record, and save-to-gallery actions. initView reads the arguments into argResults, resultType
 * and dataId; any dataId other than -1 sets record mode, which turns the record button into a
 * delete action. Images are decoded from firstUri and secondUri, cropped to each result's rect,
 * sized by resultType and shown through Glide. Returning from the edit screen replaces the shown
 * images with the edited URIs and refreshes firstUri, secondUri and resultType. Saving a record or
 * a gallery image opens a dialog whose callback advances an interstitial-ad countdown kept in
 * shared preferences.
 */
package com.garrilix.smzs.ui.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.common.app.AppKTKt;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.utils.ToastUtils2;
import com.garrilix.common.model.AppConfigModel;
import com.garrilix.common.model.scan.ToolScanMainModel;
import unnamed.DimensionUtils;
import com.garrilix.common.utils.ToastUtils2;
import com.garrilix.feed.scan.databinding.FragmentFeedCardScanResultBinding;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.mvvm.room.entity.ScanRecordEntity2;
import com.garrilix.mvvm.room.manager.DatabaseManager;
import com.garrilix.smzs.model.FeedCropResultModel;
import com.garrilix.smzs.ui.dialog.FeedSaveRecordDialog;
import com.garrilix.smzs.utils.FeedScanRecordDataUtil;
import com.garrilix.smzs.utils.BitmapUtils;
import com.garrilix.smzs.viewmodel.FeedCameraViewModel;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.XPopup;

import java.io.OutputStream;
import java.util.Arrays;

import kotlin.Unit;

import me.hgj.jetpackmvvm.util.LogUtils;

import unnamed.ScanRecordDao;
import unnamed.AnalyticsAgent;
import unnamed.Function0;
import unnamed.StatusBarUtils;
import unnamed.SpUtils;
import unnamed.DimensionUtils;

public class FeedCardScanResultFragment extends BaseDbFragment<FeedCameraViewModel, FragmentFeedCardScanResultBinding> {

    private final String TAG = FeedCardScanResultFragment.class.getSimpleName();

    /**
     * Crop results from the arguments; an empty array when the list key is absent. Their rects are
     * what a saved record stores, and they are what the edit screen receives.
     */
    private FeedCropResultModel[] argResults;
    /**
     * Replaced only from the edit screen's result bundle.
     */
    private FeedCropResultModel[] cropResults;

    /**
     * 1 when the fragment was opened from a saved record (dataId is not -1), otherwise 0; it picks
     * the record button's label and action.
     */
    private int recordMode;
    /**
     * Id of the saved record, or -1 when the fragment was not opened from a record.
     */
    private int dataId;
    private FragmentFeedCardScanResultBinding binding;

    /**
     * Selects the image size, the analytics event name and the type stored with a saved record;
     * values 1 to 8 are handled.
     */
    private int resultType;

    /**
     * Source image URIs, one per crop result; set in initView and possibly replaced when the edit
     * screen returns.
     */
    private Uri firstUri;
    private Uri secondUri;
    /**
     * Edited image URIs from the edit screen's result; null until an edit result arrives.
     */
    private Uri firstEditUri;
    private Uri secondEditUri;

    /**
     * Receives the edit screen's result; it is set in registerListeners and must be set before
     * launchPictureEdit runs.
     */
    private ActivityResultLauncher<Intent> editLauncher;

    /**
     * Sets the view's size in dp, converted to px, for the current resultType. For example, type 2
     * gives 211.5 by 310 dp and type 8 fills the parent. Any type outside 1 to 8 keeps the view's
     * existing size. The same params object is applied to the view and returned.
     */
    private ViewGroup.LayoutParams updateImageLayout(ImageView view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        switch (resultType) {
            case 1:
                params.width = DimensionUtils.dp2px(mActivity, 135f);
                params.height = DimensionUtils.dp2px(mActivity, 85f);
                break;
            case 2:
                params.width = DimensionUtils.dp2px(mActivity, 211.5f);
                params.height = DimensionUtils.dp2px(mActivity, 310f);
                break;
            case 3:
                params.width = DimensionUtils.dp2px(mActivity, 211.5f);
                params.height = DimensionUtils.dp2px(mActivity, 156.39f);
                break;
            case 4:
            case 5:
                params.width = DimensionUtils.dp2px(mActivity, 299f);
                params.height = DimensionUtils.dp2px(mActivity, 102.5f);
                break;
            case 6:
            case 7:
                params.width = DimensionUtils.dp2px(mActivity, 135f);
                params.height = DimensionUtils.dp2px(mActivity, 85f);
                break;
            case 8:
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
        }
        view.setLayoutParams(params);
        return params;
    }

    private void setupStatusBar() {
        StatusBarUtils.initStatusBar(mActivity);

    }

    /**
     * Shows the edited first and second images when their URIs are set, with 10dp rounded corners
     * and both Glide caches bypassed.
     */
    private void loadEditedImages() {
        Uri editUri = firstEditUri;
        if (editUri != null) {
            Bitmap bitmap = BitmapUtils.getBitmapFromUri(mActivity, editUri);
            // A failed decode of the first edited image returns, so the second edited image is not
            // loaded either.
            if (bitmap == null) {
                return;
            }
            updateImageLayout(binding.ivPicture1);
            Glide.with(mActivity)
                    .load(bitmap)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                    )
                    .transform(new RoundedCorners(DimensionUtils.dp2px(10f)))
                    .into(binding.ivPicture1);
        }

        editUri = secondEditUri;
        if (editUri != null) {

            Bitmap bitmap = BitmapUtils.getBitmapFromUri(mActivity, editUri);
            // A failed decode here leaves the second view showing its previous image.
            if (bitmap == null) {
                return;
            }
            updateImageLayout(binding.ivPicture2);
            Glide.with(mActivity)
                    .load(bitmap)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                    )
                    .transform(new RoundedCorners(DimensionUtils.dp2px(10f)))
                    .into(binding.ivPicture2);
        }

    }

    /**
     * Sends one show event per result type 1 to 8; any other value sends nothing. The parameter
     * shadows the field of the same name.
     */
    private void trackResultShow(int resultType) {
        switch (resultType) {
            case 1:
                AnalyticsAgent.getInstance().onEvent(mActivity, "sfzsm-result-show");
                break;
            case 2:
                AnalyticsAgent.getInstance().onEvent(mActivity, "hkbsm-result-show");
                break;
            case 3:
                AnalyticsAgent.getInstance().onEvent(mActivity, "hkbsp-result-show");
                break;
            case 4:
                AnalyticsAgent.getInstance().onEvent(mActivity, "jsz-result-show");
                break;
            case 5:
                AnalyticsAgent.getInstance().onEvent(mActivity, "xsz-result-show");
                break;
            case 6:
                AnalyticsAgent.getInstance().onEvent(mActivity, "qtkz-result-show");
                break;
            case 7:
                AnalyticsAgent.getInstance().onEvent(mActivity, "qtkzsp-result-show");
                break;
            case 8:
                AnalyticsAgent.getInstance().onEvent(mActivity, "yyzz-result-show");
                break;
        }
    }

    /**
     * Wires the back button, binds the click handler into the layout's data binding, and registers
     * the launcher for the edit screen.
     */
    private void registerListeners() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isInvalid()) return;
                mActivity.finish();
            }
        });
        binding.setClickHandler(new ResultClickHandler());

        editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // A result with no data intent leaves all state unchanged; the result code is not
                // checked.
                Intent intent = result.getData();
                if (intent == null) return;

                LogUtils.INSTANCE.debugInfo(TAG, "onActivityResult intent=" + intent);

                // The edited URIs are read and shown before the bundle is parsed, so the displayed
                // images update even when the bundle is missing.
                firstEditUri = intent.getParcelableExtra("editUri1");
                secondEditUri = intent.getParcelableExtra("editUri2");

                LogUtils.INSTANCE.debugInfo(TAG, "onActivityResult editUri1=" + firstEditUri);
                LogUtils.INSTANCE.debugInfo(TAG, "onActivityResult editUri2=" + secondEditUri);

                loadEditedImages();

                Bundle argBundle = intent.getExtras();
                LogUtils.INSTANCE.debugInfo(TAG, "onActivityResult bundle=" + argBundle);

                if (argBundle != null) {
                    Parcelable[] results = argBundle.getParcelableArray("KEY_RESULT_LIST");
                    cropResults = new FeedCropResultModel[results.length];
                    // Copying with FeedCropResultModel[].class yields an array of the model type;
                    // a plain cast of the Parcelable[] would fail at runtime.
                    cropResults = Arrays.copyOf(results, results.length, FeedCropResultModel[].class);
                    // getInt returns 0 when the key is missing, and 0 matches no size or event
                    // case.
                    resultType = argBundle.getInt("KEY_RESULT_TYPE");

                    // URIs are replaced only for entries that exist and are non-null; otherwise
                    // the earlier firstUri or secondUri stays.
                    if (cropResults.length > 0 && cropResults[0] != null) {
                        firstUri = cropResults[0].getUri();
                    }

                    if (cropResults.length > 1 && cropResults[1] != null) {
                        secondUri = cropResults[1].getUri();
                    }

                    LogUtils.INSTANCE.debugInfo(TAG, "onActivityResult uri1=" + firstUri);
                    LogUtils.INSTANCE.debugInfo(TAG, "onActivityResult uri2=" + secondUri);
                }
            }
        });
    }

    /**
     * Click targets for the layout, which reaches them through setClickHandler; each method reads
     * and acts on the enclosing fragment's state.
     */
    public class ResultClickHandler {

        /**
         * The edit screen always receives the original argResults, even after an earlier edit,
         * together with the current resultType.
         */
        public void launchPictureEdit() {
            editLauncher.launch(createFragmentIntent(FeedScanPictureEditFragment.Companion.newInstance(argResults, resultType)));
            AnalyticsAgent.getInstance().onEvent(AppConstants.getAppContext(), "photo-click");
        }

        /**
         * In record mode, opens the scan screen with the first main-type entry whose aiType is
         * 109, or with null when there is no live data or no match. The activity is finished in
         * both modes.
         */
        public void onContinueClick() {

            if (recordMode == 1) {
                //如果是记录模式下点击继续则需要跳转到相应的业务界面
                ToolScanMainModel.Result.Type scanType = AppKTKt.getAppViewModel().getMainTypeLiveData().getValue();
                ToolScanMainModel.Result.Type.MyList itemModel = null;
                if (scanType != null) {
                    for (ToolScanMainModel.Result.Type.MyList model : scanType.getList()) {
                        if (model.getAiType() == 109) {
                            itemModel = model;
                            break;
                        }
                    }
                }
                FeedCardScanFragment fragment = FeedCardScanFragment.Companion.newInstance(itemModel, false);
                startFragment(fragment);
            }
            mActivity.finish();
            AnalyticsAgent.getInstance().onEvent(AppConstants.getAppContext(), "continue-click");
        }

        /**
         * In record mode with a valid id, deletes the record on a background thread; otherwise
         * stores a new record and shows the confirmation dialog.
         */
        public void onSaveRecordClick() {
            if (recordMode == 1 && dataId != -1) {
                // 删除记录操作, 在子线程中操作数据库, 结束后回到主线程
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ScanRecordDao dao = DatabaseManager.Companion.getDatabase().scanRecordDao();
                            // A record that is no longer found is skipped silently, with no toast
                            // and without finishing the activity.
                            ScanRecordEntity2 toDelete = dao.queryById(dataId);

                            if (toDelete != null) {
                                dao.delete(toDelete);

                                // The fragment may be detached by the time the database work ends,
                                // so the activity is checked before any UI work.
                                Activity activity = getActivity();
                                if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                                    return;
                                }

                                // Finishing and the toast are posted back to the UI thread,
                                // because this runnable runs on the worker thread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.finish();
                                        ToastUtils2.show("删除成功！", true, false);
                                    }
                                });
                            }
                        } catch (Throwable e) {
                            // Any failure is only printed, and the user sees no message.
                            e.printStackTrace();
                        }
                    }
                }).start();

            } else {
                // 保存记录操作
                Rect rect = null;
                // Rects come from argResults, so a missing entry or rect stores zeros. For
                // example, a single result gives rect2 as null and stores 0 for all four of its
                // edges.
                if (argResults.length > 0) {
                    rect = argResults[0].getRect();
                }
                Rect rect2 = null;
                if (argResults.length > 1) {
                    rect2 = argResults[1].getRect();
                }

                // A null URI is stored as an empty string. The URIs may come from the edit
                // screen's result while the rects still come from the arguments.
                FeedScanRecordDataUtil.saveScanRecordData(resultType, unnamed.UserManager.getInstance().getUserId(),
                        firstUri == null ? "":firstUri.toString(),
                        secondUri ==  null ? "" : secondUri.toString(),
                        rect == null ? 0 : rect.top, rect == null ? 0 : rect.left, rect == null ? 0 : rect.bottom, rect == null ? 0 : rect.right,
                        rect2 == null ? 0 : rect2.top, rect2 == null ? 0 :rect2.left, rect2 == null ? 0 : rect2.bottom, rect2 == null ? 0 : rect2.right
                );

                // The dialog callback advances the ad countdown and then notifies that a record
                // was saved.
                BasePopupView popupView = new XPopup.Builder(getContext())
                        .asCustom(new FeedSaveRecordDialog(mActivity, "扫描记录已保存，可在个人中心查看", new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                maybeShowInterstitialAd();
                                FeedScanRecordDataUtil.notifyRecordSaved();
                                return null;
                            }
                        }));

                popupView.show();
                AnalyticsAgent.getInstance().onEvent(AppConstants.getAppContext(), "saverecord-click");
            }
        }


        /**
         * Captures the whole content layout from its drawing cache and writes it to the gallery on
         * a background thread.
         */
        public void onAlbumClick() {
            binding.layoutContent.setDrawingCacheEnabled(true);
            binding.layoutContent.buildDrawingCache();
            Bitmap bitmapToSave = binding.layoutContent.getDrawingCache();
            saveBitmapToGallery(mActivity, bitmapToSave);
            AnalyticsAgent.getInstance().onEvent(AppConstants.getAppContext(), "album-click");
        }

    }

    /**
     * The config value N (1 or more) sets how often an ad appears, using a countdown stored in
     * shared preferences; 0 or less turns it off. With N = 3 and nothing stored yet, the first
     * call shows an ad and stores 3, the next two calls store 2 and then 1, and the fourth call
     * shows an ad and stores 3 again.
     */
    private void maybeShowInterstitialAd() {
        if (AppConfigModel.mAppConfigBean.getSmjlbcfz_cqp_switch() >= 1) {
            int showTime = SpUtils.getInt("DIALOG_AD_SHOW_TIME", 0);
            if (showTime > 1) {
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", showTime - 1);
            } else {
                showInterstitialAd(11012);
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", AppConfigModel.mAppConfigBean.getSmjlbcfz_cqp_switch());
            }
        }
    }

    /**
     * Does nothing when isInvalid() reports true; otherwise asks the shared full-screen presenter
     * to show the given ad id on this activity.
     */
    private void showInterstitialAd(int ID) {
        if (isInvalid()) return;

        InterFullSinglePresenter.Companion.getInstance(mActivity).showAd(ID, mActivity);
    }

    /**
     * For each of the first two results, decodes the image from firstUri or secondUri, crops it to
     * the result's rect when one is present, and shows it with 10dp rounded corners.
     */
    private void loadCropResults(FeedCropResultModel[] cropResults) {
        if (cropResults.length > 0 && cropResults[0] != null) {
            Bitmap bitmap = BitmapUtils.getBitmapFromUri(mActivity, firstUri);
            // A failed decode of the first image returns, so the second image is never loaded.
            if (bitmap == null) {
                return;
            }
            FeedCropResultModel result = cropResults[0];
            if (result == null) {
                return;
            }
            updateImageLayout(binding.ivPicture1);

            Rect rect = result.getRect();
            if (rect != null) {
                Bitmap before = bitmap;
                // The scale is only logged and does not affect the crop.
                float scale = before.getWidth() * 1.0f / rect.width();
                LogUtils.INSTANCE.debugInfo(TAG, "---->FeedCardScanResultFragment bitmap1.width=" + before.getWidth());
                LogUtils.INSTANCE.debugInfo(TAG, "---->FeedCardScanResultFragment bitmap1.height=" + before.getHeight());
                LogUtils.INSTANCE.debugInfo(TAG, "---->FeedCardScanResultFragment rect=" + rect);
                LogUtils.INSTANCE.debugInfo(TAG, "---->FeedCardScanResultFragment scale=" + scale);

                // The rect is in the decoded bitmap's pixels and must lie inside it, or
                // createBitmap throws. For example, rect (100, 200, 640, 540) cuts a 540 by 340
                // area starting at x = 100, y = 200.
                Bitmap after = Bitmap.createBitmap(before,
                        rect.left,
                        rect.top,
                        rect.width(),
                        rect.height()
                );


                Glide.with(mActivity)
                        .load(after)
                        .apply(new RequestOptions()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                        )
                        .transform(new RoundedCorners(DimensionUtils.dp2px(10f)))
                        .into(binding.ivPicture1);
            } else {
                // With no rect, the whole decoded bitmap is shown.
                Glide.with(mActivity)
                        .load(bitmap)
                        .apply(new RequestOptions()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                        )
                        .transform(new RoundedCorners(DimensionUtils.dp2px(10f)))
                        .into(binding.ivPicture1);
            }
        }


        // Same steps as the first image, without the size logging.
        if (cropResults.length > 1 && cropResults[1] != null) {
            Bitmap bitmap = BitmapUtils.getBitmapFromUri(mActivity, secondUri);
            if (bitmap == null) {
                return;
            }
            FeedCropResultModel result = cropResults[1];
            if (result == null) {
                return;
            }
            updateImageLayout(binding.ivPicture2);

            Rect rect = result.getRect();
            if (rect != null) {
                Bitmap before = bitmap;
                Bitmap after = Bitmap.createBitmap(before,
                        rect.left,
                        rect.top,
                        rect.width(),
                        rect.height()
                );

                Glide.with(mActivity)
                        .load(after)
                        .apply(new RequestOptions()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .transform(new RoundedCorners(DimensionUtils.dp2px(10f)))
                        .into(binding.ivPicture2);
            } else {
                Glide.with(mActivity)
                        .load(bitmap)
                        .apply(new RequestOptions()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .transform(new RoundedCorners(DimensionUtils.dp2px(10f)))
                        .into(binding.ivPicture2);
            }
        }

    }


    /**
     * Writes the bitmap into MediaStore under Pictures as a quality-100 JPEG. The file name is the
     * current millisecond count followed by "code.jpg". RELATIVE_PATH is honoured from API 29
     * onward. Exceptions are printed and reported as a failed save.
     */
    public void saveBitmapToGallery(Context context, Bitmap bitmap) {
        // The insert and the JPEG encoding run off the UI thread; only the success dialog is
        // posted back to it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + "code.jpg");
                    contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    // A null or empty URI means the MediaStore insert failed, and nothing is
                    // written.
                    if (uri == null || TextUtils.isEmpty(uri.toString())) {
                        ToastUtils2.setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils2.show("保存失败！");
                    } else {
                        boolean saved;
                        // try-with-resources closes the stream even if compress throws, and the
                        // return value of compress decides whether the save succeeded.
                        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        }
                        if (saved) {

                            // When the activity is gone, the image stays saved but no dialog is
                            // shown.
                            Activity activity = getActivity();
                            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    BasePopupView popupView = new XPopup.Builder(activity)
                                            .asCustom(new FeedSaveRecordDialog(context, "图片已保存至相册", new Function0<Unit>() {
                                                @Override
                                                public Unit invoke() {
                                                    maybeShowInterstitialAd();
                                                    return null;
                                                }
                                            }));
                                    popupView.show();
                                }
                            });
                        } else {
                            ToastUtils2.setGravity(Gravity.CENTER, 0, 0);
                            ToastUtils2.show("保存失败！");
                        }
                    }

                } catch (Exception e) {
                    // Any exception, including a failure to open the stream, is printed and
                    // reported with the failure toast.
                    e.printStackTrace();
                    ToastUtils2.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils2.show("保存失败！");
                }
            }
        }).start();

    }


    /**
     * The list is stored only when it is non-empty, so a null or empty input reaches initView as
     * an empty argResults. For example, newInstance(null, 1, -1) gives an empty argResults and
     * leaves record mode off.
     */
    public static FeedCardScanResultFragment newInstance(FeedCropResultModel[] cropResults, int resultType, int dataId) {
        Bundle args = new Bundle();
        if (cropResults != null && cropResults.length > 0) {
            args.putParcelableArray("KEY_RESULT_LIST", cropResults);
        }
        args.putInt("KEY_RESULT_TYPE", resultType);
        args.putInt("KEY_RESULT_DATA_ID", dataId); // 如果不是通过记录进来的，那么dataId为-1
        FeedCardScanResultFragment fragment = new FeedCardScanResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding = getMDatabind();

        Bundle args = getArguments();
        if (getArguments() != null) {
            Parcelable[] results = args.getParcelableArray("KEY_RESULT_LIST");
            argResults = results == null ? new FeedCropResultModel[0] : Arrays.copyOf(results, results.length, FeedCropResultModel[].class);
            resultType = args.getInt("KEY_RESULT_TYPE");
            // A missing key reads as -1, which keeps record mode off.
            dataId = args.getInt("KEY_RESULT_DATA_ID", -1);
            if (dataId != -1) {
                recordMode = 1;
            }
            LogUtils.INSTANCE.debugInfo(TAG, "---->FeedCardScanResultFragment initView type=" + resultType);
            if (argResults.length > 0) {
                firstUri = argResults[0].getUri();
            }

            if (argResults.length > 1) {
                secondUri = argResults[1].getUri();
                // The second image view is made visible only here, so edit results never reveal
                // it.
                binding.ivPicture2.setVisibility(View.VISIBLE);
            }

            LogUtils.INSTANCE.debugInfo(TAG, "---->FeedCardScanResultFragment initView uri1=" + firstUri);
            LogUtils.INSTANCE.debugInfo(TAG, "---->FeedCardScanResultFragment initView uri2=" + secondUri);
        }


        // loadCropResults relies on firstUri and secondUri being set above, and registerListeners
        // must run before any click, because it sets the click handler and editLauncher.
        trackResultShow(resultType);
        loadCropResults(argResults);
        setupStatusBar();
        registerListeners();

        // The label matches the branch onSaveRecordClick takes, since both read recordMode.
        if (recordMode == 1) {
            binding.tvSaveRecord.setText("删除记录");
        } else {
            binding.tvSaveRecord.setText("保存至扫描记录");
        }
    }

    @Override
    public int layoutId() {
        return com.garrilix.feed.scan.R.layout.fragment_feed_card_scan_result;
    }
}
