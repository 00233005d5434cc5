// Stand-in for Guava's shrunk collection names r_2, n0_2 and t_2, handing on to Guava's own.
package com.google.common.collect

// Immutable list.
class n0_2(private val items: ImmutableList<*>) {
    val f = items.size

    fun get(index: Int): Any? = items[index]

    companion object {
        val g = n0_2(ImmutableList.of<Any>())
    }
}

object r_2 {
    val c = n0_2.g
}

// Immutable map.
class t_2(val map: ImmutableMap<Any, Any>) {

    class a_2<K, V>(expectedSize: Int) {
        private val builder = ImmutableMap.builderWithExpectedSize<Any, Any>(expectedSize)

        fun b(key: K, value: V): a_2<K, V> {
            builder.put(key!!, value!!)
            return this
        }

        fun a() = t_2(builder.build())
    }
}
