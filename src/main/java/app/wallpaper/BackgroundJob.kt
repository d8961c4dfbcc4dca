package app.wallpaper

import com.evratro.colorwidgets.assemblewidget.item.wallpaper.ItemWallpaper
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * One of WorkerCoroutine's blocks as a suspend function of the scope, so that withContext can run
 * it: variant 2 downloads a RemoteSource's wallpaper list (WallpaperLoadTask type 3), variant 4 the
 * splash's ad config (type 5). A block that answers no list gives an empty one.
 */
class BackgroundJob(captured: Any?, completion: Continuation<*>?, variant: Int) : suspend (CoroutineScope) -> ArrayList<ItemWallpaper> {

    private val job = WorkerCoroutine(captured, completion as Continuation<Any?>?, variant)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): ArrayList<ItemWallpaper> {
        val result = suspendCoroutineUninterceptedOrReturn<Any?> { job.invoke(scope, it) }
        return result as? ArrayList<ItemWallpaper> ?: ArrayList()
    }
}
