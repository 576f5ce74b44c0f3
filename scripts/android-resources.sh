#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven resolved, puts their classes on the
# class path (target/classes), and has Debian's aapt compile the app's and the AARs' resources into
# R classes (target/generated-sources/r) and target/app.ap_, which Robolectric loads.
set -euo pipefail
out=target/aars
rm -rf "$out" target/assets target/generated-sources/r
mkdir -p "$out" target/classes target/generated-sources/r target/assets
res=() pkgs=()
IFS=: read -ra aars <<< "${1:-}"
n=0
for aar in "${aars[@]}"; do
  n=$((n + 1)); d="$out/$n"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -d target/classes || [ $? -le 1 ]; }
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." target/assets/
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
[ -d src/main/assets ] && cp -r src/main/assets/. target/assets/
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -A target/assets -J target/generated-sources/r --extra-packages "$extra" -F target/app.ap_
