package schema

/**
 * One row of PRAGMA foreign_key_list: the key id, the column's position in the key (seq) and
 * the local and referenced column. Rows sort by id, then seq.
 */
class ForeignKeyRow(
    @JvmField val id: Int,
    @JvmField val sequence: Int,
    @JvmField val from: String,
    @JvmField val to: String,
) : Comparable<ForeignKeyRow> {
    override fun compareTo(other: ForeignKeyRow): Int {
        val byId = id - other.id
        return if (byId == 0) sequence - other.sequence else byId
    }
}
