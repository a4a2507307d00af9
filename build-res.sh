#!/bin/sh
# Run from target/ by exec-maven-plugin: unpacks each .aar's classes into classes/ and compiles the
# app's and the libraries' resources with Debian's aapt into R classes and the resource apk.
set -e
mkdir -p classes generated-sources/r
RES=""
PKGS=""
for aar in aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && mkdir "$d" && unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d classes; fi
  done
  if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $RES -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${PKGS#:}" -J generated-sources/r -F resources.ap_
# The app keeps its own Manifest class (the C2D_MESSAGE permission name).
rm -f generated-sources/r/com/norvivel/online/money/daily/Manifest.java
