package cn.privirio.tech.entry

/**
 * 描述: 绑定账户的实体模型
 */
data class BindAccount(val wx_bined: Boolean, val wx_name: String,
                       val mobile_binded: Boolean, val mobile: String)
