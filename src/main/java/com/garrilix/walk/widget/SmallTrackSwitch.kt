/*
 * Narrows a platform Switch after normal measurement by writing its minimum switch width into the
 * private track-width field through reflection and reporting that width as the measured width.
 */
package com.garrilix.walk.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.Switch

@SuppressLint("UseSwitchCompatOrMaterialCode")
class SmallTrackSwitch(context: Context, attrs: AttributeSet?) : Switch(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        try {
            // Force the private track width down to the minimum switch width
            val clazz = Class.forName(Switch::class.java.name)
            val field = clazz.getDeclaredField("mSwitchWidth")
            field?.apply {
                this.isAccessible = true
                field.set(this@SmallTrackSwitch, this@SmallTrackSwitch.switchMinWidth)
                setMeasuredDimension(this@SmallTrackSwitch.switchMinWidth, measuredHeight)
            }
        } catch (e: ClassNotFoundException) {
            // Any lookup or access failure is only printed, and the size from the super call stays
            // in place.
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
    }
}
