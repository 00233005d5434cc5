// Stand-in for androidx.activity's shrunk activity-result callback b_2.
package androidx.activity.result

interface b_2 {
    fun a(o: Any?)
}
