#!/usr/bin/env bash
# Puts each AAR's classes.jar on the class path (main AARs into target/classes, test-only ones into
# target/aar-test-classes) and generates R with Debian's aapt for the app and every AAR package with
# resources, plus the binary resource apk that Robolectric reads (test_config.properties).
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
ex="$target/aar/x"
rm -rf "$ex" && mkdir -p "$ex" "$target/classes" "$target/aar-classes" "$target/aar-test-classes" "$target/generated-sources/r" \
  "$target/test-classes/com/android/tools"
res=()
pkgs=()
for aar in "$target"/aar/main/*.aar "$target"/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  dest="$target/aar-classes"
  if [[ $aar == */test/* ]]; then
    [[ -e "$target/aar/main/$name.aar" ]] && continue
    dest="$target/aar-test-classes"
  fi
  mkdir -p "$ex/$name"
  unzip -qo "$aar" -d "$ex/$name"
  [[ -f "$ex/$name/classes.jar" ]] && unzip -qo "$ex/$name/classes.jar" -d "$dest"
  if [[ -d "$ex/$name/res" && -n "$(ls -A "$ex/$name/res")" ]]; then
    res+=(-S "$ex/$name/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$ex/$name/AndroidManifest.xml" | head -1)")
  fi
done
cp -r "$target/aar-classes/." "$target/classes/"
extra=$(IFS=:; echo "${pkgs[*]}")
mkdir -p "$base/src/main/res" "$base/src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.philips.easykey.lock
PROPS
