// Stand-in for Kwai's ad service: x7_2, a crash callback, and lp, its reporter, which logs the crash.
package com.kwai.network.a

import android.util.Log
import com.kwai.network.library.crash.model.message.ExceptionMessage

interface x7_2 {
    fun a(code: Int, message: ExceptionMessage?)
}

object lp {
    fun a(code: Int, message: ExceptionMessage?) {
        Log.e("lp", "crash $code: $message")
    }
}
