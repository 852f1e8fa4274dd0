package cn.privirio.tech.entry;

/**
 * One row of the bank card picker; type "0" is the add-account row.
 */
public class BankCardModel {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
