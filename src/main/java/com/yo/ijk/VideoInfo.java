package com.yo.ijk;

/**
 * Mutable pair of a format string and a duration, with both a no-argument and a full constructor.
 */
public class VideoInfo {

    private String format;

    private long duration;

    public String getFormat() {
        return format;
    }

    public long getDuration() {
        return duration;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public VideoInfo() {}

    public VideoInfo(String format, long duration) {
        this.format = format;
        this.duration = duration;
    }

    @Override
    public String toString() {
        // Format is printed in single quotes, so a null format appears as 'null'.
        return "VideoInfo{" +
                "format='" + format + '\'' +
                ", duration=" + duration +
                '}';
    }
}
