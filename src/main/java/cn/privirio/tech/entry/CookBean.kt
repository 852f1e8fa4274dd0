/*
 * Immutable record of fifteen String fields; data class equality compares all of them, so two
 * beans are equal only when every field matches.
 */
package cn.privirio.tech.entry

data class CookBean(
    val add_time: String,
    val content: String,
    val cook_type: String,
    val display_order: String,
    val function_type: String,
    val icon: String,
    val id: String,
    val image: String,
    val like: String,
    val mark: String,
    val month_type: String,
    val read: String,
    val remark: String,
    val title: String,
    val type: String
)
