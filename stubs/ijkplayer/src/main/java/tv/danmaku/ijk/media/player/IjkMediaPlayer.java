/*
 * Stand-in for the IJK player library's IjkMediaPlayer (the native player is not served by any
 * registry). It renders nothing. prepareAsync probes the source with Debian's ffprobe for its
 * duration and video size; from then on a clock running on wall time times the speed stands in
 * for playback. Listeners are called on the main thread, as the callers touch views from them.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Models the player as a state machine guarded by the object lock. setDataSource moves it from
 * idle to initialized, and prepareAsync hands the probe to a daemon thread. start, pause, seekTo
 * and setSpeed re-anchor position and clockStart so that currentPosition can extrapolate from
 * them. Every asynchronous result carries the generation it was started under, and probe, complete
 * and post drop it once reset, release or a later prepareAsync has raised the counter. While
 * started with a known duration, a task on the shared CLOCK thread fires at the projected end and
 * re-arms itself if the position has not yet reached it.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    /** Overlay format RGBX8888, a value of the player option overlay-format. */
    public static final int SDL_FCC_RV32 = 0x32335652;

    /**
     * How long ffprobe may take. IJKVideoView allows a prepare five seconds in all.
     */
    private static final long PROBE_TIMEOUT_MS = 3000;

    /**
     * Format options that decide whether a source opens at all; they are passed on to ffprobe.
     */
    private static final List<String> PROBE_OPTIONS = Arrays.asList("user_agent", "protocol_whitelist", "allowed_extensions");

    private static final int STATE_IDLE = 0;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_PREPARING = 2;
    private static final int STATE_PREPARED = 3;
    private static final int STATE_STARTED = 4;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_COMPLETED = 6;
    private static final int STATE_STOPPED = 7;
    private static final int STATE_ERROR = 8;
    private static final int STATE_END = 9;

    /**
     * Wakes a started player when its clock reaches the duration.
     */
    private static final ScheduledExecutorService CLOCK = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "IjkMediaPlayer-clock");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Null off Android (no main looper): listeners are then called on the reporting thread.
     */
    private final Handler mainHandler;
    private final Map<Integer, Map<String, Object>> options = new HashMap<>();

    private String dataSource;
    private Map<String, String> headers;
    private Surface surface;
    private int audioStreamType;
    private boolean screenOnWhilePlaying;

    private volatile OnPreparedListener onPreparedListener;
    private volatile OnCompletionListener onCompletionListener;
    private volatile OnErrorListener onErrorListener;
    private volatile OnInfoListener onInfoListener;
    private volatile OnVideoSizeChangedListener onVideoSizeChangedListener;

    private int state = STATE_IDLE;
    /**
     * Raised by prepareAsync, reset and release, so results and events of an earlier source are
     * dropped.
     */
    private int generation;
    private long duration;
    private int videoWidth, videoHeight;
    private float speed = 1f;
    /**
     * Position at clockStart; while started the position grows from there.
     */
    private long position;
    private long clockStart;
    private ScheduledFuture<?> completionTask;

    public IjkMediaPlayer() {
        Looper main = Looper.getMainLooper();
        mainHandler = main != null ? new Handler(main) : null;
    }

    /**
     * The native player hands every option to its ffmpeg and player layers, but here options are
     * only stored. probeCommand reads the three names in PROBE_OPTIONS under the format category,
     * and seekTo reads enable-accurate-seek under the player category, so any other option has no
     * effect in this class.
     */
    public synchronized void setOption(int category, String name, long value) {
        optionsOf(category).put(name, value);
    }

    public synchronized void setOption(int category, String name, String value) {
        optionsOf(category).put(name, value);
    }

    private Map<String, Object> optionsOf(int category) {
        Map<String, Object> map = options.get(category);
        if (map == null) {
            map = new HashMap<>();
            options.put(category, map);
        }
        return map;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        setDataSource(path, null);
    }

    /**
     * The source is only stored; whether it opens is found out by prepareAsync.
     */
    @Override
    public synchronized void setDataSource(String path, Map<String, String> headers) throws IOException {
        if (state != STATE_IDLE) throw new IllegalStateException("setDataSource in state " + state);
        if (path == null) throw new IllegalArgumentException("path is null");
        this.dataSource = path;
        this.headers = headers == null ? null : new HashMap<>(headers);
        this.state = STATE_INITIALIZED;
    }

    @Override
    public synchronized void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public synchronized void setAudioStreamType(int streamType) {
        this.audioStreamType = streamType;
    }

    @Override
    public synchronized void setScreenOnWhilePlaying(boolean screenOn) {
        this.screenOnWhilePlaying = screenOn;
    }

    /**
     * Probes the source on a new thread. onVideoSizeChanged (when the source has video) and
     * onPrepared follow; a source that does not open gives onError(1, -1004), and a probe that
     * takes too long onError(1, -110).
     */
    @Override
    public synchronized void prepareAsync() {
        if (state != STATE_INITIALIZED && state != STATE_STOPPED)
            throw new IllegalStateException("prepareAsync in state " + state);
        state = STATE_PREPARING;
        final int gen = ++generation;
        final List<String> command = probeCommand();
        Thread thread = new Thread(() -> probe(gen, command), "IjkMediaPlayer-prepare");
        thread.setDaemon(true);
        thread.start();
    }

    private List<String> probeCommand() {
        List<String> command = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", "stream=width,height,sample_aspect_ratio:format=duration", "-of", "default=nw=1"));
        Map<String, Object> format = optionsOf(OPT_CATEGORY_FORMAT);
        for (String name : PROBE_OPTIONS) {
            if (format.containsKey(name)) {
                command.add("-" + name);
                command.add(String.valueOf(format.get(name)));
            }
        }
        if (headers != null && !headers.isEmpty() && dataSource.startsWith("http")) {
            StringBuilder lines = new StringBuilder();
            for (Map.Entry<String, String> header : headers.entrySet())
                lines.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
            command.add("-headers");
            command.add(lines.toString());
        }
        command.add("-i");
        command.add(dataSource);
        return command;
    }

    private void probe(int gen, List<String> command) {
        int error = 0;
        long probedDuration = 0;
        int width = 0, height = 0, sarNum = 0, sarDen = 0;
        try {
            Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            if (!process.waitFor(PROBE_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                process.destroyForcibly();
                error = MEDIA_ERROR_TIMED_OUT;
            } else if (process.exitValue() != 0) {
                error = MEDIA_ERROR_IO;
            } else {
                // e.g. width=160, height=120, sample_aspect_ratio=1:1, duration=3.000000 (or N/A)
                for (String line : readAll(process.getInputStream()).split("\n")) {
                    String[] pair = line.trim().split("=", 2);
                    if (pair.length < 2) continue;
                    String value = pair[1];
                    if (pair[0].equals("duration")) {
                        probedDuration = value.matches("[0-9.]+") ? Math.round(Double.parseDouble(value) * 1000) : 0;
                    } else if (pair[0].equals("width") && width == 0 && value.matches("[0-9]+")) {
                        width = Integer.parseInt(value);
                    } else if (pair[0].equals("height") && height == 0 && value.matches("[0-9]+")) {
                        height = Integer.parseInt(value);
                    } else if (pair[0].equals("sample_aspect_ratio") && sarDen == 0 && value.matches("[0-9]+:[1-9][0-9]*")) {
                        sarNum = Integer.parseInt(value.substring(0, value.indexOf(':')));
                        sarDen = Integer.parseInt(value.substring(value.indexOf(':') + 1));
                    }
                }
            }
        } catch (IOException e) {
            // ffprobe could not be started
            error = MEDIA_ERROR_IO;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }

        synchronized (this) {
            if (gen != generation) return;
            if (error != 0) {
                state = STATE_ERROR;
            } else {
                state = STATE_PREPARED;
                duration = probedDuration;
                videoWidth = width;
                videoHeight = height;
                position = 0;
            }
        }
        if (error != 0) {
            final int extra = error;
            post(gen, () -> notifyError(MEDIA_ERROR_UNKNOWN, extra));
            return;
        }
        if (width > 0 && height > 0) {
            final int w = width, h = height, num = sarNum == 0 ? 1 : sarNum, den = sarDen == 0 ? 1 : sarDen;
            post(gen, () -> {
                OnVideoSizeChangedListener listener = onVideoSizeChangedListener;
                if (listener != null) listener.onVideoSizeChanged(this, w, h, num, den);
            });
        }
        post(gen, () -> {
            OnPreparedListener listener = onPreparedListener;
            if (listener != null) listener.onPrepared(this);
        });
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * From completed, a start at the end plays again from 0. Ignored in other states, as the
     * native player does.
     */
    @Override
    public synchronized void start() {
        if (state == STATE_COMPLETED && position >= duration) position = 0;
        if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_COMPLETED) {
            clockStart = System.nanoTime();
            state = STATE_STARTED;
            scheduleCompletion();
        }
    }

    @Override
    public synchronized void pause() {
        if (state == STATE_STARTED || state == STATE_PREPARED) {
            position = currentPosition();
            cancelCompletion();
            state = STATE_PAUSED;
        }
    }

    @Override
    public synchronized void stop() {
        if (state == STATE_STARTED || state == STATE_PAUSED || state == STATE_PREPARED || state == STATE_COMPLETED) {
            position = currentPosition();
            cancelCompletion();
            state = STATE_STOPPED;
        }
    }

    /**
     * Back to idle: the source, options, probed values and pending events are dropped. Listeners
     * stay.
     */
    @Override
    public synchronized void reset() {
        generation++;
        cancelCompletion();
        dataSource = null;
        headers = null;
        options.clear();
        duration = 0;
        videoWidth = 0;
        videoHeight = 0;
        position = 0;
        speed = 1f;
        if (state != STATE_END) state = STATE_IDLE;
    }

    @Override
    public synchronized void release() {
        reset();
        surface = null;
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onVideoSizeChangedListener = null;
        state = STATE_END;
    }

    /**
     * Moves the position (kept within 0..duration) and reports MEDIA_INFO_VIDEO_SEEK_RENDERING_START,
     * plus MEDIA_INFO_MEDIA_ACCURATE_SEEK_COMPLETE when the player option enable-accurate-seek is
     * set.
     */
    @Override
    public synchronized void seekTo(long msec) {
        if (state != STATE_PREPARED && state != STATE_STARTED && state != STATE_PAUSED && state != STATE_COMPLETED)
            return;
        position = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        clockStart = System.nanoTime();
        if (state == STATE_COMPLETED && position < duration) state = STATE_PAUSED;
        if (state == STATE_STARTED) scheduleCompletion();
        final int gen = generation;
        final boolean accurate = Long.valueOf(1).equals(optionsOf(OPT_CATEGORY_PLAYER).get("enable-accurate-seek"));
        // These events are posted at once with no decoding behind them, whereas the native player
        // sends them only when a frame or the exact position has actually been reached.
        // MEDIA_INFO_AUDIO_SEEK_RENDERING_START and the buffering start and end events are never
        // sent by this class.
        post(gen, () -> {
            notifyInfo(MEDIA_INFO_VIDEO_SEEK_RENDERING_START, 0);
            if (accurate) notifyInfo(MEDIA_INFO_MEDIA_ACCURATE_SEEK_COMPLETE, 0);
        });
    }

    public synchronized void setSpeed(float speed) {
        if (speed <= 0) return;
        position = currentPosition();
        clockStart = System.nanoTime();
        this.speed = speed;
        if (state == STATE_STARTED) scheduleCompletion();
    }

    @Override
    public synchronized boolean isPlaying() {
        return state == STATE_STARTED;
    }

    @Override
    public synchronized long getCurrentPosition() {
        return currentPosition();
    }

    /**
     * In ms; 0 until prepared, and for a live source.
     */
    @Override
    public synchronized long getDuration() {
        return duration;
    }

    @Override
    public synchronized int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public synchronized int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.onVideoSizeChangedListener = listener;
    }

    private long currentPosition() {
        long now = position;
        if (state == STATE_STARTED) now += (long) ((System.nanoTime() - clockStart) / 1_000_000L * speed);
        return duration > 0 ? Math.min(now, duration) : now;
    }

    /**
     * Without a known duration (live source) playback never completes.
     */
    private void scheduleCompletion() {
        cancelCompletion();
        if (duration <= 0) return;
        final int gen = generation;
        long delay = (long) Math.ceil((duration - currentPosition()) / speed);
        completionTask = CLOCK.schedule(() -> complete(gen), Math.max(0, delay), TimeUnit.MILLISECONDS);
    }

    private void cancelCompletion() {
        if (completionTask != null) {
            completionTask.cancel(false);
            completionTask = null;
        }
    }

    private void complete(int gen) {
        synchronized (this) {
            if (gen != generation || state != STATE_STARTED) return;
            if (currentPosition() < duration) {
                scheduleCompletion();
                return;
            }
            position = duration;
            completionTask = null;
            state = STATE_COMPLETED;
        }
        post(gen, () -> {
            OnCompletionListener listener = onCompletionListener;
            if (listener != null) listener.onCompletion(this);
        });
    }

    private void notifyInfo(int what, int extra) {
        OnInfoListener listener = onInfoListener;
        if (listener != null) listener.onInfo(this, what, extra);
    }

    /**
     * An error listener that returns false (or none) lets completion be reported as well.
     */
    private void notifyError(int what, int extra) {
        OnErrorListener listener = onErrorListener;
        if (listener == null || !listener.onError(this, what, extra)) {
            OnCompletionListener completion = onCompletionListener;
            if (completion != null) completion.onCompletion(this);
        }
    }

    /**
     * Runs the event on the main thread, unless a reset, release or new prepare came in between.
     */
    private void post(final int gen, final Runnable event) {
        Runnable checked = () -> {
            synchronized (IjkMediaPlayer.this) {
                if (gen != generation) return;
            }
            event.run();
        };
        if (mainHandler != null) mainHandler.post(checked);
        else checked.run();
    }
}
