/*
 * Mutable single-field wrapper around a reassignable non-null list of TabBean items.
 */
package cn.privirio.tech.entry

data class SchoolTab(
    var class_type_list: List<TabBean>
)
