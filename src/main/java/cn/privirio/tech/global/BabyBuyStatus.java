/*
 * Defines five distinct int codes, 1001 to 1005, that label purchase states for a single baby or
 * for several.
 */
package cn.privirio.tech.global;

public class BabyBuyStatus {
    public static final int SINGLE_ISBUY = 1001;
    public static final int SINGLE_NOBUY = 1002;
    public static final int PLURAL_ALLBUY = 1003;
    public static final int PLURAL_ALLNOBUY = 1004;
    public static final int PLURAL_ONEBUY = 1005;
}
