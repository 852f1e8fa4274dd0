package cn.privirio.tech.entry

/**
 * 描述: 月龄主题的实体模型
 */

data class AgeType(val key: String, val name: String, val type: String)
