/*
 * Checks free space on the volume that holds filesDir. With 6 GB free of 64 GB, free space is
 * under 6.4 GB, so the limit counts as exceeded.
 */
package com.talvafen.commons.utils

import android.content.Context
import android.os.StatFs

/**
 * Storage checks for offline downloads.
 */
object BALMemoryUtils {
    /** True when less than a tenth of the app's storage volume is free. */
    @JvmStatic
    fun isLimitExceeded(context: Context): Boolean {
        val stat = StatFs(context.filesDir.path)
        return stat.availableBytes < stat.totalBytes / 10
    }
}
