/*
 * Checks the AI paintings page against the local app server. The fresh page shows the empty state,
 * and tapping its action starts another BaseReplaceFragmentActivity. A drawing is then requested
 * directly through AiDrawViewModel. After the screen pauses and resumes, the list holds that one
 * drawing and the empty state is hidden. The pause and resume come before the wait for one item,
 * because the test relies on the resume to reload the list.
 */
package com.garrilix.znsm.ui.fragment

import com.weldeza.home.idleUntil
import android.os.Looper
import android.view.View
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.znsm.viewmodel.AiDrawViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.AppServer

/** My AI paintings (我的 → 我的AI绘画): empty, it offers to draw; after a drawing it lists it. */
@RunWith(RobolectricTestRunner::class)
class AiPaintingsScreenTest {

    private fun idleUntil(done: () -> Boolean) = idleUntil(100, 0, 100, done)

    @Test
    fun emptyPageOffersToDrawAndTheDrawingIsListedOnReturn() {
        val app = RuntimeEnvironment.getApplication()
        AppServer.startAndPointApp(app)
        val page = ToolAIPaintingFragment()
        val screen = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, BaseReplaceFragmentActivity.createIntent(page, app)).setup()
        val state = page.mDatabind.layoutDefaultPage
        // The empty-state text only appears after the server answers, so the test waits before
        // asserting it.
        idleUntil { state.tvMsg.text.toString() == "暂无画作" }
        assertEquals("暂无画作", state.tvMsg.text.toString())
        assertEquals("去生成", state.tvAction.text.toString())

        // the user goes to draw, a drawing is made, and they come back
        state.tvAction.performClick()
        assertEquals(BaseReplaceFragmentActivity::class.java.name, shadowOf(screen.get()).nextStartedActivity.component?.className)
        val draw = AiDrawViewModel().apply { scanItem = ToolScanMainModel.Result.Type.MyList(aiType = 701, total_num = 5) }
        draw.requestAiDrawLoading("701", "一只在草地上打滚的橘猫", "水彩", "1:1")
        // Waits for the drawing result, so the drawing exists before the screen resumes and
        // reloads.
        idleUntil { draw.resultLiveData.value != null }
        draw.clear()
        screen.pause().resume()
        idleUntil { page.mDatabind.recyclerView.adapter?.itemCount == 1 }

        assertEquals(1, page.mDatabind.recyclerView.adapter?.itemCount)
        // Once the list has an item, the empty-state layout is hidden.
        assertEquals(View.GONE, state.root.visibility)
    }
}
