/*
 * Three-string value holder whose data-class equality compares title, image and id together.
 */
package cn.privirio.tech.entry

data class ManualBean(val title: String, val image: String, val id: String)
