package cn.privirio.tech.entry

/**
 * 时下 wiki 分类
 */
data class WikiTypeData(
        val age_type_list:List<AgeType>,
        val wiki_type_list: List<WikiType>
)
