/*
 * Holds one wiki entry's fields as immutable String values, including counts and yes/no flags.
 */
package cn.privirio.tech.entry

/**
 * Counts such as like and read are stored as text, so arithmetic needs parsing first.
 */
data class WikiBean(
    val add_time: String,
    val content: String,
    val age_type: String,
    val display_order: String,
    val id: String,
    val image: String,
    val is_elaborate: String,
    val is_try: String,
    val length: String,
    val like: String,
    val mark: String,
    val read: String,
    val remark: String,
    val is_liked: String,
    val is_marked: String,
    val spread_id: String,
    val title: String,
    val type: String,
    val wiki_type: String
)
