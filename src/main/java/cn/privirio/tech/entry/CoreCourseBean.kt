/*
 * Wraps a single image string in an immutable, value-compared record.
 */
package cn.privirio.tech.entry

data class CoreCourseBean(
    val image: String
)
