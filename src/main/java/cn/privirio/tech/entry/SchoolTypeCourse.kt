/*
 * Mutable wrapper that nests one SchoolTypeList inside its course_list property.
 */
package cn.privirio.tech.entry

data class SchoolTypeCourse(
    var course_list: SchoolTypeList
)
