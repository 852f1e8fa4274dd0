package cn.privirio.tech.entry;

/**
 * Tabs of the daily core course (request 324). No present code reads a field of it.
 */
public class CoreCourseTabModel {
}
