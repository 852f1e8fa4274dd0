package cn.privirio.tech.entry.event

/**
 * 修改出生日期
 */
class UpdateBirthEvent(val birth: String)
