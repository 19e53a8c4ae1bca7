#!/usr/bin/env bash
# unpack-aars.sh AAR_FILES_DIR OUT_AARS_DIR [CLASSES_OUT_DIR]
# Unpacks every *.aar in AAR_FILES_DIR into OUT_AARS_DIR/<file name without .aar>/ and, if CLASSES_OUT_DIR
# is given, extracts each aar's classes.jar and libs/*.jar into it. Uses unzip, or the JDK's `jar` tool.
set -euo pipefail
src=$(realpath "$1"); out=$(realpath -m "$2"); classes=${3:+$(realpath -m "$3")}
JAR=${JAVA_HOME:+$JAVA_HOME/bin/}jar
# unzip is much faster than one JVM per archive; the JDK's jar tool is the fallback.
x() { if command -v unzip >/dev/null; then unzip -qo "$1"; else "$JAR" xf "$1"; fi; }
stamp="$out/.unpacked"
if [ -f "$stamp" ] && [ -z "$(find "$src" -name '*.aar' -newer "$stamp")" ] && { [ -z "$classes" ] || [ -d "$classes/androidx" ]; }; then
  echo "unpack-aars: up to date"; exit 0
fi
rm -rf "$out"; mkdir -p "$out"
[ -n "$classes" ] && mkdir -p "$classes"
shopt -s nullglob
for aar in "$src"/*.aar; do
  d="$out/$(basename "$aar" .aar)"
  mkdir -p "$d"
  (cd "$d" && x "$aar")
  if [ -n "$classes" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$classes" && x "$j")
    done
  fi
done
[ -n "$classes" ] && rm -f "$classes/META-INF/MANIFEST.MF"
touch "$stamp"
echo "unpack-aars: $(ls "$out" | wc -l) aars from $src"
