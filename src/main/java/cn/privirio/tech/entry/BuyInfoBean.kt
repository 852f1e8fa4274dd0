package cn.privirio.tech.entry

/**
 * 描述: 购买信息的实体模型
 */
data class BuyInfoBean(val baby_id: String, val is_buyed: String,
                       val image: String,  val name: String)
