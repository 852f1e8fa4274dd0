/*
 * Holds one setting entry, and only isChecked can change after construction.
 */
package cn.privirio.tech.entry

data class SettingBean(
    val icon: Int,
    val title: String,
    val content: String,
    val hint: String,
    val visibility: Int,
    val more: Int,
    val type: String,
    var isChecked: Boolean
)
