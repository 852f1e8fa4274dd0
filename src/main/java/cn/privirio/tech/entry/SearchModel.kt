/*
 * Immutable pair of a title string and a list of strings.
 */
package cn.privirio.tech.entry

data class SearchModel(
    val title:String,
    val list:List<String>
)
