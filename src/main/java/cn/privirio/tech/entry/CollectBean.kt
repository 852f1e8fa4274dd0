/*
 * Holds one collected entry as an immutable record whose fields are all Strings except its list of
 * TagsBean tags.
 */
package cn.privirio.tech.entry

data class CollectBean(
    val id: String,
    val dateline: String,
    val name: String,
    val status: String,
    val target_id: String,
    val type: String,
    val user_id: String,
    val title: String,
    val read: String,
    val introduce: String,
    val media_type: String,
    val proportion: String,
    val image: String,
    val age_type: String,
    val tags: List<TagsBean>
)
