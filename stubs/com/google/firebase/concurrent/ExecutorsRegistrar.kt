// Stand-in for Firebase's ExecutorsRegistrar: one shared scheduled executor.
package com.google.firebase.concurrent

import com.google.common.base.Supplier
import com.google.common.base.Suppliers
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object ExecutorsRegistrar {
    val a: Supplier<ScheduledExecutorService> = Suppliers.memoize { Executors.newSingleThreadScheduledExecutor() }
}
