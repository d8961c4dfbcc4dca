/*
 * Checks the database's DAO against an in-memory Room database that is built before each test and
 * closed after it. It covers the saved-designs table: generated ids, replacement on the same id,
 * newest-first listing and delete. It also covers the list Flow emitting again after writes, and
 * the widget config cache with the design derived from it, including JSON that cannot be parsed.
 */
package dao

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.evratro.colorwidgets.assemblewidget.database.AppDatabase
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import model.SavedWidget
import model.WidgetConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The hand-written Room layer (AppDatabase_Impl, AppOpenDelegate, AppDao_Impl) on a real SQLite. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDaoTest {

    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
    }

    @After
    fun close() {
        db.close()
    }

    @Test
    fun savedDesignsRoundTripNewestFirstAndDelete() = runBlocking {
        val dao = db.dao()
        val first = SavedWidget(size = 1, type = 8, premium = 1, time = 100, thumbnail = "/thumb/1.png", json = "{\"type\":8}")
        // Id 0 makes a new row (ids 1 and 2).
        dao.insertSaved(first)
        dao.insertSaved(SavedWidget(size = 0, type = 3, time = 200, json = "{}"))

        // The generated id 1 is filled in, and every other field comes back as inserted.
        assertEquals(first.copy(id = 1), dao.getSaved(1))
        assertNull(dao.getSaved(3))
        // Listed by time, newest first: 200 before 100.
        assertEquals(listOf(2, 1), dao.getAllSaved().first().map { it.id })

        // Same id replaces the row.
        dao.insertSaved(first.copy(id = 1, thumbnail = null, time = 300))
        // With its time now 300, row 1 sorts first.
        assertEquals(listOf(1, 2), dao.getAllSaved().first().map { it.id })
        assertNull(dao.getSaved(1)!!.thumbnail)

        dao.deleteSaved(2)
        assertEquals(listOf(1), dao.getAllSaved().first().map { it.id })
    }

    @Test
    fun listFlowEmitsAgainAfterEachWrite() = runBlocking {
        val dao = db.dao()
        // Collects three emissions under a ten-second guard, so a missing emission fails the test
        // instead of hanging it.
        val lists = async { withTimeout(10_000) { dao.getAllSaved().take(3).toList() } }
        yield()
        // The collector may subscribe only after an insert, so inserts repeat until the list is
        // non-empty or the collector is done; because how many early lists it sees varies, only
        // their order is asserted.
        while (!lists.isCompleted && dao.getAllSaved().first().isEmpty()) {
            dao.insertSaved(SavedWidget(time = 1, json = "{}"))
        }
        dao.insertSaved(SavedWidget(time = 2, json = "{}"))
        dao.insertSaved(SavedWidget(time = 3, json = "{}"))
        val sizes = lists.await().map { it.size }
        // Sizes never shrink from one emission to the next.
        assertEquals(sizes.sorted(), sizes)
        assertEquals(3, sizes.size)
    }

    @Test
    fun widgetConfigAndItsDesign() = runBlocking {
        val dao = db.dao()
        assertNull(dao.getEntityWidgetLauncher(7))
        assertNull(dao.getDataAppWidget(7))
        dao.insertCache(WidgetConfig(7, "{\"type\":8,\"size\":1,\"premium\":1}", 55))
        assertEquals(WidgetConfig(7, "{\"type\":8,\"size\":1,\"premium\":1}", 55), dao.getEntityWidgetLauncher(7))
        val design = dao.getDataAppWidget(7)!!
        // The design takes size, type and premium from the JSON and its id and time from the
        // config row; the thumbnail stays null.
        assertEquals(SavedWidget(7, 1, 8, 1, 55, null, "{\"type\":8,\"size\":1,\"premium\":1}"), design)

        dao.insertCache(WidgetConfig(7, "not json", 56))
        // Unparseable JSON still yields a design, with type 0.
        assertEquals(0, dao.getDataAppWidget(7)!!.type)
        dao.deleteCache(7)
        assertNull(dao.getEntityWidgetLauncher(7))
    }
}
