package cn.privirio.tech.entry.event

/**所选wiki数据value
 */
class WikiTypeEvent(val age:String,val wikiClassify:String)
