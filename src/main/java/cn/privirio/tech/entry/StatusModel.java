package cn.privirio.tech.entry;

/**
 * An order status: key sent to the server, name shown.
 */
public class StatusModel {
    private String key;
    private String name;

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
}
