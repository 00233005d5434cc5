/*
 * A rollout assignment value whose builder refuses to build until all four properties are set.
 */
package report

data class RolloutAssignment(
    val parameterKey: String,
    val templateVersion: Long,
    val rolloutVariant: RolloutVariant,
    val parameterValue: String
) {

    class Builder {
        var parameterKey: String? = null
        var templateVersion: Long? = null
        var rolloutVariant: RolloutVariant? = null
        var parameterValue: String? = null

        /**
         * Each missing name is appended after a space, in field order; with only parameterKey set,
         * the message is "Missing required properties: templateVersion rolloutVariant
         * parameterValue".
         */
        fun build(): RolloutAssignment {
            var missing = ""
            if (parameterKey == null) missing += " parameterKey"
            if (templateVersion == null) missing += " templateVersion"
            if (rolloutVariant == null) missing += " rolloutVariant"
            if (parameterValue == null) missing += " parameterValue"
            if (missing.isNotEmpty()) {
                throw IllegalStateException("Missing required properties:" + missing)
            }
            // These !! assertions cannot fail, since every null has been reported and thrown
            // above.
            return RolloutAssignment(parameterKey!!, templateVersion!!, rolloutVariant!!, parameterValue!!)
        }
    }
}
