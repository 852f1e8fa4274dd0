package cn.privirio.tech.entry

/**
 * 描述: Banner的实体模型
 */
data class BannerBean(val image: String, val title: String,
                      val url: String, val url_id: String, val remark: String)
