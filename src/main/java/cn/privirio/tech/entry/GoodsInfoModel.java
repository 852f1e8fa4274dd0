/*
 * Describes one goods item for the home page and the detail page. All values are strings; opt1
 * holds the item's spec options as JSON text that a caller must parse into GoodsTypeModel entries
 * before use, and type marks whether the item is a course.
 */
package cn.privirio.tech.entry;

/**
 * A goods item of the home page and the goods detail page.
 */
public class GoodsInfoModel {
    private String id;
    private String name;
    /** cover image url */
    private String images;
    /**
     * Price as a string; parse before arithmetic.
     */
    private String sell_amount;
    /** "course" for a course */
    private String type;
    /** rich text */
    private String intro;
    /** JSON array of GoodsTypeModel */
    private String opt1;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getSell_amount() {
        return sell_amount;
    }

    public void setSell_amount(String sell_amount) {
        this.sell_amount = sell_amount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Returns the unparsed JSON text; whoever parses it must handle null or malformed text.
     */
    public String getOpt1() {
        return opt1;
    }

    public void setOpt1(String opt1) {
        this.opt1 = opt1;
    }
}
