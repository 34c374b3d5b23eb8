#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path and
# makes R for the app and every package the code imports R from (run by maven-antrun).
set -euo pipefail
base=$(pwd)
target="$base/target"
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools" "$base/src/main/assets"
res_args=()
packages="com.lanvonix.gphone.jiaoyan.module.signin:com.lanvonix.gphone.jiaoyan.module.message"
packages="$packages:com.lanvonix.video:com.test.yanxiu.common_base:com.lanvonix.lib.yx_basic_library"
for aar in "$target"/aar/*.aar; do
  dir="${aar%.aar}"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  fi
  if [ -f "$dir/classes.jar" ]; then
    unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages:$pkg"
  fi
done
stub_res=()
[ -d "$base/stubs/res" ] && stub_res=(-S "$base/stubs/res")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${stub_res[@]}" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$packages" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.lanvonix.gphone.jiaoyan
PROPS
