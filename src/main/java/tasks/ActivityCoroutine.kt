package tasks

import android.location.Geocoder
import android.location.Location
import app.di.loadPreview
import com.evratro.colorwidgets.assemblewidget.TestActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.coroutines.Continuation

/**
 * The test screen's location fix (ActionLambda kind 11, state 6): names the place of [location]
 * (Geocoder, off the main thread; the coordinates when no name is found), shows it and redraws the
 * preview.
 */
class ActivityCoroutine(
    val activity: TestActivity,
    val location: Location,
    private val state: Int
) : suspend (CoroutineScope) -> Unit {

    /** The call form of ActionLambda (activity, location, completion, state); the completion is unused. */
    constructor(activity: TestActivity, location: Location, completion: Continuation<*>?, state: Int) :
        this(activity, location, state)

    override suspend fun invoke(scope: CoroutineScope) {
        val name = try {
            @Suppress("DEPRECATION")
            Geocoder(activity, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull()?.let { it.locality ?: it.adminArea ?: it.countryName }
        } catch (e: Exception) {
            null
        } ?: String.format(Locale.US, "%.3f, %.3f", location.latitude, location.longitude)
        withContext(Dispatchers.Main) {
            if (activity.isDestroyed || activity.isFinishing) return@withContext
            activity.binding.d.text = name
            activity.isLoading = true
            activity.loadPreview()
        }
    }
}
