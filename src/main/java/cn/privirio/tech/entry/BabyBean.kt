package cn.privirio.tech.entry

/**
 * 描述: 宝贝信息的实体模型
 */
data class BabyBean(val birthday: String, val image: String,
                    val name: String, val sex: String, val days: String,
                    val id: String, val is_confirm: String, val add_time: String)
