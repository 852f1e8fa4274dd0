/*
 * Immutable holder of three non-null lists: Kitchen, WikiBean and CourseBean items.
 */
package cn.privirio.tech.entry

data class SearchResult(
    val cook_list:List<Kitchen>,
    val wiki_list: List<WikiBean>,
    val course_list:List<CourseBean>


)
