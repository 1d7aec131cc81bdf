/*
 * Callbacks a video view sends about buffering, seeking, preparation, completion, errors and
 * prepare timeouts, each passing the view that raised it.
 */
package com.evlero.app.weiget.video;

public interface OnPlayStatusListener {

    void onBufferEnd(BaseVideoView videoView);

    void onBufferStart(BaseVideoView videoView);

    void onCompletion(BaseVideoView videoView);

    void onError(BaseVideoView videoView);

    void onPrepared(BaseVideoView videoView);

    void onSeekEnd(BaseVideoView videoView);

    void onSeekStart(BaseVideoView videoView);

    void onTimeout(BaseVideoView videoView);
}
