/*
 * All three fields are mutable, so equals and hashCode change whenever one is reassigned.
 */
package cn.privirio.tech.entry

data class TabBean(
    var key: String,
    var name: String,
    var type: String
)
