/*
 * Wraps the url of the app's download QR code shown on posters; the url sits one level down in
 * DownloadInfoBean, so both download_info and its url may be null.
 */
package cn.privirio.tech.entry;

/**
 * Download QR code of the app shown on posters.
 */
public class DownLoadQrModel {
    private DownloadInfoBean download_info;

    public DownloadInfoBean getDownload_info() {
        return download_info;
    }

    public void setDownload_info(DownloadInfoBean download_info) {
        this.download_info = download_info;
    }

    public static class DownloadInfoBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
