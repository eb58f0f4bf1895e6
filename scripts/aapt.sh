#!/usr/bin/env bash
# Unpacks each AAR and puts its classes into target/classes, which Maven has on the compile and test
# classpath (javac reads no class inside an .aar); the classes of the test-only AARs go into
# target/test-classes. Then builds the app's resources with Debian's aapt: R for the app and for
# each library package (into target/generated-sources/r), and the resource package that
# Robolectric reads, found through com/android/tools/test_config.properties on the test classpath.
# Usage: aapt.sh <aar-dir> <target-dir> <framework-res.apk>
set -euo pipefail
aars=$1 target=$2 framework=$3
base=$(cd "$(dirname "$0")/.." && pwd)

res_args=(-S "$base/src/main/res")
packages=()
mkdir -p "$target/classes"
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}/
  [ "$aar" -nt "$dir" ] && rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

for aar in "$aars"/test/*.aar; do
  unzip -qo "$aar" classes.jar -d "${aar%.aar}" && unzip -qo "${aar%.aar}/classes.jar" -d "$target/test-classes"
done

mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.fendetix.canttalk
EOF
