/*
 * Holds what an invitation poster shows: the inviting user's name and avatar, the QR code image
 * and the award amount, all as strings.
 */
package cn.privirio.tech.entry;

/**
 * Data of an invitation poster.
 */
public class PosterModel {
    private String user_name;
    private String user_img;
    /** QR code image */
    private String invite_img;
    /**
     * Award as text, shown as given; parse it before any arithmetic.
     */
    private String award_amount;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getInvite_img() {
        return invite_img;
    }

    public void setInvite_img(String invite_img) {
        this.invite_img = invite_img;
    }

    public String getAward_amount() {
        return award_amount;
    }

    public void setAward_amount(String award_amount) {
        this.award_amount = award_amount;
    }
}
