package cn.privirio.tech.entry.enums;

/**
 * Sex codes sent by the server and the label shown for each: M boy, F girl, U a baby not yet born
 * (chosen with the due date on the baby info page).
 */
public enum SexEnum {
    M("男宝"),
    F("女宝"),
    U("孕期");

    private final String label;

    SexEnum(String label) {
        this.label = label;
    }

    /**
     * Label for a sex code; an unknown or null code gives "".
     */
    public static String getValue(String sex) {
        for (SexEnum value : values()) {
            if (value.name().equals(sex)) {
                return value.label;
            }
        }
        return "";
    }
}
