/*
 * Pairs an id with an image string, and equality compares both.
 */
package cn.privirio.tech.entry

data class SpreadInfo(
    val id: String,
    val image: String
)
