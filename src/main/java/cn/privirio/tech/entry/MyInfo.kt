/*
 * Read-only profile data with a BabyBean list; even real_verified is a String.
 */
package cn.privirio.tech.entry

data class MyInfo(
        val mobile: String,
        val name: String,
        val image: String,
        val wx_name: String,
        val baby_list: List<BabyBean>,
        val code:String,
        val real_verified:String
)
