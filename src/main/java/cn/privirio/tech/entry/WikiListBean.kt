/*
 * Wraps an ordered list of wiki entries under a single list field.
 */
package cn.privirio.tech.entry

data class WikiListBean(
    val list: List<WikiBean>
)
