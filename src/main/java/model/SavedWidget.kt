package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One saved design, a row of save_table (the My store list). size and type are the design's
 * BaseItem size (0 small, 1 medium, other big) and widget type, premium is 1 for a pro design,
 * time is when it was saved (epoch ms), thumbnail is the path of its PNG preview, and json is the
 * Gson form of the BaseItem. An id of 0 lets SQLite pick the next one on insert.
 */
@Entity(tableName = "save_table")
data class SavedWidget(
    @PrimaryKey(autoGenerate = true) @JvmField var id: Int = 0,
    @JvmField var size: Int = 0,
    @JvmField var type: Int = 0,
    @JvmField var premium: Int = 0,
    @JvmField var time: Long = 0,
    @JvmField var thumbnail: String? = null,
    @JvmField var json: String? = null,
)
