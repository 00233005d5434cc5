package mediautil

import android.os.Build

object Platform {
    val level: Int = Build.VERSION.SDK_INT
}
