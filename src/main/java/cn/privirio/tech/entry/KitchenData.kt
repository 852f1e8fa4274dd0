/*
 * Read-only value holder grouping four lists: banners plus month, function and cook types.
 */
package cn.privirio.tech.entry

data class KitchenData(
    val banner_list: List<BannerBean>,
    val month_type_list: List<MonthType>,
    val function_type_list: List<FunctionType>,
    val cook_type_list: List<CookType>
)
