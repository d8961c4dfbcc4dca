/*
 * Handles a tap on a row's mode area, and the kind fixed at construction picks the action. Kinds
 * 0–4 and 8 change one field of the fragment's settings object, redraw that row from the matching
 * getter and save. The change comes first, so the row shows the new value and the saved JSON
 * includes it. Kinds 5 and 6 open an `OptionDialog`, whose choice comes back through
 * `SettingValueChange`. Kind 7 opens the system settings.
 */
package app.settings

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import dialogs.OptionDialog

/**
 * Because it implements the function type, an instance can be passed wherever a `() -> Any` lambda
 * is expected.
 */
class SettingModeClick(val fragment: SettingFragment, val kind:Int) : () -> Any {
    override fun invoke(): Any {
        when(kind){
            0->{
                fragment.itemSettingView.isC = !fragment.itemSettingView.isC
                fragment.binding.vTemp.setTextMode(fragment.itemSettingView.temperatureUnit)
                fragment.saveSettings()
            }
            1->{
                // Cycles through 0–4. For example, 4 becomes (4+1) % 5 = 0, and the row text wraps
                // back to the first unit.
                fragment.itemSettingView.pressure = (fragment.itemSettingView.pressure+1) % 5
                fragment.binding.vPressure.setTextMode(fragment.itemSettingView.getPressureUnit())
                fragment.saveSettings()
            }
            2->{
                // Alternates between 0 and 1.
                fragment.itemSettingView.rain = (fragment.itemSettingView.rain+1) % 2
                fragment.binding.vPrecipitation.setTextMode(fragment.itemSettingView.getRainUnit())
                fragment.saveSettings()
            }
            3->{
                // Cycles through 0–4 in the same way as pressure.
                fragment.itemSettingView.wind = (fragment.itemSettingView.wind+1) % 5
                fragment.binding.vWind.setTextMode(fragment.itemSettingView.getWindUnit())
                fragment.saveSettings()
            }
            4->{
                fragment.itemSettingView.is24 = !fragment.itemSettingView.is24
                fragment.binding.vTime.setTextMode(fragment.itemSettingView.timeFormat)
                fragment.saveSettings()
            }
            5->{
                // The dialog reports the chosen value to kind 1, which stores the photo-change
                // interval.
                OptionDialog(fragment.requireContext(),SettingValueChange(fragment,1), 0.toByte())
                    .show()
            }
            6->{
                // The dialog's result goes to the `else` branch of `SettingValueChange` as a
                // date-format String.
                OptionDialog(fragment.requireContext(),SettingValueChange(fragment,2))
                    .show()
            }
            7->{
                try { // Mở chính xác trang quản lý ứng dụng của widget này
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The "package:" URI aims the details screen at this app's own package.
                    val uri = Uri.parse("package:" + fragment.requireContext().packageName)
                    intent.data = uri
                    fragment.startActivity(intent)
                } catch (e: Exception) { // Nếu máy lỗi thì mở trang cài đặt chung
                    fragment.startActivity(Intent(Settings.ACTION_SETTINGS))
                }
            }
            else->{
                // Alternates between 0 and 1.
                fragment.itemSettingView.visibility = (fragment.itemSettingView.visibility+1) % 2
                fragment.binding.vDistance.setTextMode(fragment.itemSettingView.getVisibilityUnit())
                fragment.saveSettings()
            }
        }
        // `Unit` is returned because the implemented function type declares `Any`.
        return Unit
    }
}
