package codec

/**
 * Declares Scorer, which maps any nullable object to an integer score.
 */
object CodecLookup {

    interface Scorer {
        fun score(o: Any?): Int
    }
}
