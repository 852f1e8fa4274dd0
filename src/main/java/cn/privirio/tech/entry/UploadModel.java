package cn.privirio.tech.entry;

/**
 * Result of an image upload (request 406).
 */
public class UploadModel {
    private String img_url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
