package download;

/**
 * Bytes written so far and the expected size (-1 when the server sends no length).
 */
public final class DownloadProgress {
    public final long downloaded;
    public final long total;

    public DownloadProgress(long downloaded, long total) {
        this.downloaded = downloaded;
        this.total = total;
    }
}
