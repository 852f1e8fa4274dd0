/*
 * Pairs a count with a list of AddressBean, and nothing here ties count to the list's size.
 */
package cn.privirio.tech.entry

data class AddressData(
    val count: Int,
    val list: List<AddressBean>
)
