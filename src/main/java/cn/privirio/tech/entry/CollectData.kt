/*
 * Wraps a CollectBean list with an Int count that nothing here ties to the list size.
 */
package cn.privirio.tech.entry

data class CollectData(
    val count: Int,
    val list: List<CollectBean>
)
