package codec

import java.util.regex.Pattern

object CodecLookup {

    // A codec profile or level written as an optional letter and a number.
    val pattern: Pattern = Pattern.compile("^\\D?(\\d+)$")

    interface Scorer {
        fun score(o: Any?): Int
    }
}
