/*
 * Top-level holder whose wiki_list field nests the entry list one level deeper.
 */
package cn.privirio.tech.entry

data class WikiMainData(
    val wiki_list: WikiListBean
)
