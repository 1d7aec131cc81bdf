/*
 * Callback contract for a native command run, covering start, progress as a float, success and
 * failure.
 */
package com.yo.ijk;

public interface FFmpegCmdCallback {

    void onStart();

    void onProgress(float progress);

    void onSuccess();

    void onFail();
}
