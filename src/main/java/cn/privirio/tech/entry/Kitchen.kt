/*
 * Describes one content item with text, media, counters and like or mark flags, all held as
 * Strings except the nested share data.
 */
package cn.privirio.tech.entry

import java.io.Serializable

/**
 * Java serialization also writes share_list, so ShareBean must be serializable too or writing
 * fails.
 */
data class Kitchen(val id : String,
                   val icon : String,
                   val image: String,
                   val title : String,
                   val content : String,
                   val read : String,
                   val like : String,
                   val mark : String,
                   val is_liked: String,
                   val is_marked : String,
                   val type : String,
                   val media_url : String,
                   val share_list : ShareBean,
                   val proportion: String) : Serializable
