/*
 * Holds a codec name, the only value the codec tests score by.
 */
package codec

class CodecInfo(val name: String)
