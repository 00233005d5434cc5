// Stand-in for the support library's shrunk string helper a_2.
package android.support.v4.media.session

object a_2 {
    fun i(capacity: Int, prefix: String, value: Int): String =
        StringBuilder(capacity).append(prefix).append(value).toString()
}
