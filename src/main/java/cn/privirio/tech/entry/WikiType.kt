/*
 * Describes one wiki category; checked is its only mutable field, so selection changes without
 * copying.
 */
package cn.privirio.tech.entry

data class WikiType(
    val key:String,
    val name:String,
    val type:String,
    var checked:Boolean
)
