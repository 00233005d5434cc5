/*
 * Marker interface for the container that component factories are given.
 */
package components

interface Container
