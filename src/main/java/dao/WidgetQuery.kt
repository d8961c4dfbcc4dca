package dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import model.SavedWidget
import model.WidgetConfig
import org.json.JSONException
import org.json.JSONObject

/**
 * A read of one row, run on a connection by DBUtil.performSuspending. Kind 0 reads the
 * widget_table row of the home screen widget arg (a WidgetConfig), kind 1 the design that widget
 * shows, as a SavedWidget (see toDesign), kind 2 the save_table row with id arg (a SavedWidget).
 * Each gives null when there is no such row.
 */
class WidgetQuery(private val arg: Int, private val kind: Int) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? {
        val sql = if (kind != 2) "SELECT * FROM widget_table WHERE appWidgetId = ?" else "SELECT * FROM save_table WHERE id = ?"
        val statement = connection.prepare(sql)
        try {
            statement.bindLong(1, arg.toLong())
            if (!statement.step()) {
                return null
            }
            return when (kind) {
                0 -> readWidgetConfig(statement)
                1 -> toDesign(readWidgetConfig(statement))
                else -> readSavedWidget(statement)
            }
        } finally {
            statement.close()
        }
    }

    companion object {
        /**
         * The design a widget_table row holds, as a SavedWidget whose size, type and premium come
         * from its json (BaseItem fields "size", "type", "premium"); json that does not parse
         * keeps those fields at 0.
         */
        @JvmStatic
        fun toDesign(config: WidgetConfig): SavedWidget {
            val item = try {
                JSONObject(config.data ?: "")
            } catch (e: JSONException) {
                null
            }
            return SavedWidget(
                id = config.appWidgetId,
                size = item?.optInt("size") ?: 0,
                type = item?.optInt("type") ?: 0,
                premium = item?.optInt("premium") ?: 0,
                time = config.time,
                thumbnail = null,
                json = config.data,
            )
        }

        /** The SavedWidget in the statement's current row (a SELECT * FROM save_table). */
        fun readSavedWidget(statement: SQLiteStatement): SavedWidget {
            val thumbnail = getColumnIndexOrThrow(statement, "thumbnail")
            val json = getColumnIndexOrThrow(statement, "json")
            return SavedWidget(
                id = statement.getLong(getColumnIndexOrThrow(statement, "id")).toInt(),
                size = statement.getLong(getColumnIndexOrThrow(statement, "size")).toInt(),
                type = statement.getLong(getColumnIndexOrThrow(statement, "type")).toInt(),
                premium = statement.getLong(getColumnIndexOrThrow(statement, "premium")).toInt(),
                time = statement.getLong(getColumnIndexOrThrow(statement, "time")),
                thumbnail = if (statement.isNull(thumbnail)) null else statement.getText(thumbnail),
                json = if (statement.isNull(json)) null else statement.getText(json),
            )
        }

        /** The WidgetConfig in the statement's current row (a SELECT * FROM widget_table). */
        fun readWidgetConfig(statement: SQLiteStatement): WidgetConfig {
            val data = getColumnIndexOrThrow(statement, "data")
            return WidgetConfig(
                appWidgetId = statement.getLong(getColumnIndexOrThrow(statement, "appWidgetId")).toInt(),
                data = if (statement.isNull(data)) null else statement.getText(data),
                time = statement.getLong(getColumnIndexOrThrow(statement, "time")),
            )
        }
    }
}
