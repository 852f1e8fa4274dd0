/*
 * Holds five read-only strings, and data class equality compares all of them.
 */
package cn.privirio.tech.entry

data class ShareBean(
    val title: String,
    val remark: String,
    val image: String,
    val url: String,
    val mini_id: String
)
