#!/usr/bin/env bash
# aapt.sh MODULE_DIR TARGET_DIR
# Links the app's resources together with every unpacked AAR's res/ (Debian's aapt v1, API 29 framework),
# writes R.java for the app package and for every library package that has resources (--extra-packages),
# and the binary resource package target/resources.ap_ that Robolectric loads (test_config.properties).
set -euo pipefail
mod=$1; target=$2
aars=$target/aars
gen=$target/generated-sources/r
FW=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  # Fresh machine: install Debian's aapt v1 and the API 29 framework resources (needs root + apt).
  echo "aapt.sh: installing aapt android-framework-res with apt-get" >&2
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >&2
fi

# aapt2-era AAR values that aapt v1 rejects (the res/ dirs under target/aars are our own unpacked copies):
#  - <id name="x"/>                          -> <item type="id" name="x"/>
#  - <attr format="float" name="android:alpha"/> inside a styleable -> <attr name="android:alpha"/>
find "$aars" -path '*/res/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
  s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
  s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
  s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;'

# aapt v1 resolves @id/x only if x was already declared: pre-declare every @+id in one values file.
ids=$target/generated-res/ids/values
rm -rf "$target/generated-res/ids"; mkdir -p "$ids"
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$mod/src/main/res" "$aars"/*/res 2>/dev/null | sed 's/@+id\///' | sort -u |
    sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'; } > "$ids/ids.xml"

res=(-S "$mod/src/main/res")      # first -S wins: app resources override library resources
pkgs=()
for d in "$aars"/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
res+=(-S "$target/generated-res/ids")
assets=()
[ -d "$mod/src/main/assets" ] && assets=(-A "$mod/src/main/assets")

rm -rf "$gen"; mkdir -p "$gen"
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$mod/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${res[@]}" "${assets[@]}" \
  -J "$gen" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -F "$target/resources.ap_"
