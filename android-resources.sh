#!/usr/bin/env bash
# Run by Maven (generate-sources) in target/: unpacks the AARs and the apklib that
# maven-dependency-plugin copied to target/aars, puts their classes on the class paths,
# and has aapt make R (for the app and every library package) and the resource package
# that Robolectric reads. Arguments: basedir, generated-sources folder, framework-res.apk, app package.
set -e
base=$1 gen=$2 framework=$3 app=$4
rm -rf unpacked; mkdir -p unpacked classes test-classes/com/android/tools "$gen"
extra=com.viewpagerindicator; res=()
for aar in aars/*.aar; do
  name=$(basename "$aar" .aar); mkdir -p "unpacked/$name"; (cd "unpacked/$name" && unzip -qo "../../$aar")
  case $name in androidx.test*) into=test-classes;; *) into=classes;; esac
  if [ -f "unpacked/$name/classes.jar" ]; then (cd $into && unzip -qo "../unpacked/$name/classes.jar"); fi
  if [ -d "unpacked/$name/res" ]; then res+=(-S "unpacked/$name/res"); fi
  extra=$extra:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "unpacked/$name/AndroidManifest.xml" | head -1)
done
# The page indicator comes as an apklib: its sources and resources.
mkdir -p unpacked/vpi "$gen/com/viewpagerindicator"; (cd unpacked/vpi && unzip -qo ../../aars/com.viewpagerindicator.library-*.apklib)
cp unpacked/vpi/src/com/viewpagerindicator/{CirclePageIndicator,PageIndicator}.java "$gen/com/viewpagerindicator/"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -S unpacked/vpi/res -A "$base/src/main/assets" -I "$framework" -J "$gen" --extra-packages "$extra" -F app.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$PWD/app.ap_" "$base/src/main/AndroidManifest.xml" "$app" > test-classes/com/android/tools/test_config.properties
