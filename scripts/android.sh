#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here. Called by pom.xml in generate-sources:
#   scripts/android.sh <project dir> <build dir>
# 1. Unpacks each AAR that Maven copied to <build dir>/aar-files and puts its classes.jar on the class
#    path (target/classes; androidx.test's monitor on the test class path only).
# 2. Makes R.java for the app and for each AAR that has resources, with Debian's aapt v1.
# 3. Writes the config by which Robolectric finds the manifest and the resource package.
set -euo pipefail
base=$1 target=$2
gen=$target/generated-sources/r
mkdir -p "$gen" "$target/classes" "$target/test-classes/com/android/tools" "$target/aars"
for f in "$target"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  dir=$target/aars/$name
  [ -d "$dir" ] && [ "$dir" -nt "$f" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$f" -d "$dir"
  out=$target/classes
  case $name in monitor-*|espresso-*) out=$target/test-classes ;; esac
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$out"
done
args=() pkgs=()
for aar in "$target"/aars/*/; do
  [ -d "$aar/res" ] || continue
  args+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -J "$gen" --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/app.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.application.bmc.icipharma
CFG
