#!/usr/bin/env bash
# Stand-in server start: copies the built plug-in jar into run/plugins/ and runs the stand-in console
# (stubs/target must hold stubs-2.0.0.jar and lib/, from `mvn package`). Works from any directory;
# the arguments go to the console, e.g. --without Vault,WorldEdit.
set -eu
root="$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)"
cd "$root"
mkdir -p run/plugins
cp 001_org/target/SuperLuckyBlock.jar run/plugins/
exec java -cp "stubs/target/stubs-2.0.0.jar:stubs/target/lib/*" stub.Console --dir run "$@"
