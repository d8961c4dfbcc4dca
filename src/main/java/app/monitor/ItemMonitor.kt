/*
 * Collects a snapshot of battery, memory and storage readings from Android system services each
 * time refresh is called, and exposes derived usage percentages. Fields keep the last readings
 * until the next refresh; the battery fields other than charging keep their old values when no
 * battery broadcast is available, while the storage list is rebuilt from scratch. On Oreo and
 * later, up to one entry is added per volume: storage stats for the primary one, and the file
 * system for others whose path can be found. Earlier releases add a single entry for external
 * storage, and formatSize renders byte counts in decimal units.
 */
package app.monitor

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.Parcel
import android.os.StatFs
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import java.io.File
import java.io.IOException
import java.text.StringCharacterIterator

class ItemMonitor {
    var batteryPercent = 0 //0-100%.

    var charging = false

    @JvmField
    var totalMem = 0L

    @JvmField
    var availMem = 0L

    val storageVolumes = ArrayList<StorageVolumeInfo>()

    var temperature = 0F //Celsius.

    var voltage = 0F //volts.

    val memUsedPercent: Int
        get() {
            if (totalMem > 0L) {
                // Multiplies before dividing to keep integer precision; for example, totalMem 8000
                // and availMem 2000 give 6000 * 100 / 8000 = 75.
                return ((totalMem - availMem) * 100L / totalMem).toInt()
            }
            return 0
        }

    val storageUsedPercent: Int
        get() {
            // Uses only the last volume added by refresh; for example, total 200 and free 50 give
            // 75.
            val storage = storageVolumes.lastOrNull() ?: return 0
            val total = storage.totalSpace
            if (total == 0L) return 0
            return ((total - storage.freeSpace) * 100 / total).toInt()
        }

    // The names the monitor renderers (RenderUtils) read these by.
    fun ramPercent(): Int = memUsedPercent
    fun storagePercent(): Int = storageUsedPercent
    val batteryLevel: Int get() = batteryPercent
    val isCharging: Boolean get() = charging

    fun refresh(context: Context) {
        // Reset first so that a missing battery broadcast reports not charging.
        this.charging = false
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // With a null receiver nothing is registered; the call returns the last sticky battery
        // broadcast, or null.
        val batteryStatus = context.registerReceiver(null, filter)

        if(batteryStatus != null) {
            val status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            // The broadcast gives tenths of a degree Celsius and millivolts, so 312 becomes 31.2
            // and 4200 becomes 4.2.
            this.temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE,0) / 10F
            this.voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000F
            val charging = (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL)

            this.charging = charging
            val level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // Scales the level to 0-100; for example, level 45 on scale 50 gives 90.
            this.batteryPercent = (level * 100f / scale).toInt()
        }
        val mi = ActivityManager.MemoryInfo()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        activityManager!!.getMemoryInfo(mi)
        this.totalMem = mi.totalMem
        this.availMem = mi.availMem

        // Cleared so that repeated refreshes do not accumulate entries.
        this.storageVolumes.clear()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val sm = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            val ssm = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            val storageVolumes = sm.storageVolumes
            for (vol in storageVolumes) {
                val path = anyPathFromStorageVolume(context, vol)
                if (vol.isPrimary) {
                    try {
                        // Primary figures come from storage stats for the default storage UUID; if
                        // these throw IOException, the volume is left out.
                        val deviceSize = ssm.getTotalBytes(StorageManager.UUID_DEFAULT)
                        val userSize = ssm.getFreeBytes(StorageManager.UUID_DEFAULT)
                        this.storageVolumes.add(StorageVolumeInfo(deviceSize, userSize, true))
                    } catch (e: IOException) {
                    }
                } else if (path != null) {
                    val file = File(path)
                    val totalSize = file.freeSpace
                    val freeSize = file.totalSpace
                    // The local names are swapped, so the first argument is the file system's
                    // total space and the second its free space, the same total-then-free order as
                    // the other entries.
                    this.storageVolumes.add(StorageVolumeInfo(freeSize, totalSize, false))
                }
            }
        } else { //Before Oreo.
            val stat = StatFs(Environment.getExternalStorageDirectory().path)
            val deviceSize = stat.totalBytes
            // Free bytes are the available blocks times the block size.
            val userSize = stat.blockSizeLong * stat.availableBlocksLong
            this.storageVolumes.add(StorageVolumeInfo(deviceSize, userSize, false))
        }
    }

    /**
     * Tries its sources in turn and returns the first path found: the public directory on R and
     * later, the reflective getPath and getPathFile methods, a match among the app's external
     * files directories, and then the volume's parcelled form. It returns null if all of them
     * fail.
     */
    private fun anyPathFromStorageVolume(context: Context, vol: StorageVolume): String? {
        var path: String? = null

        // Public API on R+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val d = vol.directory
            if (d != null) {
                val p = d.absolutePath
                if (p.isNotEmpty()) return p
            }
        }

        // Legacy/hidden: getPath()
        try {
            // Any failure to find or invoke the method is swallowed so that the next source is
            // tried.
            val m = vol.javaClass.getMethod("getPath")
            val r = m.invoke(vol)
            if (r != null) return r.toString()
        } catch (_: Exception) {
        }

        // Legacy/hidden: getPathFile()
        try {
            val m = vol.javaClass.getMethod("getPathFile")
            val f = m.invoke(vol) as File?
            if (f != null) {
                val p = f.absolutePath
                if (p.isNotEmpty()) return p
            }
        } catch (_: Exception) {
        }

        // SDK fallback: Context.getExternalFilesDirs()
        val dirs = context.getExternalFilesDirs(null)
        if (dirs != null) {
            for (d in dirs) {
                if (d == null) continue
                val sm = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val sv = sm.getStorageVolume(d) ?: continue
                // Volumes are matched by equality with the one passed in.
                if (sv == vol) {
                    // Prefer the parent of the app's files directory.
                    val p2 = d.parentFile
                    if (p2 != null && p2.absolutePath.isNotEmpty()) {
                        return p2.absolutePath
                    }
                    // Otherwise use the app dir if its parent lies on a storage volume.
                    if (sm.getStorageVolume(p2!!) != null) {
                        return d.absolutePath
                    }
                }
            }
        }

        // Parcel fallback: the path is the second string written by the volume.
        try {
            val p = Parcel.obtain()
            vol.writeToParcel(p, 0)
            // Rewinds so that reading starts from the first value written.
            p.setDataPosition(0)
            p.readString()            // skip leading
            path = p.readString()     // path
            return path
        } catch (_: Exception) {
        }

        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemMonitor) return false

        if (batteryPercent != other.batteryPercent) return false
        if (charging != other.charging) return false
        if (totalMem != other.totalMem) return false
        if (availMem != other.availMem) return false
        if (storageVolumes != other.storageVolumes) return false
        // compareTo treats NaN as equal to itself and tells 0.0 from -0.0, unlike == on floats.
        if (temperature.compareTo(other.temperature) != 0) return false
        if (voltage.compareTo(other.voltage) != 0) return false

        return true
    }

    /**
     * Hashes the same fields that equals compares, combined with the usual multiplier of 31.
     */
    override fun hashCode(): Int {
        var result = batteryPercent
        result = 31 * result + charging.hashCode()
        result = 31 * result + totalMem.hashCode()
        result = 31 * result + availMem.hashCode()
        result = 31 * result + storageVolumes.hashCode()
        result = 31 * result + temperature.hashCode()
        result = 31 * result + voltage.hashCode()
        return result
    }

    override fun toString(): String {
        return "ItemMonitor(" +
                "per=$batteryPercent, " +
                "isChange=$charging, " +
                "totalMem=$totalMem, " +
                "availableMegs=$availMem, " +
                "arrStorage=$storageVolumes, " +
                "tempBattery=$temperature, " +
                "voltBattery=$voltage)"
    }


    companion object {

        @JvmStatic
        @SuppressLint("DefaultLocale")
        fun formatSize(bytes: Long): String {
            val unit = 1000
            // Values within 999 either side of zero print as whole bytes, so 512 gives 512 B.
            if (bytes > -unit && bytes < unit) return "$bytes B"
            val ci = StringCharacterIterator("kMGTPE")
            var i = bytes
            // Divides by 1000 and steps the unit letter while the value would still round to
            // 1000.0 or more at one decimal; 1,500,000 becomes 1500 with M and prints as 1.5 MB,
            // while 999,949 stays at k and prints as 999.9 kB.
            while (i <= -999950 || i >= 999950) {
                i /= 1000
                ci.next()
            }
            return String.format("%.1f %cB", i / 1000.0, ci.current())
        }
    }
}
