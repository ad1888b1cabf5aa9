#!/bin/bash
# Unzips each AAR copied to $1/aars into $1/aar/<name>/, puts its classes (classes.jar, libs/*.jar) into
# $1/classes, and rewrites three aapt2-only forms in its res/ so that Debian's aapt 1 can read them.
set -e
T="$1"
mkdir -p "$T/aar" "$T/classes"
for f in "$T"/aars/*.aar; do
  n=$(basename "$f" .aar)
  d="$T/aar/$n"
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"
  done
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<attr format="[^"]*" name="(android:[^"]*)"[[:space:]]*/>#<attr name="\1"/>#g; s#<attr name="(android:[^"]*)" format="[^"]*"[[:space:]]*/>#<attr name="\1"/>#g' {} +
    find "$d/res" -path '*layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  fi
  touch "$d/.done"
done
