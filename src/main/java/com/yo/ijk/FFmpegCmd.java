/*
 * Builds a command-line argument list with chained append calls and hands it, with a callback, to
 * a native method. It loads two native libraries when the class is first used, and an empty list
 * fails through the callback without reaching native code.
 */
package com.yo.ijk;

import java.util.ArrayList;

public class FFmpegCmd {

    static {
        // ijkffmpeg is loaded before ijkcmd.
        System.loadLibrary("ijkffmpeg");
        System.loadLibrary("ijkcmd");
    }

    private ArrayList<String> cmdLine;

    public FFmpegCmd() {
        cmdLine = new ArrayList<>();
    }

    /**
     * 增加命令项
     */
    public FFmpegCmd append(final String cmdItem) {
        cmdLine.add(cmdItem);
        return this;
    }

    /**
     * 执行FFmpeg命令，触发执行命令的回调
     */
    public void run(final FFmpegCmdCallback ca) {
        // A null callback is rejected at once, because both branches below report through it.
        if(ca == null) {
            throw new NullPointerException("callback is null");
        }

        // An empty argument list calls onFail directly and never reaches runCmd.
        if (cmdLine == null ||
                cmdLine.isEmpty()) {
            ca.onFail();
        } else {

            runCmd(cmdLine.toArray(new String[0]), ca);

        }
    }

    private native void runCmd(String[] cmdline, FFmpegCmdCallback callback);
}
