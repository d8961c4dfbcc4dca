/*
 * Applies a value sent back by the calendar switch or by an `OptionDialog`, and the kind decides
 * how the value is cast: 0 to Boolean, 1 to Int, anything else to String. A null or wrongly typed
 * value makes the cast throw. Kind 0 changes the settings object and saves it as JSON. The other
 * kinds write one preference key directly, the same key that `onViewCreated` reads, and then
 * redraw their row. The row is redrawn even when the fragment has no context and the write is
 * skipped.
 */
package app.settings

import android.content.Context
import com.evratro.colorwidgets.assemblewidget.R

class SettingValueChange(val fragment: SettingFragment, val kind:Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when(kind){
            0->{
                fragment.itemSettingView.isSunday = value as Boolean
                fragment.saveSettings()
            }
            1->{
                // For example, choosing 5 stores 5 under "time_photo_change", and the row shows
                // the `num_minute` string formatted with 5.
                val time = value as Int
                fragment.context?.let {
                    val prefs =  it.getSharedPreferences("prefs_key", Context.MODE_PRIVATE)
                    with(prefs.edit()) {
                        putInt("time_photo_change", time*1)
                        apply()
                    }
                }
                fragment.binding.vTimePhoto.setTextMode(fragment.getString(R.string.num_minute,time))
            }
            else->{
                // Reached from the dialog opened by `SettingModeClick` kind 6.
                val textValue = value as String
                fragment.context?.let {
                    val prefs =  it.getSharedPreferences("prefs_key", Context.MODE_PRIVATE)
                    with(prefs.edit()) {
                        putString("format_date",textValue)
                        apply()
                    }
                }
                fragment.binding.vDate.setTextMode(textValue)
            }
        }
    }
}
