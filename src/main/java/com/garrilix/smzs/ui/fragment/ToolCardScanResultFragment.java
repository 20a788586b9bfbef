/*
 * Shows the cropped front and back images of a scanned card and lets the user edit them, save or
 * delete a scan record, export a snapshot to the gallery, or continue scanning. initView reads the
 * models, type and record id from the arguments, then draws each image, cropped to its rect when
 * one is set, in a view sized for the card type. Editing goes through editLauncher; its callback
 * redraws the edited images and replaces the image URIs and type from the returned bundle. Record
 * mode, set when a record id is passed, turns the save button into delete and makes continue open
 * a new card scan first.
 */
package com.garrilix.smzs.ui.fragment;

import android.app.Activity;
import android.content.ContentResolver;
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
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.mvvm.room.entity.ScanRecordEntity;
import com.garrilix.mvvm.room.manager.DatabaseManager;
import com.garrilix.smzs.model.CropResultModel;
import com.garrilix.smzs.ui.dialog.SaveRecordDialog;
import com.garrilix.smzs.utils.CacheScanRecordDataUtil;
import com.garrilix.smzs.utils.BitmapUtils;
import com.garrilix.smzs.viewmodel.ToolCameraViewModel;
import com.garrilix.tool.scan.databinding.FragmentToolCardScanResultBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.XPopup;

import java.io.OutputStream;
import java.util.Arrays;

import kotlin.Unit;

import me.hgj.jetpackmvvm.util.LogUtils;

import unnamed.AnalyticsAgent;
import unnamed.Function0;
import unnamed.StatusBarUtils;
import unnamed.ToolScanRecordDao;
import unnamed.SpUtils;
import unnamed.DimensionUtils;

public class ToolCardScanResultFragment extends BaseDbFragment<ToolCameraViewModel, FragmentToolCardScanResultBinding> {

    /**
     * Bundle keys for the argument bundle; the edit result bundle is read back with the same list
     * and type keys.
     */
    private static final String KEY_RESULT_LIST = "KEY_RESULT_LIST";
    private static final String KEY_RESULT_TYPE = "KEY_RESULT_TYPE";
    private static final String KEY_RESULT_DATA_ID = "KEY_RESULT_DATA_ID";

    /**
     * Models parsed from the arguments; the edit screen and the save branch both take their rects
     * from here, even after an edit has replaced the URIs.
     */
    private CropResultModel[] initialModels;
    /**
     * URIs of the first and second image, set from the arguments and overwritten by any non-null
     * model in the edit result.
     */
    private Uri imageUri1;
    private Uri imageUri2;
    private FragmentToolCardScanResultBinding binding;
    /**
     * Card type from 1 to 8; it picks the image size in applyCardSize and the event in
     * trackResultShow, and is replaced by the type in the edit result.
     */
    private int resultType;
    private ActivityResultLauncher<Intent> editLauncher;
    /**
     * Filled from the edit result bundle; in this class it is only read to refresh imageUri1 and
     * imageUri2.
     */
    private CropResultModel[] resultModels;
    /**
     * URIs of the edited pictures, taken from the edit result extras and drawn by
     * loadEditedImages.
     */
    private Uri editUri1;
    private Uri editUri2;
    private final String tag = ToolCardScanResultFragment.class.getSimpleName();
    /**
     * recordId is -1 when no stored record is shown; recordMode is set to 1 only when a different
     * id arrives, and the save and continue handlers branch on it.
     */
    private int recordId;
    private int recordMode;

    /**
     * A null or empty array is not put in the bundle, so initView reads a null list and falls back
     * to an empty array.
     */
    public static ToolCardScanResultFragment newInstance(CropResultModel[] resultModels, int resultType, int recordId) {
        Bundle args = new Bundle();
        if (resultModels != null && resultModels.length > 0) {
            args.putParcelableArray(KEY_RESULT_LIST, resultModels);
        }
        args.putInt(KEY_RESULT_TYPE, resultType);
        args.putInt(KEY_RESULT_DATA_ID, recordId);
        ToolCardScanResultFragment fragment = new ToolCardScanResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sizes the view for the card type and mutates its existing params in place, for example type
     * 2 gives 211.5 by 310 dp and type 8 fills the parent; types 1, 6 and 7 share 135 by 85, and
     * any other type leaves the params as they are.
     */
    private ViewGroup.LayoutParams applyCardSize(ImageView imageView) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        switch (this.resultType) {
            case 1:
                layoutParams.width = DimensionUtils.dp2px(mActivity, 135f);
                layoutParams.height = DimensionUtils.dp2px(mActivity, 85f);
                break;
            case 2:
                layoutParams.width = DimensionUtils.dp2px(mActivity, 211.5f);
                layoutParams.height = DimensionUtils.dp2px(mActivity, 310f);
                break;
            case 3:
                layoutParams.width = DimensionUtils.dp2px(mActivity, 211.5f);
                layoutParams.height = DimensionUtils.dp2px(mActivity, 156.39f);
                break;
            case 4:
            case 5:
                layoutParams.width = DimensionUtils.dp2px(mActivity, 299f);
                layoutParams.height = DimensionUtils.dp2px(mActivity, 102.5f);
                break;
            case 6:
            case 7:
                layoutParams.width = DimensionUtils.dp2px(mActivity, 135f);
                layoutParams.height = DimensionUtils.dp2px(mActivity, 85f);
                break;
            case 8:
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            default:
                break;
        }

        // The params object is set back on the view so the new size is laid out.
        imageView.setLayoutParams(layoutParams);
        return layoutParams;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding = getMDatabind();
        if (getArguments() != null) {
            Parcelable[] models = getArguments().getParcelableArray(KEY_RESULT_LIST);
            // The bundle returns a Parcelable[], so the typed copy is needed to get a
            // CropResultModel[]; an element of another type would make the copy throw.
            this.initialModels = models == null ? new CropResultModel[0] : Arrays.copyOf(models, models.length, CropResultModel[].class);
            resultType = getArguments().getInt(KEY_RESULT_TYPE);
            // -1 is the default when the key is absent; newInstance always writes the key, so in
            // practice -1 comes from the caller.
            recordId = getArguments().getInt(KEY_RESULT_DATA_ID,-1);
            if(recordId != -1){
                recordMode= 1;
            }
            LogUtils.INSTANCE.debugInfo(tag, "---->ToolCardScanResultFragment initView type=" + resultType);
            // The back view is made visible only when a second model exists.
            if (initialModels.length > 0) imageUri1 = initialModels[0].getUri();
            if (initialModels.length > 1) {
                imageUri2 = initialModels[1].getUri();
                binding.ivIconBack.setVisibility(View.VISIBLE);
            }
            LogUtils.INSTANCE.debugInfo(tag, "---->ToolCardScanResultFragment initView uri1=" + imageUri1);
            LogUtils.INSTANCE.debugInfo(tag, "---->ToolCardScanResultFragment initView uri2=" + imageUri2);
        }
        // displayCroppedImages reads imageUri1 and imageUri2 set above, so it must run after the
        // arguments are parsed.
        trackResultShow(resultType);
        displayCroppedImages(initialModels);

        initAd();
        initListeners();
        // The button label follows the mode that onSaveClick branches on, delete in record mode
        // and save otherwise.
        if(recordMode == 1){
            binding.tvSetting.setText("删除记录");
        }else{
            binding.tvSetting.setText("保存至扫描记录");
        }
    }

    /**
     * Sends one analytics event per card type; types outside 1 to 8 send nothing.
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
            default:
        }

    }

    /**
     * Only sets up the status bar for the hosting activity.
     */
    private void initAd() {
        StatusBarUtils.initStatusBar(mActivity);
    }

    private void initListeners() {
        binding.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while isInvalid reports true; otherwise the hosting activity
                // is closed.
                if (isInvalid()) {
                    return;
                }
                mActivity.finish();
            }
        });

        // The layout's data-binding controller; the edit, continue, save and album clicks in the
        // layout call the ResultClickHandler methods.
        binding.setController(new ResultClickHandler());
        // AndroidX requires the launcher to be registered before the fragment is started, which is
        // why it is set up during initialization and not inside onEditClick.
        editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // The result code is not checked; a result with no data intent leaves every field
                // unchanged.
                Intent intent = result.getData();
                if (intent != null) {
                    LogUtils.INSTANCE.debugInfo(tag, "onActivityResult intent=" + intent);
                    editUri1 = intent.getParcelableExtra("editUri1");
                    editUri2 = intent.getParcelableExtra("editUri2");
                    LogUtils.INSTANCE.debugInfo(tag, "onActivityResult editUri1=" + editUri1);
                    LogUtils.INSTANCE.debugInfo(tag, "onActivityResult editUri2=" + editUri2);
                    // The edited pictures are drawn from the editUri extras before the bundle is
                    // parsed, so the display does not depend on the returned models.
                    loadEditedImages();
                    Bundle bundle = intent.getExtras();
                    LogUtils.INSTANCE.debugInfo(tag, "onActivityResult bundle=" + bundle);
                    if (bundle != null) {
                        Parcelable[] array = bundle.getParcelableArray(KEY_RESULT_LIST);
                        // The returned list is assumed present whenever extras exist; the typed
                        // copy replaces the array allocated on the previous line.
                        resultModels = new CropResultModel[array.length];
                        resultModels = Arrays.copyOf(array, array.length, CropResultModel[].class);
                        resultType = bundle.getInt(KEY_RESULT_TYPE);
                        // Null entries are skipped, so the earlier URI for that side is kept.
                        if (resultModels.length > 0 && resultModels[0] != null)
                            imageUri1 = resultModels[0].getUri();
                        if (resultModels.length > 1 && resultModels[1] != null)
                            imageUri2 = resultModels[1].getUri();
                        LogUtils.INSTANCE.debugInfo(tag, "onActivityResult uri1=" + imageUri1);
                        LogUtils.INSTANCE.debugInfo(tag, "onActivityResult uri2=" + imageUri2);
                    }
                }
            }
        });
    }

    /**
     * Draws the edited pictures without any crop rect; if the first bitmap cannot be loaded the
     * method returns before trying the second.
     */
    private void loadEditedImages() {

        if (editUri1 != null) {
            Bitmap bitmap2 = BitmapUtils.getBitmapFromUri(this.mActivity, editUri1);
            if (bitmap2 == null)
                return;
            applyCardSize(binding.ivIconLarge);
            //加载圆角
            RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            // Corners are rounded with a radius of 10 dp.
            Glide.with(mActivity).load(bitmap2).apply(requestOptions).transform(new RoundedCorners(DimensionUtils.dp2px(10f))).into(binding.ivIconLarge);
        }
        if (editUri2 != null) {
            Bitmap bitmap2 = BitmapUtils.getBitmapFromUri(this.mActivity, editUri2);
            if (bitmap2 == null)
                return;
            applyCardSize(binding.ivIconBack);
            RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mActivity).load(bitmap2).apply(requestOptions).transform(new RoundedCorners(DimensionUtils.dp2px(10f))).into(binding.ivIconBack);
        }
    }

    /**
     * Counts saves down and shows an interstitial when the stored counter reaches 1 or less, then
     * resets it to the value of getSmjlbcfz_cqp_switch. With a value of 3 and a counter of 0, call
     * 1 shows the ad and stores 3, calls 2 and 3 store 2 and 1, and call 4 shows it again. A value
     * of 1 shows the ad on every call, and a value below 1 never shows it.
     */
    private void showSaveAdIfNeeded() {
        if(AppConfigModel.mAppConfigBean.getSmjlbcfz_cqp_switch() >= 1){
            int frequency = SpUtils.getInt("DIALOG_AD_SHOW_TIME", 0);
            if (frequency > 1) {
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", frequency - 1);
            } else {
                showInterAd(11012);
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", AppConfigModel.mAppConfigBean.getSmjlbcfz_cqp_switch()); // 重置计数
            }
        }
    }

    /**
     * Skips the ad when isInvalid reports true; posId is passed through to the presenter
     * unchanged.
     */
    private void showInterAd(int posId) {
        if (isInvalid()) {
            return;
        }
        InterFullSinglePresenter.Companion.getInstance(mActivity).showAd(posId, mActivity);
    }

    /**
     * Draws each side from its URI, cropped to the model's rect when it has one. A failed bitmap
     * load on the first side returns before the second side is tried.
     */
    private void displayCroppedImages(final CropResultModel[] cropResultModels) {
        if (cropResultModels.length > 0 && cropResultModels[0] != null) {
            Bitmap bitmap1 = BitmapUtils.getBitmapFromUri(this.mActivity, imageUri1);
            if (bitmap1 == null)
                return;
            CropResultModel mFirstCropResultModel = cropResultModels[0];
            if (mFirstCropResultModel == null) {
                return;
            }
            applyCardSize(binding.ivIconLarge);
            Rect rect = mFirstCropResultModel.getRect();
            if (rect != null) {
                float scale = (float) bitmap1.getWidth() / rect.width();
                LogUtils.INSTANCE.debugInfo(tag, "---->ToolCardScanResultFragment bitmap1.width=" + bitmap1.getWidth());
                LogUtils.INSTANCE.debugInfo(tag, "---->ToolCardScanResultFragment bitmap1.height=" + bitmap1.getHeight());
                LogUtils.INSTANCE.debugInfo(tag, "---->ToolCardScanResultFragment rect=" + rect);
                LogUtils.INSTANCE.debugInfo(tag, "---->ToolCardScanResultFragment scale=" + scale);
                // Bitmap.createBitmap needs the rect inside the bitmap, for example left 20, top
                // 30, right 220 and bottom 160 copy a 200 by 130 region starting at x 20 and y 30;
                // a rect outside the bounds throws.
                Bitmap result = Bitmap.createBitmap(bitmap1, rect.left, rect.top, rect.width(), rect.height());
                RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(mActivity).load(result).apply(requestOptions).transform(new RoundedCorners(DimensionUtils.dp2px(10f))).into(binding.ivIconLarge);
            } else {
                RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(mActivity).load(bitmap1).apply(requestOptions).transform(new RoundedCorners(DimensionUtils.dp2px(10f))).into(binding.ivIconLarge);
            }
        }
        if (cropResultModels.length > 1 && cropResultModels[1] != null) {
            // The bitmap comes from imageUri2, while the null checks are made on the models passed
            // in.
            Bitmap bitmap1 = BitmapUtils.getBitmapFromUri(this.mActivity, imageUri2);
            if (bitmap1 == null)
                return;
            CropResultModel mSecondCropResultModel = cropResultModels[1];
            if (mSecondCropResultModel == null)
                return;
            applyCardSize(binding.ivIconBack);
            Rect rect = mSecondCropResultModel.getRect();
            if (rect != null) {
                Bitmap result = Bitmap.createBitmap(bitmap1, rect.left, rect.top, rect.width(), rect.height());
                RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(mActivity).load(result).apply(requestOptions).transform(new RoundedCorners(DimensionUtils.dp2px(10f))).into(binding.ivIconBack);
            } else {
                RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(mActivity).load(bitmap1).apply(requestOptions).transform(new RoundedCorners(DimensionUtils.dp2px(10f))).into(binding.ivIconBack);
            }
        }
    }

    /**
     * An inner class, so its handlers read and change this fragment's fields such as recordMode,
     * initialModels and editLauncher.
     */
    public class ResultClickHandler {

        public void onEditClick() {
            // The edit screen receives the initial models and type; its result comes back to the
            // editLauncher callback registered in initListeners.
            editLauncher.launch(createFragmentIntent(ToolScanPictureEditFragment.Companion.newInstance(initialModels, resultType)));
            AnalyticsAgent.getInstance().onEvent(AppConstants.getAppContext(), "photo-click");
        }

        /**
         * In record mode, picks the first entry with aiType 109 from the current main type value
         * and opens a card scan with it, passing null when the value is missing or has no such
         * entry. The activity is finished in both modes.
         */
        public void onContinueClick() {
            if(recordMode ==1){
                ToolScanMainModel.Result.Type.MyList resultItemModel =  null;
                ToolScanMainModel.Result.Type resultModel = AppKTKt.getAppViewModel().getMainTypeLiveData().getValue();
                if(resultModel != null) {
                    for (ToolScanMainModel.Result.Type.MyList mResultItemModel : resultModel.getList()) {
                        if (mResultItemModel.getAiType() == 109) {
                            resultItemModel = mResultItemModel;
                            break;
                        }
                    }
                }
                ToolCardScanFragment scanFragment = ToolCardScanFragment.Companion.newInstance(resultItemModel,false);
                startFragment(scanFragment);
            }
            mActivity.finish();
            AnalyticsAgent.getInstance().onEvent(AppConstants.getAppContext(), "continue-click");
        }

        public void onSaveClick() {
            // Deletes when a stored record is shown; otherwise saves a new record from the current
            // URIs and the initial rects.
            if(recordMode == 1 && recordId !=-1){
                //删除记录
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ToolScanRecordDao dao = DatabaseManager.Companion.getDatabase().toolScanRecordDao();
                            ScanRecordEntity scanRecordEntity = dao.getById(recordId);
                            // A missing record is a no-op, with no message and no finish.
                            if(scanRecordEntity != null){
                                dao.delete(scanRecordEntity);
                                Activity activity = getActivity();
                                // The activity is checked before posting, because the fragment may
                                // have been detached while the delete ran.
                                if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.finish();
                                        ToastUtils2.show("删除成功！",true,false);
                                    }
                                });
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }).start();

            }else{
                // A missing rect is stored as zeros and a missing URI as an empty string.
                Rect rect1 = initialModels.length > 0 ? initialModels[0].getRect() : null;
                Rect rect2 = initialModels.length > 1 ? initialModels[1].getRect() : null;
                // Each rect is passed as top, left, bottom, right, first side and then second.
                CacheScanRecordDataUtil.saveScanRecordData(resultType, unnamed.UserManager.getInstance().getUserId(),
                        imageUri1 == null ? "" : imageUri1.toString(),
                        imageUri2 == null ? "" : imageUri2.toString(),
                        rect1 == null ? 0 : rect1.top,
                        rect1 == null ? 0 : rect1.left,
                        rect1 == null ? 0 : rect1.bottom,
                        rect1 == null ? 0 : rect1.right,
                        rect2 == null ? 0 : rect2.top,
                        rect2 == null ? 0 : rect2.left,
                        rect2 == null ? 0 : rect2.bottom,
                        rect2 == null ? 0 : rect2.right
                );

                XPopup.Builder builder = new XPopup.Builder(getContext());
                // The dialog is given a callback that runs the ad countdown and then calls
                // getScanRecordData.
                BasePopupView saveRecord = builder.asCustom(new SaveRecordDialog(mActivity, "扫描记录已保存，可在个人中心查看",
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                showSaveAdIfNeeded();
                                CacheScanRecordDataUtil.getScanRecordData();
                                return null;
                            }
                        }));
                saveRecord.show();
                AnalyticsAgent.getInstance().onEvent(AppConstants.getAppContext(), "saverecord-click");
            }

        }

        public void onAlbumClick() {
            // Takes a snapshot of the bottom layout through its drawing cache on the main thread,
            // then hands the bitmap to the background save.
            binding.bottomLayout.setDrawingCacheEnabled(true);
            binding.bottomLayout.buildDrawingCache();
            Bitmap drawingCache = binding.bottomLayout.getDrawingCache();
            saveBitmapToGallery(mActivity, drawingCache);
            AnalyticsAgent.getInstance().onEvent(AppConstants.getAppContext(), "album-click");

        }

    }

    /**
     * Writes the bitmap as a JPEG into MediaStore under the Pictures folder on a worker thread,
     * then shows a confirmation dialog on the UI thread. The name is the current time in
     * milliseconds followed by code.jpg.
     */
    public void saveBitmapToGallery(Context context, final Bitmap bitmap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, System.currentTimeMillis() + "code.jpg");
                    //设置文件类型
                    values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                    // RELATIVE_PATH is a MediaStore column added in Android 10.
                    values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                    ContentResolver contentResolver = context.getContentResolver();
                    Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    // insert returns null when no row could be created, and the method stops after
                    // the failure message.
                    if (uri == null || TextUtils.isEmpty(uri.toString())) {
                        ToastUtils2.setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils2.show("保存失败！");
                        return;
                    }
                    // 获取输出流，用于将Bitmap写入图库
                    try (OutputStream outputStream = contentResolver.openOutputStream(uri)) {
                        // 将Bitmap保存到图库
                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                            Activity activity = getActivity();
                            // The activity is checked again, because the write may finish after
                            // the screen is gone.
                            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    XPopup.Builder builder = new XPopup.Builder(activity);
                                    BasePopupView saveRecord = builder.asCustom(new SaveRecordDialog(context, "图片已保存至相册",
                                            new Function0<Unit>() {
                                                @Override
                                                public Unit invoke() {
                                                    // As with a saved record, confirming the gallery
                                                    // save runs the shared ad countdown.
                                                    showSaveAdIfNeeded();
                                                    return null;
                                                }
                                            }));
                                    saveRecord.show();
                                }
                            });
                        } else {
                            ToastUtils2.setGravity(Gravity.CENTER, 0, 0);
                            ToastUtils2.show("保存失败！");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public int layoutId() {
        return com.garrilix.tool.scan.R.layout.fragment_tool_card_scan_result;
    }
}
