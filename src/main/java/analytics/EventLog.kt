/*
 * Writes a named boolean event as one info line under the EventLog tag.
 */
package analytics

import android.util.Log

object EventLog {

    const val logger = "EventLog"

    fun record(name: String, flag: Boolean) {
        Log.i(logger, "$name: $flag")
    }
}
