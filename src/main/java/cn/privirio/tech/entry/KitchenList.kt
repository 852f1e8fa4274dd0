/*
 * Pairs a list of Kitchen entries with a count kept as a String.
 */
package cn.privirio.tech.entry

data class KitchenList(
    val count: String,
    val list: List<Kitchen>
)
