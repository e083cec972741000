#!/usr/bin/env bash
# Called by the build with "main" or "test" and the AARs of that scope: Maven puts no AAR on a class
# path, so their classes.jar (and libs/*.jar) are unpacked into target/classes or target/test-classes.
# For main, aapt then makes R for the app and every AAR with a res/ folder; for test, Robolectric's
# test_config.properties points at what aapt made.
set -e
mode=$1; shift
cd "$(dirname "$0")/../.."
base=$PWD
if [ "$mode" = main ]; then out=target/classes; else out=target/test-classes; fi
mkdir -p "$out"
res=(); pkgs=(); n=0
for aar in "$@"; do
  n=$((n + 1)); dir=target/aar/$mode$n
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
  done
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
if [ "$mode" = main ]; then
  mkdir -p target/generated-sources/r
  aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets -F target/resources.ap_
else
  mkdir -p "$out/com/android/tools"
  cat > "$out/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$base/target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.selvilin.hdwallpapers
PROPS
fi
