/*
 * Shows a caller-supplied Fragment full screen in a modal-style Activity that slides up from the
 * bottom and slides back down on close. The companion start() parks the Fragment in a static
 * volatile field and then launches this Activity, through the result launcher when one is given.
 * onCreate takes the Fragment out of that field, clears it and places it in the content container.
 * start() must therefore run before the Activity is created.
 */
package com.garrilix.smzs.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.garrilix.tool.scan.R

class ScanResultActivity  : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = pendingFragment
        // Clearing the field before use means any later onCreate, for example after recreation,
        // finds null and closes instead of showing the same Fragment again.
        pendingFragment = null                      // ①先清空
        // With nothing pending there is nothing to show, so the Activity closes at once.
        if (fragment == null) { finish(); return }
        showFragment(fragment, android.R.id.content)
    }

    fun showFragment(fragment: Fragment, containerId: Int) {
        try {
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.replace(containerId, fragment)
            // commitAllowingStateLoss lets the replace go through even after state was saved; any
            // exception is only logged.
            beginTransaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            Log.e(
                "BaseDbActivity",
                "" + e.message
            )
        }
    }

    override fun finish() {
        // The animation pair is set after super.finish so it replaces the default close
        // transition.
        super.finish()
        // 2. 退出标准动画
        overridePendingTransition(
            R.anim.activity_push_none ,//控制下层Activity无动画或者相反方向动画
            R.anim.activity_push_bottom_out //控制当前Activity的退出动画
        )
    }

    companion object {
        // Activity 的 Class 对象，供静态方法使用
        private val activityClass: Class<ScanResultActivity> = ScanResultActivity::class.java

        // ① 专门用来暂存待展示的 Fragment
        @Volatile
        private var pendingFragment: Fragment? = null

        // ② 暂存 Fragment 并启动本 Activity 展示
        fun start(
            fragment: Fragment,
            activity: Activity,
            resultLauncher: ActivityResultLauncher<Intent>?
        ) {
            this.pendingFragment = fragment          // 1. 先把 Fragment 给单例

            val intent = Intent(activity, activityClass)
            if (resultLauncher != null) {
                resultLauncher.launch(intent)        // 可回调
            } else {
                activity.startActivity(intent)
            }

            /* 2. 设置 Activity 进入动画
               参数1：入场动画（从下→上）
               参数2：下层无动画（模态效果） */
            activity.overridePendingTransition(
                R.anim.activity_push_bottom_in,
                R.anim.activity_push_none
            )
        }
    }

}
