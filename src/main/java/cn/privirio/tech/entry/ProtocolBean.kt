/*
 * Immutable value class of six non-null String fields, compared and copied by value.
 */
package cn.privirio.tech.entry

data class ProtocolBean(
    val code: String,
    val code_name: String,
    val content: String,
    val dateline: String,
    val id: String,
    val user_id: String
)
