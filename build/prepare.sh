#!/bin/bash
# Puts the unpacked AARs' classes on the class path and makes R and the resource package with aapt.
# Called by pom.xml in generate-sources: build/prepare.sh BUILD_DIR
set -e
cd "$(dirname "$0")/.."
target=$1
aar=$target/aar
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res=(-S src/main/res)
packages=()
for file in "$aar"/*.aar; do
  dir=${file%.aar}
  [ "$file" -nt "$dir" ] && rm -rf "$dir" && unzip -qo "$file" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" $( [ -d src/main/assets ] && echo -A src/main/assets) \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_custom_package=com.ixvomex.lzshbusiness
PROPS
