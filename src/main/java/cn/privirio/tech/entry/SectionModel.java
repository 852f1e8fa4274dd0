/*
 * Describes a single lesson as listed in a course, with display text, an image, a length, an open
 * flag and a learned flag. Every field is a String with plain accessors and no checks. Flags are
 * therefore compared as text, and numbers such as length or display order must be parsed by the
 * caller.
 */
package cn.privirio.tech.entry;

/**
 * A lesson of a course list (home recommendations and course details).
 */
public class SectionModel {
    private String id;
    private String type;
    private String title;
    private String subtitle;
    private String image;
    /**
     * The length is kept as text, and no unit or format is enforced here.
     */
    private String length;
    private String remark;
    /** "Y" when open */
    private String status;
    /**
     * The ordering key is a String. Sorting it as text puts "10" before "9", so parse it to a
     * number before comparing.
     */
    private String display_order;
    /** "Y" once learned */
    private String learned_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDisplay_order() {
        return display_order;
    }

    public void setDisplay_order(String display_order) {
        this.display_order = display_order;
    }

    public String getLearned_status() {
        return learned_status;
    }

    public void setLearned_status(String learned_status) {
        this.learned_status = learned_status;
    }
}
