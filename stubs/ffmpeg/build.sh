#!/bin/sh
# Stand-in build: compiles the replacement libijkffmpeg.so and libijkcmd.so (see src/*.c) for the
# machine's own architecture into target/lib/. Run tests with -Djava.library.path=<this>/target/lib.
set -e
cd "$(dirname "$0")"
if [ -z "$JAVA_HOME" ]; then
    JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
out=target/lib
mkdir -p "$out"
cflags="-O2 -Wall -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux"
gcc $cflags -shared -Wl,-soname,libijkffmpeg.so -o "$out/libijkffmpeg.so" src/ijkffmpeg.c
# libijkcmd.so uses the spawn helper of libijkffmpeg.so, found next to it at run time
gcc $cflags -shared -Wl,-soname,libijkcmd.so -o "$out/libijkcmd.so" src/ijkcmd.c \
    -L"$out" -lijkffmpeg -Wl,-rpath,'$ORIGIN'
