/*
 * Address record that holds every field, flags and ids included, as plain strings with no
 * validation.
 */
package cn.privirio.tech.entry

data class AddressBean(
    val add_time: String,
    val region_str: String,
    val area_detail: String,
    val area_id: String,
    val id: String,
    val is_default: String,
    val mobile: String,
    val name: String,
    val user_id: String
)
