/*
 * Keeps the application context from init and opens a private preferences file named after the
 * package.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

object PrefStore {

    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /**
     * Throws UninitializedPropertyAccessException if init has not run yet.
     */
    fun preferences(): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
