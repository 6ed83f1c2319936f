#!/usr/bin/env bash
# Run by Maven (pom.xml) before compiling: unpacks the AAR libraries that copy-dependencies put in
# target/aar, puts their classes beside the app's, and compiles the app's and the libraries'
# resources with aapt into R.java and the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar/unpacked" "$t/generated-sources/r"
mkdir -p "$t/aar/unpacked" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"

res=()
packages=org.garrorex.apps.sandwich
for scope in main test; do
    for aar in "$t/aar/$scope"/*.aar; do
        dir="$t/aar/unpacked/$(basename "$aar" .aar)"
        unzip -q -o "$aar" -d "$dir"
        classes="$t/classes"
        [ "$scope" = test ] && classes="$t/test-classes"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
        if [ "$scope" = main ] && [ -d "$dir/res" ]; then
            res+=(-S "$dir/res")
            packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
        fi
    done
done

aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_"

base=$(pwd)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$base/$t/resources.ap_
android_custom_package=org.garrorex.apps.meditranianrecipes
PROPS
