/*
 * An empty plain class with no state, so equality is identity.
 */
package cn.privirio.tech.entry

class PersonalInfo {
}
