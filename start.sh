#!/bin/bash
# The start command: builds, then runs the stand-in server and the app under Robolectric, reading a phone's commands
# on standard input (see README). Settings: -Dstandin.port=PORT (default 8090) and the others the README names,
# passed in JAVA_OPTS.
set -e
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false $JAVA_OPTS \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" com.ixvomex.lzshbusiness.host.Launcher
