#!/usr/bin/env bash
# Starts the app for a person under Robolectric (README, "Run the app"):
#   bash run.sh                                the launcher
#   bash run.sh <route> [key=value ...]        then the screen of an ARouter route, with extras
#   bash run.sh <activity class> [key=value ...]  then an activity the manifest declares, by an explicit intent
#                                              (key=value is a string; key:int=1, key:long=2, key:boolean=true)
#   bash run.sh --wait <seconds> ...           waits that long (default 2) before printing each screen
# It prints the texts on screen, and on x86_64 saves a PNG (target/preview/app.png).
cd "$(dirname "$0")" || exit 1
wait=2
if [ "${1:-}" = --wait ]; then wait=$2; shift 2; fi
target=${1:-}
[ $# -gt 0 ] && shift
extras=$(IFS=,; echo "$*")
graphics=()
[ "$(uname -m)" = x86_64 ] && graphics=(-Drobolectric.graphicsMode=NATIVE)
exec mvn -q test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false -Droute="$target" -Dextras="$extras" -Dwait="$wait" "${graphics[@]}"
