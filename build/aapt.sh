#!/bin/bash
# Makes R (the app's and every library package's) and the resource apk that Robolectric reads, with
# Debian's aapt 1 against the API 29 framework. $1 = app basedir, $2 = app target dir, $3 = unpacked AARs.
set -e
B="$1"; T="$2"; A="$3"
mkdir -p "$T/generated-sources/r"
RES=(-S "$B/src/main/res")
[ -d "$B/src/main/assets" ] && RES+=(-A "$B/src/main/assets")
PKGS="cn.melsalin.adapter:com.garvadex.source_view:butterknife:com.yalantis.ucrop"
for d in "$A"/*/; do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # androidx.cardview and com.blankj.utilcode keep the project's own hand-written R classes
  case "$p" in ""|androidx.cardview|com.blankj.utilcode) ;; *) PKGS="$PKGS:$p" ;; esac
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$PKGS"
