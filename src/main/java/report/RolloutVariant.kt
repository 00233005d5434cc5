/*
 * Holds a rollout id and a variant id, both nullable, compared by value.
 */
package report

data class RolloutVariant(val rolloutId: String?, val variantId: String?)
