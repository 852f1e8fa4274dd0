/*
 * Pairs a CourseBean list with a separate count; nothing here derives count from list.size.
 */
package cn.privirio.tech.entry

data class SchoolTypeList(
    var list: List<CourseBean>,
    var count:Int
)
