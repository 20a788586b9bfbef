/*
 * Drives the smart-measure flow under Robolectric. A list activity is built around
 * ToolIntelligenceMeasureFragment and its second row is tapped. Each activity the previous one
 * starts is then built by hand from its recorded intent, because Robolectric only records started
 * activities and does not run them. Tilt readings reach the measuring page through a shadow
 * orientation sensor, registered on the SensorManager when the test class is constructed, and each
 * reading is sent before the tap that records it. All three tests share openTheMeasurement, so a
 * change in how the list or camera is reached affects them all.
 */
package com.garrilix.smdr.ui.fragment

import com.weldeza.home.idleUntil
import com.weldeza.home.shownDialog
import android.Manifest
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.znsm.databinding.ToolMeasureDistanceBinding
import com.garrilix.znsm.databinding.ToolMeasureDistanceResultBinding
import com.garrilix.znsm.ui.fragment.ToolMeasureDistanceFragment
import com.garrilix.znsm.ui.fragment.ToolMeasureDistanceResultFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import standin.server.AppServer
import java.time.Duration
import java.util.Locale

/** The smart-measure list (smdr tab): its 测高度 item opens the measuring camera, which opens the result. */
@RunWith(RobolectricTestRunner::class)
class IntelligenceMeasureJobTest {

    /**
     * Fixes the shared helper's leading arguments, so every wait in this class only names its stop
     * condition.
     */
    private fun idleUntil(done: () -> Boolean) = idleUntil(50, 0, 100, done)

    /** A user's tap, a moment after the last one. */
    private fun tap(view: View) {
        // Advancing the main looper's clock also runs the work posted so far, so the page has
        // handled the previous tilt or tap before this click lands.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /**
     * Values follow the Android orientation-sensor layout, where index 1 is pitch; callers pass
     * the negated angle, -45f for the 45° aim. The event reaches every listener registered with
     * the shadow manager, so the page must already be listening.
     */
    private fun tilt(sensors: SensorManager, sensor: Sensor, pitch: Float) =
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(0f, pitch, 0f)).setTimestamp(1).build()
        )

    private val app = RuntimeEnvironment.getApplication()
    private val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Property initialisers run in order, so sensors exists before this shadow sensor is added;
     * registering it at construction lets the measuring page find an orientation sensor when it
     * starts.
     */
    private val orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION).also { shadowOf(sensors).addSensor(it) }

    /** Taps the list's 测高度 item; the measuring camera. */
    private fun openTheMeasurement(): ToolMeasureDistanceFragment {
        // Each open starts from the server and a cleared click state, and the camera permission is
        // granted so the page's permission checks pass.
        AppServer.startAndPointApp(app)
        ClickUtils.resetClickState()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

        val list = Robolectric.buildActivity(
            BaseReplaceFragmentActivity::class.java,
            BaseReplaceFragmentActivity.createIntent(ToolIntelligenceMeasureFragment(), app)
        ).setup().get()
        val items = list.findViewById<RecyclerView>(com.garrilix.smdr.R.id.rv_list)
        // The tap only makes sense once the adapter has laid out both rows; index 1 is the second
        // row.
        idleUntil { items.childCount == 2 }
        tap(items.getChildAt(1))

        // the item goes to the measuring camera, which reads it
        val measureIntent = shadowOf(list).nextStartedActivity
        val measure = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, measureIntent).setup().get()
        // single() fails unless exactly one fragment is attached, which keeps the cast from
        // landing on an unrelated fragment.
        return measure.supportFragmentManager.fragments.single() as ToolMeasureDistanceFragment
    }

    /** Opens the measurement, aims at an object's bottom (45°) and top (120°); the result page. */
    private fun measureFromTheList(): ToolMeasureDistanceResultBinding {
        val page = openTheMeasurement()
        val measure = page.requireActivity()
        // The page's click data must carry aiType 502; any other value means a different row was
        // tapped.
        assertEquals(502, page.clickData?.aiType)
        val button = (page.mDatabind as ToolMeasureDistanceBinding).measureBtn

        // the object's bottom at 45° (160 cm away), then its top at 120°
        tilt(sensors, orientation, -45f)
        tap(button)
        tilt(sensors, orientation, -120f)
        // Only this second reading and tap are expected to make the measuring activity start its
        // result page.
        tap(button)

        val resultIntent = shadowOf(measure).nextStartedActivity
        val result = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, resultIntent).setup().get()
        val resultPage = result.supportFragmentManager.fragments.single() as ToolMeasureDistanceResultFragment
        return resultPage.mDatabind as ToolMeasureDistanceResultBinding
    }

    @Test
    fun listItemOpensTheMeasurementAndItsResult() {
        val binding = measureFromTheList()
        // lens at 128 cm (4/5 of 160) + 160 / |tan 120°| = 220.4 cm; 160 cm away
        assertEquals("2.2", binding.centerLayout.centerValue.text.toString())
        // centerValue shows metres to one decimal, so 220.4 cm reads "2.2"; centerLabel shows the
        // 160 cm distance as "1.6".
        assertEquals("1.6", binding.centerLayout.centerLabel.text.toString())
        assertEquals("继续测量", binding.centerLayout.centerBtn.text.toString())
    }

    /** The height typed on the first visit is the height of the next visit. */
    @Test
    fun theHeightSetOnTheFirstVisitIsKeptForTheNextVisit() {
        val first = openTheMeasurement()
        // The height dialog shows on the first visit without any tap; !! fails the test when no
        // dialog with that prompt is showing.
        val dialog = shownDialog("请输入您的身高")!!
        dialog.findViewById<EditText>(com.garrilix.znsm.R.id.height_et).setText("175")
        tap(dialog.findViewById(com.garrilix.znsm.R.id.confirm_tv))
        // With the first activity finished, the second visit can only show the height if it was
        // kept outside that activity.
        first.requireActivity().finish()

        val again = openTheMeasurement()
        // The new page's mode button carries the typed value in its label.
        assertEquals("您的身高:175cm", (again.mDatabind as ToolMeasureDistanceBinding).modeBtn.text.toString())
    }

    /** With the phone set to German (decimal comma), the measurement still opens its result. */
    @Test
    fun measurementShowsItsResultInACommaDecimalLocale() {
        val before = Locale.getDefault()
        // Locale.GERMANY formats decimals with a comma, so a value formatted with the default
        // locale would read "2,2" and fail these asserts.
        Locale.setDefault(Locale.GERMANY)
        try {
            val binding = measureFromTheList()
            assertEquals("2.2", binding.centerLayout.centerValue.text.toString())
            assertEquals("1.6", binding.centerLayout.centerLabel.text.toString())
        } finally {
            // Restored in finally because the default locale is JVM-wide, and later tests in the
            // same process would otherwise inherit German.
            Locale.setDefault(before)
        }
    }
}
