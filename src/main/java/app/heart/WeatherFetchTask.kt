/*
 * Saves a location's coordinates, fetches a forecast for it and caches it in the prefs_key
 * preferences. A parsable response also records the update time and raw JSON before q_2 runs on
 * the main dispatcher; otherwise WidgetRefreshLambda runs there instead and the stored weather
 * keeps its previous contents.
 */
package app.heart

import android.content.Context
import android.location.Location
import androidx.lifecycle.q_2
import app.calendar.util.WidgetHelper
import app.widget.update.WidgetRefreshLambda
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeatherFetchTask(
    private val context: Context,
    private val location: Location,
    private val fragment: WidgetListFragment,
    private val mode: Int,
    private val callback: () -> Unit
) {
    suspend fun fetch() {
        val sharedPreferences = context.getSharedPreferences("prefs_key", Context.MODE_PRIVATE)
        val latitude = location.latitude
        val editor = sharedPreferences.edit()
        // SharedPreferences has no double type, so the coordinates are narrowed to Float.
        editor.putFloat("my_lat", latitude.toFloat())
        editor.apply()

        val sharedPreferences2 = context.getSharedPreferences("prefs_key", Context.MODE_PRIVATE)
        val longitude = location.longitude
        val editor2 = sharedPreferences2.edit()
        editor2.putFloat("my_lng", longitude.toFloat())
        editor2.apply()

        val jsonResult = WidgetHelper.fetchWeatherForecast(location.latitude, location.longitude)
        val weatherModel: WeatherModel? = try {
            // Any parsing exception becomes null, so a malformed response takes the failure
            // branch.
            Gson().fromJson<WeatherModel>(jsonResult, object : TypeToken<WeatherModel>() {}.type)
        } catch (e: Exception) {
            null
        }

        if (weatherModel == null) {
            withContext(Dispatchers.Main, WidgetRefreshLambda(fragment, mode, callback, null))
        } else {
            val prefs = context.getSharedPreferences("prefs_key", Context.MODE_PRIVATE)
            val currentTime = System.currentTimeMillis()
            val editor3 = prefs.edit()
            // Written only on success, so the time matches the stored JSON.
            editor3.putLong("my_time_update", currentTime)
            editor3.apply()

            val editor4 = prefs.edit()
            // The raw response is stored, not the parsed model.
            editor4.putString("weather_key", jsonResult)
            editor4.apply()

            withContext(Dispatchers.Main, q_2(fragment, callback, null, 1) as suspend CoroutineScope.() -> Any?)
        }
    }
}
