/*
 * Holds a tag's id, name and color_ox as read-only strings.
 */
package cn.privirio.tech.entry

data class TagsBean(
    val id: String,
    val name: String,
    val color_ox: String
)
