/*
 * Immutable key, name and icon strings, compared field by field as values.
 */
package cn.privirio.tech.entry

data class CookType(
    val key: String,
    val name: String,
    val icon: String
)
