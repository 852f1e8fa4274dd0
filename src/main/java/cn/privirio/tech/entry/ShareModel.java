/*
 * Bundles what a share needs: a title, a remark line, an image and the target url. It holds no
 * logic, and each value stays null until its setter runs.
 */
package cn.privirio.tech.entry;

/**
 * Share data of a goods item or a course.
 */
public class ShareModel {
    private String title;
    private String remark;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
