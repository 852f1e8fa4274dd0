/*
 * Bundles one wiki entry with its like state, spread details and share data.
 */
package cn.privirio.tech.entry

data class WikiData(
    val info: WikiBean,
    val is_like: String,
    val spread_info: SpreadInfo,
    val share_list:ShareBean
)
