/*
 * Shows each guide type at most once, recorded under a stored per-type key, as a chain of
 * highlight overlays on one target view. showGuide checks and sets that key, picks the type's
 * components, posts the start event and hands off to showStep. showStep shows one overlay and,
 * when it is dismissed, calls itself with the next index. The showing flag is shared by the whole
 * chain: it is true while an overlay is up and turns false when the chain runs out or the activity
 * is finishing.
 */
package com.garrilix.walk.guide

import android.app.Activity
import android.view.View
import com.binioter.guideview.GuideBuilder
import com.binioter.guideview.Component
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.walk.home.view.component.AnswerIdiomComponent
import com.garrilix.walk.home.view.component.AtmTask1Component
import com.garrilix.walk.home.view.component.AtmTask2Component
import org.greenrobot.eventbus.EventBus
import unnamed.SpUtils

/**
 * The reward home's guides: each type is shown once, over its target, its components one after
 * the other (a tap moves on). HomeGuideEvent(position, START) is posted as a guide starts.
 */
object GuideMainUtils {

    enum class GuideType { MONEY_FORCE_WITHDRAW_GUIDE, ATM_TASK_GUIDE, ANSWER_IDIOM_GUIDE }

    private var showing = false

    /**
     * Positions start at 1 (MONEY_FORCE_WITHDRAW_GUIDE 1, ATM_TASK_GUIDE 2, ANSWER_IDIOM_GUIDE 3),
     * so reordering the enum changes the posted positions.
     */
    @JvmStatic
    fun getGuidePosition(type: GuideType): Int = type.ordinal + 1

    /** Whether a guide is on screen. */
    @JvmStatic
    fun isGuideShowing(): Boolean = showing

    @JvmStatic
    fun showGuide(activity: Activity, target: View, type: GuideType) {
        val key = "guide_shown_${type.name}"
        // The key is written before anything shows, so a chain cut short by a finishing activity
        // is not offered again.
        if (showing || SpUtils.getBoolean(key)) return
        SpUtils.putBoolean(key, true)
        val steps = when (type) {
            GuideType.ATM_TASK_GUIDE -> listOf(AtmTask1Component(), AtmTask2Component())
            GuideType.ANSWER_IDIOM_GUIDE -> listOf(AnswerIdiomComponent())
            // An empty list still marks the guide shown and posts START, but showStep then ends at
            // once with showing false.
            GuideType.MONEY_FORCE_WITHDRAW_GUIDE -> emptyList()
        }
        EventBus.getDefault().post(HomeGuideEvent(getGuidePosition(type), HomeGuideEvent.Status.START))
        showStep(activity, target, steps, 0)
    }

    private fun showStep(activity: Activity, target: View, steps: List<Component>, index: Int) {
        // Past the last component, or once the activity is finishing, the chain ends and clears
        // the shared flag.
        if (index >= steps.size || activity.isFinishing) {
            showing = false
            return
        }
        showing = true
        GuideBuilder().setTargetView(target).setAlpha(150).addComponent(steps[index]).setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            override fun onShown() {}

            // For ATM_TASK_GUIDE: index 0 shows AtmTask1Component, its dismissal shows index 1,
            // and the next dismissal reaches index 2 and ends the chain.
            override fun onDismiss() = showStep(activity, target, steps, index + 1)

            override fun ʑ() {}

            override fun ಊ() {}
        }).createGuide().show(activity)
    }
}
