#!/usr/bin/env bash
# select-sources.sh LIST SRC_DIR OUT_DIR
# Links the part of SRC_DIR that builds now into OUT_DIR (the pom's sourceDirectory). LIST names one path a line,
# relative to SRC_DIR: a file, or a folder (all its files, sub-folders included); a line "!path" leaves a path out;
# '#' starts a comment. Without LIST, all of SRC_DIR is taken.
set -euo pipefail
list=$1; src=$(realpath "$2"); out=$(realpath -m "$3")
rm -rf "$out"; mkdir -p "$out"
if [ ! -f "$list" ]; then cp -as "$src/." "$out/"; exit 0; fi
take=(); drop=()
while IFS= read -r line; do
  line=${line%%#*}; line=$(echo "$line" | xargs)
  [ -z "$line" ] && continue
  if [ "${line:0:1}" = "!" ]; then drop+=("${line:1}"); else take+=("$line"); fi
done < "$list"
n=0
for p in "${take[@]}"; do
  while IFS= read -r f; do
    rel=${f#"$src"/}
    skip=
    for d in "${drop[@]}"; do case "$rel" in "${d%/}"|"${d%/}"/*) skip=1;; esac; done
    [ -n "$skip" ] && continue
    mkdir -p "$out/$(dirname "$rel")"; ln -sf "$f" "$out/$rel"; n=$((n+1))
  done < <(find "$src/$p" -type f)
done
echo "select-sources: $n files from $list"
