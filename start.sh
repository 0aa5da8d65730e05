#!/usr/bin/env bash
# Starts the app under Robolectric as the launcher would, runs the given steps, then writes the
# screen to start.png and prints its visible text. Steps: tap:LABEL type:TEXT menu:TITLE back wait:SECONDS
# Example: bash start.sh "type:print(6*7)" tap:Run tap:Run
set -e
cd "$(dirname "$0")"
steps=$(IFS='|'; echo "$*")
mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Dstart.steps="$steps" -Dstart.png="$PWD/start.png"
