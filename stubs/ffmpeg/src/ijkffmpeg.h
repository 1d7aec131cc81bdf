/*
 * Stand-in: shared helper of the replacement libijkffmpeg.so / libijkcmd.so (see ijkffmpeg.c).
 */
#ifndef IJKFFMPEG_H
#define IJKFFMPEG_H

#include <sys/types.h>

int ijk_spawn_piped(char *const argv[], int capture_fd, pid_t *pid);

#endif
