package cn.privirio.tech.widget.banner.bean;

/**
 * Item of a banner, handed to OnBannerItemClickListener. No code reads a field of it.
 */
public class BannerInfo {
}
