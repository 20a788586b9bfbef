/*
 * Exercises ScanRecordActivity against AppServer, with records made through the app's own scan and
 * save view models. Before each test the server is started and the app config is fetched and
 * stored in AppConfigModel, before any photo is saved. Tests open the activity and wait for the
 * adapter to list the saved ids. They find rows through the grouped adapter data, where each day
 * holds a list of records, to drive manage mode, deletion and navigation. The controller kept in
 * screen is torn down after each test that built it.
 */
package com.garrilix.jxjb.ui.fragment

import com.weldeza.home.idleUntil
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.network.ApiClient
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.jxjb.ui.activity.ScanRecordActivity
import com.garrilix.jxjb.ui.adapter.ScanRecordAdapter
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smzs.ui.fragment.FeedAnimalResultFragment
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.walk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.server.AppServer
import unnamed.CallbackPair
import java.time.Duration

/** The reward shell's scan records (ScanRecordActivity) on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ScanRecordJobTest {

    private lateinit var screen: ActivityController<ScanRecordActivity>

    @Before
    fun startServer() {
        AppServer.startAndPointApp(RuntimeEnvironment.getApplication())
        // The config names the OSS the photos are uploaded to.
        val config = MutableLiveData<AppConfigBean>()
        // The callback fills a LiveData so the await helper can poll for it. The failure callback
        // sets nothing and leaves the value null for the !! below.
        ApiClient.request(null).requestConfig(CallbackPair({ config.value = it }, {}))
        AppConfigModel.mAppConfigBean = config.await()!!
    }

    @After
    fun close() {
        // Only tests that called open have a controller. The guard keeps the others from touching
        // an uninitialised lateinit.
        if (::screen.isInitialized) screen.pause().stop().destroy()
    }

    private fun idleUntil(done: () -> Boolean) = idleUntil(100, 100, 50, done)

    /**
     * Waits until the LiveData holds a value, then returns whatever value it holds at that point.
     */
    private fun <T> LiveData<T>.await(): T? {
        idleUntil { value != null }
        return value
    }

    /** Photographs a plant of [colour], recognises it and saves the result as a record; its id. */
    private fun scanAndSave(colour: Int): Int {
        // Each call uses a flat 64x64 bitmap of one colour, so calls with different colours give
        // different photos.
        val photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
        val camera = ToolCameraViewModel()
        camera.scanInProgress.value = true
        camera.aiScan(photo, "106")
        // Both !! fail the test if the scan posts no result or posts a result without scanResult.
        val result = camera.scanResultLive.await()!!.scanResult!!
        val page = ToolScanResultViewModel()
        page.requestSaveRecord(result, photo)
        assertEquals(true, page.saveResult.await())
        // The record id comes back as a string and is turned into the Int that the adapter's
        // records carry, so listedIds can be compared with it.
        return result.record_id!!.toInt()
    }

    private fun open(): ScanRecordActivity {
        screen = Robolectric.buildActivity(ScanRecordActivity::class.java).setup()
        return screen.get()
    }

    private fun ScanRecordActivity.adapter() = findViewById<RecyclerView>(R.id.recyclerView).adapter as ScanRecordAdapter

    /**
     * Flattens the day groups into one list of ids, so membership checks ignore which day a record
     * fell on.
     */
    private fun ScanRecordActivity.listedIds() = adapter().data.flatMap { day -> day.list.map { it.id } }

    /** The row of the record [id] on screen. */
    private fun ScanRecordActivity.row(id: Int): View {
        // Lets pending layout run so the view holders exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        // The day's index is also its adapter position, since each day is one RecyclerView item
        // and its records are child views of llRecords. A missing id gives -1, and the !! then
        // fails.
        val day = adapter().data.indexOfFirst { d -> d.list.any { it.id == id } }
        val records = list.findViewHolderForAdapterPosition(day)!!.itemView.findViewById<LinearLayout>(R.id.llRecords)
        // The record's index within its day matches its child index in llRecords.
        return records.getChildAt(adapter().data[day].list.indexOfFirst { it.id == id })
    }

    @Test
    fun recordsMadeByScansAreListedAndTwoTickedAreDeleted() {
        // Three scans with three different colours give three saved record ids, in that order.
        val ids = listOf(0xFF2E7D32.toInt(), 0xFFC62828.toInt(), 0xFF1565C0.toInt()).map(::scanAndSave)
        val page = open()
        idleUntil { page.listedIds().containsAll(ids) }
        assertTrue(page.listedIds().containsAll(ids))
        assertEquals("我的扫描记录", page.findViewById<TextView>(R.id.titleText).text.toString())

        val manage = page.findViewById<TextView>(R.id.manageButton)
        // Manage mode turns the button into 完成. Row clicks then tick records instead of opening
        // them, and a second click on the button deletes the ticked ones.
        manage.performClick()
        assertEquals("完成", manage.text.toString())
        page.row(ids[0]).performClick()
        page.row(ids[2]).performClick()
        assertTrue(page.row(ids[0]).findViewById<android.widget.CheckBox>(R.id.cbSelect).isChecked)
        manage.performClick()

        // Waits on the first id only. The assertions then check that the third id went too and
        // that the unticked second one stays.
        idleUntil { ids[0] !in page.listedIds() }
        assertFalse(page.listedIds().contains(ids[0]) || page.listedIds().contains(ids[2]))
        assertTrue(page.listedIds().contains(ids[1]))
        assertEquals("管理", manage.text.toString())
        // After manage mode ends, the check boxes are hidden again.
        assertEquals(View.GONE, page.row(ids[1]).findViewById<View>(R.id.cbSelect).visibility)
    }

    @Test
    fun aTappedRecordOpensItsResultPage() {
        val id = scanAndSave(0xFF2E7D32.toInt())
        val page = open()
        idleUntil { id in page.listedIds() }
        // Outside manage mode, a row click starts the result page rather than ticking the row.
        page.row(id).performClick()
        val started = shadowOf(page).nextStartedActivity
        assertEquals(BaseReplaceFragmentActivity::class.java.name, started.component?.className)
        val result = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, started).setup().get()
        assertTrue(result.supportFragmentManager.fragments.any { it is FeedAnimalResultFragment })
    }

    @Test
    fun inManageModeBackLeavesItAndDeletingNothingAsksForARecord() {
        scanAndSave(0xFF2E7D32.toInt())
        val page = open()
        idleUntil { page.listedIds().isNotEmpty() }
        val manage = page.findViewById<TextView>(R.id.manageButton)
        manage.performClick()
        // Pressing 完成 with nothing ticked shows a toast and keeps manage mode on.
        manage.performClick()
        assertEquals("请选择需要删除的记录！", ShadowToast.getTextOfLatestToast())
        assertEquals("完成", manage.text.toString())

        // The first back press only leaves manage mode, and the second finishes the activity.
        page.findViewById<View>(R.id.backButton).performClick()
        assertEquals("管理", manage.text.toString())
        assertFalse(page.isFinishing)
        page.findViewById<View>(R.id.backButton).performClick()
        assertTrue(page.isFinishing)
    }
}
