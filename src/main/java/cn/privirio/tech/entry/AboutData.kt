/*
 * Groups a version string with two ProtocolBean entries, protocol and privacy.
 */
package cn.privirio.tech.entry

data class AboutData(
    val protocol: ProtocolBean,
    val version: String,
    val privacy: ProtocolBean
)
