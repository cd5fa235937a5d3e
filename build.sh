#!/usr/bin/env bash
# One command from a fresh checkout: install Debian's aapt, android-framework-res and rsync when missing, prepare the
# Android libraries (cached; reruns only when android-deps.xml changes), then run Maven (default: clean test).
# Example: ./build.sh -q test-compile exec:exec@run
set -euo pipefail
cd "$(dirname "$0")"
need=()
command -v aapt >/dev/null || need+=(aapt)
[[ -f /usr/share/android-framework-res/framework-res.apk ]] || need+=(android-framework-res)
command -v rsync >/dev/null || need+=(rsync)
if ((${#need[@]})); then apt-get update -qq && apt-get install -y -qq "${need[@]}"; fi
./android.sh deps
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx6g}"
[[ $# -gt 0 ]] || set -- clean test
exec mvn -B -Dandroid.deps.version="1-$(sha1sum android-deps.xml | cut -c1-12)" "$@"
