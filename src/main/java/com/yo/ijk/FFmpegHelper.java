package com.yo.ijk;

/**
 * Loads the same two native libraries as FFmpegCmd and exposes one native lookup that returns a
 * VideoInfo for a file path.
 */
public class FFmpegHelper {

    static {
        System.loadLibrary("ijkffmpeg");
        System.loadLibrary("ijkcmd");
    }

    public static native VideoInfo getVideoInfo(String videoPath);

}
