/*
 * Runs the settings screen: it inflates the layout, checks that every required child view exists,
 * builds the binding and loads the settings object. It then shows the current values in the rows
 * and gives each row a handler built from this fragment and an integer kind. `binding` and
 * `itemSettingView` are shared state that `SettingModeClick` and `SettingValueChange` read and
 * change. Because both are `lateinit`, `onCreateView` must finish its lookups before
 * `onViewCreated`, `onResume` or any handler touches them. Changes to the settings object are
 * saved as one JSON string in private preferences.
 */
package app.settings

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.bumptech.glide.f_2
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.custom.ItemSettingView
import com.evratro.colorwidgets.assemblewidget.custom.MyText
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather
import app.core.ObjectHolder
import databinding.FragmentSettingBinding

class SettingFragment : Fragment() {


    /**
     * Assigned only after every lookup in `onCreateView` succeeds. Reading it earlier, or after a
     * failed lookup, throws `UninitializedPropertyAccessException`.
     */
    lateinit var binding: FragmentSettingBinding
    /**
     * The in-memory settings that the mode handlers change in place, and the object `saveSettings`
     * writes out whole.
     */
    lateinit var itemSettingView: ItemSettingWeather

    /**
     * Serializes the whole settings object with Gson and stores it under "key_setting" in
     * "prefs_key". `apply()` writes in the background. When the fragment has no context, the
     * change is dropped without any error.
     */
    fun saveSettings(){
        context?.let {
            val prefs =  it.getSharedPreferences("prefs_key", Context.MODE_PRIVATE)
            with(prefs.edit()) {
                putString("key_setting", Gson().toJson(itemSettingView))
                apply()
            }
        }
    }
    /**
     * The layout is inflated with `attachToRoot` false, because the fragment manager attaches the
     * returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_setting, container, false)
        // Each required child is looked up in turn; missingId holds the one currently looked up
        var missingId = R.id.im_header
        // `return@lookup` leaves only this `run` block, not the method. For example, if `v_date`
        // is absent, `missingId` already holds `R.id.v_date`, and control falls through to the
        // error report below.
        run lookup@{
            val imHeader = c_2.v(view, R.id.im_header) as ShapeableImageView? ?: return@lookup
            missingId = R.id.l_premium
            // `l_premium` and `s_center` must exist, but the binding does not keep them.
            c_2.v(view, R.id.l_premium) as ConstraintLayout? ?: return@lookup
            missingId = R.id.s_center
            c_2.v(view, R.id.s_center) as Space? ?: return@lookup
            missingId = R.id.tv_go
            val tvGo = c_2.v(view, R.id.tv_go) as MyText? ?: return@lookup
            missingId = R.id.v_auto_start
            val vAutoStart = c_2.v(view, R.id.v_auto_start) as ItemSettingView? ?: return@lookup
            missingId = R.id.v_calendar
            val vCalendar = c_2.v(view, R.id.v_calendar) as ItemSettingView? ?: return@lookup
            missingId = R.id.v_date
            val vDate = c_2.v(view, R.id.v_date) as ItemSettingView? ?: return@lookup
            missingId = R.id.v_distance
            val vDistance = c_2.v(view, R.id.v_distance) as ItemSettingView? ?: return@lookup
            missingId = R.id.v_download
            val vDownload = c_2.v(view, R.id.v_download) as ItemSettingView? ?: return@lookup
            missingId = R.id.v_facebook
            val vFacebook = c_2.v(view, R.id.v_facebook) as ItemSettingView? ?: return@lookup
            missingId = R.id.v_feedback
            val vFeedback = c_2.v(view, R.id.v_feedback) as ItemSettingView? ?: return@lookup
            missingId = R.id.v_help
            val vHelp = c_2.v(view, R.id.v_help) as ItemSettingView? ?: return@lookup
            missingId = R.id.v_language
            val vLanguage = c_2.v(view, R.id.v_language) as ItemSettingView? ?: return@lookup
            missingId = R.id.v_policy
            val vPolicy = c_2.v(view, R.id.v_policy) as ItemSettingView? ?: return@lookup
            missingId = R.id.v_precipitation
            val vPrecipitation = c_2.v(view, R.id.v_precipitation) as ItemSettingView? ?: return@lookup
            missingId = R.id.v_pressure
            val vPressure = c_2.v(view, R.id.v_pressure) as ItemSettingView? ?: return@lookup
            missingId = R.id.v_rate
            val vRate = c_2.v(view, R.id.v_rate) as ItemSettingView? ?: return@lookup
            missingId = R.id.v_temp
            val vTemp = c_2.v(view, R.id.v_temp) as ItemSettingView? ?: return@lookup
            missingId = R.id.v_time
            val vTime = c_2.v(view, R.id.v_time) as ItemSettingView? ?: return@lookup
            missingId = R.id.v_time_photo
            val vTimePhoto = c_2.v(view, R.id.v_time_photo) as ItemSettingView? ?: return@lookup
            missingId = R.id.v_wind
            val vWind = c_2.v(view, R.id.v_wind) as ItemSettingView? ?: return@lookup
            // The layout root must be a `NestedScrollView`, or the cast throws. The 19 child views
            // must follow the constructor's parameter order. Many of them share the
            // `ItemSettingView` type, so a swap would still compile and would wire the wrong rows.
            binding = FragmentSettingBinding(view as NestedScrollView, imHeader, tvGo, vAutoStart,
                vCalendar, vDate, vDistance, vDownload, vFacebook, vFeedback, vHelp, vLanguage,
                vPolicy, vPrecipitation, vPressure, vRate, vTemp, vTime, vTimePhoto, vWind)
            // The settings are loaded after `binding` is set, so both `lateinit` fields are ready
            // before `onViewCreated` runs.
            itemSettingView = ObjectHolder(requireContext(), 14).loadSettings()
            // This is a non-local return from the inline `run`, so it exits `onCreateView` with
            // the bound root.
            return binding.root
        }
        // Reached only when a lookup returned null. `getResourceName` turns the saved id into its
        // resource name for the message.
        com.google.android.gms.internal.measurement.a_2.p(
            "Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        val proVersion = e_2.e(requireContext())
        f_2.b(binding.tvGo,proVersion)
        binding.imHeader.setImageResource(if (proVersion)R.drawable.im_header_setting_premium else
            R.drawable.im_header_setting)
    }
    @SuppressLint("SetTextI18n", "RequiresApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.vTemp.setTextMode(itemSettingView.temperatureUnit)
        binding.vDistance.setTextMode(itemSettingView.getVisibilityUnit())
        binding.vPressure.setTextMode(itemSettingView.getPressureUnit())
        binding.vPrecipitation.setTextMode(itemSettingView.getRainUnit())
        binding.vWind.setTextMode(itemSettingView.getWindUnit())
        binding.vTime.setTextMode(itemSettingView.timeFormat)

        // This interval is stored as its own preference key, not in the settings object, and
        // defaults to 1 when it has never been written. `SettingValueChange` kind 1 writes it.
        val time1 =  requireContext().getSharedPreferences(
            "prefs_key", Context.MODE_PRIVATE).getInt("time_photo_change", 1)
        binding.vTimePhoto.setTextMode(getString(R.string.num_minute,time1))

        // `getString` is typed nullable even when given a default, so the elvis operator repeats
        // the same fallback format.
        val textValue =  requireContext().getSharedPreferences(
            "prefs_key", Context.MODE_PRIVATE).getString("format_date","dd/MM/yyyy")
        binding.vDate.setTextMode(textValue?:"dd/MM/yyyy")


        // The calendar row is a switch rather than a text mode. Its toggles come back as a Boolean
        // through `SettingValueChange` kind 0.
        binding.vCalendar.setSwitch(itemSettingView.isSunday)

        binding.vAutoStart.setTextMode(getString(R.string.setting))

        // Each number selects a branch in `SettingModeClick.invoke` and must stay in step with it.
        // Distance uses 8, which that method handles in its `else` branch.
        binding.vTemp.setOnModeClick(SettingModeClick(this, 0))
        binding.vDistance.setOnModeClick(SettingModeClick(this, 8))
        binding.vPressure.setOnModeClick(SettingModeClick(this,1))
        binding.vPrecipitation.setOnModeClick(SettingModeClick(this,2))
        binding.vWind.setOnModeClick(SettingModeClick(this,3))
        binding.vTime.setOnModeClick(SettingModeClick(this,4))
        binding.vTimePhoto.setOnModeClick(SettingModeClick(this,5))
        // Kind 0 is the `SettingValueChange` branch that casts the value to Boolean.
        binding.vCalendar.setOnSwListener(SettingValueChange(this,0))
        binding.vDate.setOnModeClick(SettingModeClick(this,6))
        binding.vAutoStart.setOnModeClick(SettingModeClick(this,7))

        // Each of kinds 0 through 7 is given to exactly one view here.
        binding.vLanguage.setOnClickListener(SettingClickListener(this,0))
        binding.tvGo.setOnClickListener(SettingClickListener(this,1))
        binding.vHelp.setOnClickListener(SettingClickListener(this,2))
        binding.vRate.setOnClickListener(SettingClickListener(this,3))
        binding.vDownload.setOnClickListener(SettingClickListener(this,4))
        binding.vFacebook.setOnClickListener(SettingClickListener(this,5))
        binding.vFeedback.setOnClickListener(SettingClickListener(this,6))
        binding.vPolicy.setOnClickListener(SettingClickListener(this,7))


    }
}
