/*
 * Stand-in for the native libijkcmd.so that com.yo.ijk loads on Android (not available off
 * Android). Its two JNI entry points hand the work to Debian's ffmpeg and ffprobe programs:
 *   FFmpegCmd.runCmd(String[] argv, FFmpegCmdCallback cb)  runs "ffmpeg argv[1..]" synchronously
 *   FFmpegHelper.getVideoInfo(String path)                  runs ffprobe, returns VideoInfo or null
 */
#define _GNU_SOURCE
#include <errno.h>
#include <jni.h>
#include <signal.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/wait.h>
#include <unistd.h>

#include "ijkffmpeg.h"

/* arguments put before the caller's: progress reports go to stderr, which is read below */
static const char *const ffmpeg_prefix[] = {
    "ffmpeg", "-nostdin", "-hide_banner", "-nostats", "-progress", "pipe:2"
};
#define PREFIX_COUNT (sizeof(ffmpeg_prefix) / sizeof(ffmpeg_prefix[0]))

/* last log lines of a run, printed when it fails */
#define TAIL_LINES 8
#define TAIL_WIDTH 256

static int wait_child(pid_t pid)
{
    int status;

    while (waitpid(pid, &status, 0) < 0) {
        if (errno != EINTR)
            return -1;
    }
    return WIFEXITED(status) ? WEXITSTATUS(status) : -1;
}

/* "key=value" as written by -progress, e.g. out_time_us=1200000 or progress=end */
static int is_progress_line(const char *line)
{
    const char *p = line;

    while ((*p >= 'a' && *p <= 'z') || (*p >= '0' && *p <= '9') || *p == '_')
        p++;
    return p != line && *p == '=';
}

static char *dup_utf(JNIEnv *env, jstring s)
{
    const char *utf;
    char *copy;

    if (s == NULL)
        return strdup("");
    utf = (*env)->GetStringUTFChars(env, s, NULL);
    if (utf == NULL)
        return NULL;
    copy = strdup(utf);
    (*env)->ReleaseStringUTFChars(env, s, utf);
    return copy;
}

JNIEXPORT void JNICALL
Java_com_yo_ijk_FFmpegCmd_runCmd(JNIEnv *env, jobject thiz, jobjectArray cmdline, jobject callback)
{
    jclass cls = (*env)->GetObjectClass(env, callback);
    jmethodID on_start = (*env)->GetMethodID(env, cls, "onStart", "()V");
    jmethodID on_progress = (*env)->GetMethodID(env, cls, "onProgress", "(F)V");
    jmethodID on_success = (*env)->GetMethodID(env, cls, "onSuccess", "()V");
    jmethodID on_fail = (*env)->GetMethodID(env, cls, "onFail", "()V");
    jsize n, i;
    char **argv;
    size_t argc = 0;
    char tail[TAIL_LINES][TAIL_WIDTH];
    int tail_count = 0;
    int exit_code = -1;
    pid_t pid;
    int fd;

    if (on_start == NULL || on_progress == NULL || on_success == NULL || on_fail == NULL)
        return;
    (*env)->CallVoidMethod(env, callback, on_start);
    if ((*env)->ExceptionCheck(env))
        return;

    /* argv[0] ("ffmpeg") is replaced by the program found on PATH */
    n = cmdline == NULL ? 0 : (*env)->GetArrayLength(env, cmdline);
    argv = calloc(PREFIX_COUNT + (n > 0 ? n - 1 : 0) + 1, sizeof(char *));
    if (argv == NULL)
        return;
    for (; argc < PREFIX_COUNT; argc++)
        argv[argc] = strdup(ffmpeg_prefix[argc]);
    for (i = 1; i < n; i++) {
        jstring item = (jstring) (*env)->GetObjectArrayElement(env, cmdline, i);
        argv[argc++] = dup_utf(env, item);
        (*env)->DeleteLocalRef(env, item);
    }

    fd = ijk_spawn_piped(argv, 2, &pid);
    if (fd >= 0) {
        FILE *in = fdopen(fd, "r");
        char *line = NULL;
        size_t cap = 0;
        double total_us = 0;
        int h, m;
        double s;

        while (getline(&line, &cap, in) > 0) {
            const char *d = strstr(line, "Duration: ");
            float progress = -1;

            if (is_progress_line(line)) {
                if (strncmp(line, "out_time_us=", 12) == 0 && total_us > 0) {
                    progress = (float) (atof(line + 12) / total_us);
                    progress = progress < 0 ? 0 : progress > 1 ? 1 : progress;
                } else if (strncmp(line, "progress=end", 12) == 0) {
                    progress = 1;
                }
            } else {
                /* the first "Duration: HH:MM:SS.xx" is the input's length */
                if (d != NULL && total_us == 0 && sscanf(d + 10, "%d:%d:%lf", &h, &m, &s) == 3)
                    total_us = ((h * 60.0 + m) * 60.0 + s) * 1e6;
                snprintf(tail[tail_count++ % TAIL_LINES], TAIL_WIDTH, "%s", line);
            }
            if (progress >= 0) {
                (*env)->CallVoidMethod(env, callback, on_progress, (jfloat) progress);
                if ((*env)->ExceptionCheck(env)) {
                    kill(pid, SIGTERM);
                    break;
                }
            }
        }
        free(line);
        fclose(in);
        exit_code = wait_child(pid);
    }
    for (i = 0; i < (jsize) argc; i++)
        free(argv[i]);
    free(argv);
    if ((*env)->ExceptionCheck(env))
        return;

    if (exit_code == 0) {
        (*env)->CallVoidMethod(env, callback, on_success);
    } else {
        int first = tail_count > TAIL_LINES ? tail_count - TAIL_LINES : 0;

        fprintf(stderr, "ffmpeg stand-in: ffmpeg %s (exit %d)\n",
                fd < 0 ? "could not be started" : "failed", exit_code);
        for (; first < tail_count; first++)
            fprintf(stderr, "  %s", tail[first % TAIL_LINES]);
        fflush(stderr);
        (*env)->CallVoidMethod(env, callback, on_fail);
    }
}

JNIEXPORT jobject JNICALL
Java_com_yo_ijk_FFmpegHelper_getVideoInfo(JNIEnv *env, jclass clazz, jstring video_path)
{
    char *path;
    char *format = NULL;
    jlong duration_ms = 0;
    jobject info = NULL;
    pid_t pid;
    int fd;

    if (video_path == NULL || (path = dup_utf(env, video_path)) == NULL)
        return NULL;
    {
        char *argv[] = {
            "ffprobe", "-v", "error", "-show_entries", "format=format_name,duration",
            "-of", "default=nw=1", "-i", path, NULL
        };
        fd = ijk_spawn_piped(argv, 1, &pid);
    }
    if (fd >= 0) {
        FILE *in = fdopen(fd, "r");
        char *line = NULL;
        size_t cap = 0;

        while (getline(&line, &cap, in) > 0) {
            line[strcspn(line, "\r\n")] = '\0';
            if (strncmp(line, "format_name=", 12) == 0 && format == NULL) {
                format = strdup(line + 12);
            } else if (strncmp(line, "duration=", 9) == 0) {
                /* seconds with decimals, or N/A for a live stream (kept as 0) */
                char *end;
                double seconds = strtod(line + 9, &end);

                if (end != line + 9 && seconds > 0)
                    duration_ms = (jlong) (seconds * 1000.0 + 0.5);
            }
        }
        free(line);
        fclose(in);
        if (wait_child(pid) == 0 && format != NULL && format[0] != '\0') {
            jclass cls = (*env)->FindClass(env, "com/yo/ijk/VideoInfo");
            jmethodID init = cls == NULL ? NULL
                    : (*env)->GetMethodID(env, cls, "<init>", "(Ljava/lang/String;J)V");
            jstring name = init == NULL ? NULL : (*env)->NewStringUTF(env, format);

            if (name != NULL)
                info = (*env)->NewObject(env, cls, init, name, duration_ms);
        }
    }
    free(format);
    free(path);
    return info;
}
