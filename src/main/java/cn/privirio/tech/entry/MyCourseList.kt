/*
 * Wraps MyCourse records in a data class; equality compares the lists.
 */
package cn.privirio.tech.entry

data class MyCourseList(
    var list: List<MyCourse>
)
