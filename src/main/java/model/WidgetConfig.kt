package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of widget_table: the design (the json of a SavedWidget) shown by the home screen widget
 * appWidgetId, and when it was chosen (epoch ms).
 */
@Entity(tableName = "widget_table")
data class WidgetConfig @JvmOverloads constructor(
    @PrimaryKey @JvmField var appWidgetId: Int,
    @JvmField var data: String?,
    @JvmField var time: Long = System.currentTimeMillis(),
)
