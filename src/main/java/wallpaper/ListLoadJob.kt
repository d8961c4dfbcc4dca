package wallpaper

import app.calendar.util.WidgetHelper
import com.evratro.colorwidgets.assemblewidget.item.wallpaper.CategoryWallpaper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The Wallpapers tab's list job (WallpaperLoadTask type 2 runs kind 2 on IO): downloads the
 * category list from the content host and parses it. A failed download or an unparseable answer
 * gives an empty list, which the screen shows as its error panel.
 */
class ListLoadJob(private val kind: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> ArrayList<CategoryWallpaper> {

    override suspend fun invoke(scope: CoroutineScope): ArrayList<CategoryWallpaper> {
        val text = WidgetHelper.fetchUrlText(CATEGORY_URL)
        val list: ArrayList<CategoryWallpaper>? = try {
            Gson().fromJson(text, object : TypeToken<ArrayList<CategoryWallpaper>>() {}.type)
        } catch (e: Exception) {
            null
        }
        return list ?: ArrayList()
    }

    companion object {
        /** The category list: name, thumb, color, data (the link of the category's own list), count. */
        const val CATEGORY_URL = "https://cdn.example/wallpapers/category.json"
    }
}
