/*
 * Holds an architecture, a library name and a build id, each nullable, compared by value.
 */
package report

data class BuildIdInfo(val arch: String?, val libraryName: String?, val buildId: String?)
