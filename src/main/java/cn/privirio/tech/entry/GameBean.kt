/*
 * Holds one game entry as immutable values. Every field is a String except tags, a list of
 * TagsBean, and as a data class it gets value equality and copy.
 */
package cn.privirio.tech.entry

data class GameBean(
    val age_match: String,
    val age_type: String,
    val course_id: String,
    val display_order: String,
    val id: String,
    val tags: List<TagsBean>,
    val image: String,
    val is_elaborate: String,
    val is_game: String,
    val is_try: String,
    val length: String,
    val parent_id: String,
    val read: String,
    val remark: String,
    val subtitle: String,
    val teaching_tool: String,
    val title: String,
    val type: String
)
