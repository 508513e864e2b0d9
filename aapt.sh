#!/usr/bin/env bash
# Unpacks the AARs that copy-dependencies put in target/aar, puts their classes on the compile or
# test class path and makes R (the app's and AppCompat's) with aapt from all their resources.
set -euo pipefail
cd "$(dirname "$0")"
res=() pkgs=()
for aar in target/aar/*/*.aar; do
  dir=target/aar/unpacked/$(basename "$aar" .aar) out=target/classes
  [ "$(basename "$(dirname "$aar")")" = test ] && out=target/test-classes
  rm -rf "$dir"; mkdir -p "$dir" "$out"
  unzip -q "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_
