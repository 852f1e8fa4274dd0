/*
 * Holds one spec option of a goods item: key, display name, decimal amount and a checked flag.
 */
package cn.privirio.tech.entry;

/**
 * One spec option of a goods item; amount is a decimal string.
 */
public class GoodsTypeModel {
    private String key;
    private String name;
    private String amount;
    /**
     * False by default; nothing here keeps only one option checked, so that rule belongs to the
     * caller.
     */
    private boolean checked;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Decimal string such as "12.50"; parse it with BigDecimal rather than float to keep the value
     * exact.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
