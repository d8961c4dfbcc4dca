package app.monitor

/** Size of one storage volume in bytes; isPrimary marks the device's main storage. */
data class StorageVolumeInfo(
    val totalSpace: Long,
    val freeSpace: Long,
    val isPrimary: Boolean
) {
    val total: Long
        get() = totalSpace

    val available: Long
        get() = freeSpace
}
