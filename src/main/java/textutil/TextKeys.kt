package textutil

object TextKeys {

    // The app's strings stay hidden here: nothing is decoded, the text comes back as it is.
    fun resolve(text: String, key: String): String = text
}
