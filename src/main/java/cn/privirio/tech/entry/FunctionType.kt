/*
 * Same key, name and icon shape as CookType, but a distinct type.
 */
package cn.privirio.tech.entry

data class FunctionType(
    val key: String,
    val name: String,
    val icon: String
)
