/*
 * Describes a selectable item with three strings (express_type, express_name, amount), a checked
 * flag and an is_have_tool int. It is Serializable, so it can be passed whole between components.
 */
package cn.privirio.tech.entry;

import java.io.Serializable;

public class ToolModel implements Serializable {
    /**
     * express_type : express2020_04_08095879.jpg
     * express_name : 哈哈
     * amount : 0.11
     * isChecked : 1
     */

    private String express_type;
    private String express_name;
    /**
     * amount is stored as text, so callers must parse it before any arithmetic, e.g. "0.11" to
     * 0.11.
     */
    private String amount;
    /**
     * The accessors are isChecked and setChecked, so the bean property name differs from the field
     * name.
     */
    private boolean isChecked;
    /**
     * is_have_tool carries the same name as Constant.KEY_HAVE_TOOL, so that key addresses this
     * value.
     */
    private int is_have_tool;

    public int getIs_have_tool() {
        return is_have_tool;
    }

    public void setIs_have_tool(int is_have_tool) {
        this.is_have_tool = is_have_tool;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getExpress_type() {
        return express_type;
    }

    public void setExpress_type(String express_type) {
        this.express_type = express_type;
    }

    public String getExpress_name() {
        return express_name;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
