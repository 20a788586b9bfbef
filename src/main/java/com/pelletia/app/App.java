/*
 * Tracks activity lifecycles app-wide and drives ads and splash screens from them. A count of
 * started activities marks moves between foreground and background; returning after more than 10
 * seconds away launches HomeSplashActivity. One second after each resume it tries an interstitial,
 * gated by a server-configured cooldown stored through SpUtils. It lays a fading tip over ad SDK
 * video screens, and initSdk starts the ad SDK and, in debug builds, a crash screen.
 * mActivityCount, foregroundTime, lastTime and skipSplash are inherited from AppKT and shared
 * across the callbacks and shouldShowSplash.
 */
package com.pelletia.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.baidu.mobads.sdk.api.MobRewardVideoActivity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.garrilix.ad.msdk.MSdkInitializer;
import com.garrilix.ad.msdk.presenter.InterstitialAdPresenter;
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity;
import com.garrilix.common.app.ActivityStackManager;
import com.garrilix.common.app.AppKT;
import com.garrilix.common.app.AppSettings;
import com.garrilix.common.model.AppConfigModel;
import com.garrilix.smzs.ui.fragment.FeedScanFragment;
import com.garrilix.smzs.ui.fragment.FeedThermometryFragment;
import com.garrilix.walk.guide.GuideMainUtils;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.activity.WeChatSignInActivity;
import com.garrilix.znsm.ui.fragment.ToolTextEmotionFragment;
import com.garrilix.znsm.ui.fragment.ToolTextErrorCorrectionFragment;
import com.kwad.sdk.api.proxy.app.FeedDownloadActivity;
import com.kwad.sdk.api.proxy.app.KsRewardVideoActivity;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.RewardvideoPortraitADActivity;
import com.weldeza.home.R;
import com.weldeza.home.health.activity.AgreementActivity;
import com.weldeza.home.health.activity.HomeSplashActivity;

import java.util.List;

import unnamed.ForegroundHelper;
import unnamed.DimensionUtils;
import unnamed.AppLogger;
import unnamed.RunnableTask;
import unnamed.SpUtils;
import unnamed.TaskUtils;

public class App extends AppKT {

    /**
     * Created lazily around the first activity that gets an ad, then reused for later activities,
     * which are passed to show.
     */
    private InterstitialAdPresenter interstitialPresenter;

    /**
     * Runs its gates in order: config present with a positive cooldown, isCpAdAllowed, an allowed
     * screen, no guide showing, and the cooldown elapsed. Any failed gate returns without touching
     * the stored timestamp.
     */
    private void showInterstitialAd(Activity targetActivity) {
        //展示商业化广告
        if (AppConfigModel.mAppConfigBean == null
                || AppConfigModel.mAppConfigBean.getApp_cp_cd_time() <= 0) {
            return;
        }
        if (!isCpAdAllowed()) {
            return;
        }

        // Keeps an interstitial off ad SDK screens, the answer screen, the splash, the agreement
        // screen and sign-in.
        if (targetActivity instanceof Stub_Standard_Portrait_Activity
                || targetActivity instanceof PortraitADActivity
                || targetActivity instanceof KsRewardVideoActivity
                || targetActivity instanceof RewardvideoPortraitADActivity
                || targetActivity instanceof FeedDownloadActivity
                || targetActivity instanceof MobRewardVideoActivity
                || targetActivity instanceof AnswerQYActivity
                || targetActivity instanceof HomeSplashActivity
                || targetActivity instanceof AgreementActivity
                || targetActivity instanceof WeChatSignInActivity) {
            return;
        }

        if (GuideMainUtils.isGuideShowing()) {
            return;
        }

        // Only the first call ever seeds the timestamp, so the first ad waits a full cooldown
        // rather than showing at once.
        if (SpUtils.getLong("KEY_CP_LAST_SHOW_TIME", 0) == 0) {
            SpUtils.putLong("KEY_CP_LAST_SHOW_TIME", System.currentTimeMillis());
        }

        // The cooldown is in seconds and is scaled to milliseconds. With a cooldown of 60 and a
        // stored time T, a resume at T+30s shows nothing and one at T+61s shows an ad.
        if (System.currentTimeMillis() - SpUtils.getLong("KEY_CP_LAST_SHOW_TIME", 0) > AppConfigModel.mAppConfigBean.getApp_cp_cd_time() * 1000L) {
            // Written before load and show, so the cooldown restarts whatever those calls then do.
            SpUtils.putLong("KEY_CP_LAST_SHOW_TIME", System.currentTimeMillis());

            Log.e(logTag, "显示插屏广告 time==" + System.currentTimeMillis());
            if (interstitialPresenter == null) {
                interstitialPresenter = new InterstitialAdPresenter(targetActivity);
            }

            interstitialPresenter.load(null);
            interstitialPresenter.show(targetActivity, 0);
        }
    }

    private void registerActivityCallbacks() {
        long start = System.currentTimeMillis();
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Pushed here and removed on destroy, so the stack holds activities between create
                // and destroy; showVideoTips walks it.
                ActivityStackManager.getInstance().pushActivity(activity);

                // These are the ad SDK video screens, a shorter list than the one excluded from
                // interstitials.
                if (activity instanceof Stub_Standard_Portrait_Activity
                        || activity instanceof PortraitADActivity
                        || activity instanceof KsRewardVideoActivity
                        || activity instanceof RewardvideoPortraitADActivity
                        || activity instanceof FeedDownloadActivity
                        || activity instanceof MobRewardVideoActivity
                ) {
                    showVideoTips(activity);
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

                if (activity instanceof HomeActivity) {
                    setHomeActivityForeground(true);
                }

                // Counts started but not stopped activities. Inside the app a new activity starts
                // before the old one stops (1 to 2 to 1), so only a real return from background
                // reaches 1 from 0.
                mActivityCount++;
                if (mActivityCount == 1) {
                    foregroundTime = System.currentTimeMillis();
                    // Called once per return to the foreground, since shouldShowSplash also moves
                    // lastTime forward.
                    if (shouldShowSplash()) {
                        Log.d(logTag, " 从后台到前台  " + "HomeSplashActivity ");
                        Intent intent = new Intent(activity, HomeSplashActivity.class);
                        activity.startActivity(intent);
                    }
                    Log.d(logTag, " 从后台到前台  ");
                }
                Log.d(logTag, " onActivityStarted  mActivityCount = " + mActivityCount);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                Log.d(logTag, " onActivityResumed  activity = " + activity);

                /**
                 * 插屏
                 */
                TaskUtils.postDelayed(new RunnableTask() {
                    @Override
                    public void run() {
                        // The post is delayed 1000 ms, and the activity may have finished or been
                        // destroyed in that time.
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            showInterstitialAd(activity);
                        }
                    }
                }, 1000);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                mActivityCount--;
                // Zero means no activity of the app is started, so the app went to the background.
                // lastTime feeds the next shouldShowSplash.
                if (mActivityCount == 0) {
                    //由前台到后台
                    if (activity instanceof HomeActivity) {
                        setHomeActivityForeground(false);
                    }

                    lastTime = System.currentTimeMillis();
                    Log.d(logTag, " 前台回到了后台 ");

                    ForegroundHelper.resetTimer();
                }
                Log.d(logTag, " onActivityStopped  mActivityCount = " + mActivityCount);

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                ActivityStackManager.getInstance().removeActivity(activity);
            }

        });
        Log.e(logTag, "registerActivity init time " + " = " + (System.currentTimeMillis() - start));
    }

    /**
     * Debug builds only: uncaught crashes open DefaultErrorActivity with details, restart into
     * HomeSplashActivity, and repeats within 3000 ms are throttled.
     */
    private void initBugReport() {
        Log.i(logTag, "initBugReport isDebug = " + isDebug);
        if (isDebug) {
            CaocConfig.Builder.create()
                    .backgroundMode(0)
                    .enabled(true)
                    .showErrorDetails(true)
                    .showRestartButton(true)
                    .logErrorOnRestart(true)
                    .trackActivities(true)
                    .minTimeBetweenCrashesMs(3000)
                    .errorDrawable(R.drawable.customactivityoncrash_error_image)
                    .restartActivity(HomeSplashActivity.class)
                    .errorActivity(DefaultErrorActivity.class)
                    .eventListener(null)
                    .apply();
        }

    }

    /**
     * Returns true only when the time in background is above 10 seconds. With lastTime 100000 and
     * foregroundTime 115000 the gap is 15000, which gives true; a gap of exactly 10000 gives
     * false.
     */
    private boolean shouldShowSplash() {
        long showSplashTime = foregroundTime - lastTime;
        // lastTime stays 0 until the first time the app goes to the background, so the first
        // launch never shows the splash.
        if (lastTime == 0) {
            // 第一次可见直接设置为0，不去展示开屏
            showSplashTime = 0;
        }


        // One-shot: skipSplash suppresses a single return and is cleared at once.
        if (skipSplash == true) {
            showSplashTime = 0;
            skipSplash = false;
        }

        // A second call for the same return would then compute 0.
        lastTime = foregroundTime;
        Log.d(logTag, "showSplash time = " + showSplashTime);
        return showSplashTime > 10 * 1000L;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Registered right after super.onCreate, so tracking is in place before any activity is
     * created.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityCallbacks();
    }

    @Override
    public void initSdk() {
        super.initSdk();
        // Ad SDK start-up runs only while settings report it as not initialized; the crash setup
        // below runs on every initSdk call.
        if (!AppSettings.settings.isSdkInitialized()) {
            AppLogger.d("App", "initMSdkModule App initSDK ");
            //开始初始化广告本身
            initMSdkModule();
        }

        initBugReport();
    }

    /**
     * Adds a centred tip over the content of an ad video activity and fades it away. Returns early
     * when tips are disabled or there is no window or decor view.
     */
    public void showVideoTips(Activity targetActivity) {
        //展示视频提示语
        if (targetActivity == null) {
            return;
        }

        if (!videoTipsEnabled) {
            return;
        }

        ForegroundHelper.resetTimer();

        Window window = targetActivity.getWindow();
        if (window == null) {
            return;
        }

        View view = window.getDecorView();
        if (view == null) {
            return;
        }

        // Posted so the overlay runs later on the main thread, after the activity's current
        // onCreate step has finished.
        view.post(new Runnable() {
            @Override
            public void run() {
                try {

                    if (targetActivity == null) {
                        return;
                    }

                    FrameLayout contentLayout = (FrameLayout) targetActivity.findViewById(android.R.id.content);
                    if (contentLayout == null) {
                        return;
                    }

                    // The tip is drawn only when the server config switch equals 1.
                    if (AppConfigModel.mAppConfigBean.getVideoTextTipsSwitch() == 1) {
                        View view = View.inflate(targetActivity, R.layout.video_tips_view, null);
                        if (view == null) {
                            return;
                        }

                        if (contentLayout == null || view == null || targetActivity == null) {
                            return;
                        }

                        TextView toptTitleTv = view.findViewById(R.id.toptTitleTv);
                        TextView titleTv = view.findViewById(com.garrilix.smdr.R.id.titleTv);

                        // Default texts. The loop below replaces them based on the first fragment
                        // of each AppCompatActivity in the stack, and each match overwrites the
                        // previous one.
                        toptTitleTv.setText("观看完整视频");
                        titleTv.setText("奖励马上到账");

                        for (Activity activity : ActivityStackManager.getActivities()) {
                            if (activity instanceof AppCompatActivity) {
                                List<Fragment> fragments = ((AppCompatActivity) activity).getSupportFragmentManager().getFragments();
                                if (fragments.size() == 0) {
                                    continue;
                                }

                                // Only the first fragment of each fragment manager is checked.
                                Fragment fragment = fragments.get(0);
                                if (fragment instanceof FeedScanFragment) {
                                    toptTitleTv.setText("图片正在识别");
                                    titleTv.setText("看视频后解锁");
                                } else if (fragment instanceof FeedThermometryFragment) {
                                    toptTitleTv.setText("正在测温度");
                                    titleTv.setText("请勿关闭视频");
                                } else if (fragment instanceof ToolTextEmotionFragment
                                        || fragment instanceof ToolTextErrorCorrectionFragment) {
                                    toptTitleTv.setText("结果正在识别");
                                    titleTv.setText("请勿关闭视频");
                                }
                            }
                        }

                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.gravity = Gravity.CENTER;
                        // The 100 dp top margin moves the centred view below the middle of the
                        // screen.
                        lp.topMargin = DimensionUtils.dp2px(targetActivity, 100);
                        view.setLayoutParams(lp);

                        contentLayout.addView(view);

                        try {
                            // Fades from opaque to transparent over 3000 ms and runs 1 + 4 = 5
                            // passes with REVERSE (out, in, out, in, out). That gives 15000 ms,
                            // and the fifth pass ends transparent.
                            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                            alphaAnimation.setDuration(3000);//设置动画持续时间
                            alphaAnimation.setRepeatCount(4);//设置循环播放
                            alphaAnimation.setRepeatMode(Animation.REVERSE);//重放
                            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // Hides and removes the view once the fading ends, so the
                                    // overlay does not stay in the ad's layout.
                                    try {
                                        if (view != null) {
                                            view.setVisibility(View.GONE);
                                        }
                                        if (contentLayout != null && view != null) {
                                            contentLayout.removeView(view);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });

                            view.startAnimation(alphaAnimation);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initMSdkModule() {
        AppLogger.d("App", "App initMSdkModule");
        // Passes the debug flag to the ad SDK initializer.
        MSdkInitializer.init(this, isDebug);
    }
}
