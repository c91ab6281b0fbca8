#!/usr/bin/env bash
# Build step for the Android parts that Maven has no plug-in for (run by pom.xml in generate-sources):
# unpacks the AAR dependencies onto the class path and makes R and the binary resources with aapt.
#   $1 = target folder, $2 = framework-res.apk
set -euo pipefail
mkdir -p "$1"; target=$(cd "$1" && pwd)
framework=$2
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aar"

unpack() { # $1 = folder of .aar files, $2 = folder for their classes
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$target/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jarfile in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jarfile" ] && (cd "$2" && jar xf "$jarfile")
    done
    rm -rf "$2/META-INF"
  done
}
unpack "$target/aar-main" "$target/classes"
unpack "$target/aar-test" "$target/test-classes"

res_args=()
packages=()
for aar in "$target"/aar-main/*.aar; do
  [ -e "$aar" ] || continue
  dir=$target/aar/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
