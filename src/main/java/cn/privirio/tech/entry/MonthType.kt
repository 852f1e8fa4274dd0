/*
 * Three-string value type whose data-class equality compares key, name and icon together.
 */
package cn.privirio.tech.entry

data class MonthType(val key: String, val name: String, val icon: String)
