/*
 * Stand-in for the native libijkffmpeg.so that com.yo.ijk loads on Android (not available off
 * Android). It holds no FFmpeg code: it starts Debian's ffmpeg/ffprobe programs for libijkcmd.so.
 */
#define _GNU_SOURCE
#include <fcntl.h>
#include <spawn.h>
#include <unistd.h>

#include "ijkffmpeg.h"

extern char **environ;

/*
 * Starts argv[0] (looked up on PATH) with the given fd (1 or 2) connected to a pipe. Returns the
 * read end of that pipe and stores the child's pid, or returns -1 when the program cannot be
 * started. stdin is /dev/null and, when stderr is the captured one, so is stdout: a forked test
 * JVM may use its own stdin/stdout as a channel, which the child must not read or write.
 * Otherwise stderr is inherited.
 */
int ijk_spawn_piped(char *const argv[], int capture_fd, pid_t *pid)
{
    int fds[2];
    posix_spawn_file_actions_t actions;
    int err;

    /* close-on-exec, so a process started by another thread never holds the write end open */
    if (pipe2(fds, O_CLOEXEC) != 0)
        return -1;
    posix_spawn_file_actions_init(&actions);
    posix_spawn_file_actions_addopen(&actions, 0, "/dev/null", O_RDONLY, 0);
    if (capture_fd == 2)
        posix_spawn_file_actions_addopen(&actions, 1, "/dev/null", O_WRONLY, 0);
    posix_spawn_file_actions_adddup2(&actions, fds[1], capture_fd);
    err = posix_spawnp(pid, argv[0], &actions, NULL, argv, environ);
    posix_spawn_file_actions_destroy(&actions);
    close(fds[1]);
    if (err != 0) {
        close(fds[0]);
        return -1;
    }
    return fds[0];
}
