#!/usr/bin/env bash
# Installs what the build needs besides Java 17 and Maven (Debian 12, amd64 or arm64, as root):
# Debian's aapt (aapt 1), the framework-res.apk it links against, and ffmpeg/ffprobe for the stand-ins.
set -euo pipefail
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v ffmpeg >/dev/null || need+=(ffmpeg)
if [ ${#need[@]} -gt 0 ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update
  apt-get install -y --no-install-recommends "${need[@]}"
fi
