#!/usr/bin/env bash
# The start command: the stand-in server (stubs/server) on this machine, then the app under Robolectric
# (src/test/java/com/lorvoto/txhui/StartApp.java) with the API base URL and the older version's API host
# pointed at it.
set -euo pipefail
cd "$(dirname "$0")/.."
port=${PORT:-8089}
python3 stubs/server/server.py "$port" &
server=$!
trap 'kill $server' EXIT
sleep 1
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dtxhui.api.base_url="http://127.0.0.1:$port/api/" -Dtxhui.old.api.host="http://127.0.0.1:$port"
