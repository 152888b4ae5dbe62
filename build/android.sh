#!/bin/bash
# Build step (Maven's exec plugin runs it before compiling): does what the Android Gradle plugin
# does for a unit-test build. It puts each AAR's classes on the class path (jetifying arouter-api
# and registering the route tables as ARouter's register plugin does),
# links src/main/res with every AAR's res/ through aapt into one resource package (with
# src/main/assets), writes R for
# the app, its modules and each AAR, R2 for the modules whose ButterKnife code uses it, and tells
# Robolectric where the package and the manifest are.
# Usage: android.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
out=$target/android
classes=$target/classes
gen=$target/generated-sources/aapt
mkdir -p "$out/aar" "$classes" "$gen"

res_args=()
packages=(com.ixsadex.baselib com.ixsadex.im com.ixsadex.ugc com.ypx.imagepicker com.tencent.qcloud.tim.uikit)
IFS=: read -ra entries < "$out/classpath.txt" || true
for entry in "${entries[@]}"; do
    case $entry in *.aar) ;; *) continue ;; esac
    name=$(basename "$entry" .aar)
    dir=$out/aar/$name
    if [ ! -f "$dir/.unpacked" ]; then
        mkdir -p "$dir"
        unzip -q -o "$entry" -d "$dir"
        if [[ $name == arouter-api-* ]]; then
            java -cp "$out/jetifier/*" "$root/build/Jetify.java" "$dir/classes.jar" "$dir/jetified.jar"
            mv "$dir/jetified.jar" "$dir/classes.jar"
        fi
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || true
        done
        if [[ $name == arouter-api-* ]]; then
            tables=()
            for table in "$classes"/com/alibaba/android/arouter/routes/ARouter\$\${Root,Interceptors,Providers}\$\$*.class \
                    "$root"/src/main/java/com/alibaba/android/arouter/routes/ARouter\$\${Root,Interceptors,Providers}\$\$*.java; do
                [ -f "$table" ] && tables+=("com.alibaba.android.arouter.routes.$(basename "${table%.*}")")
            done
            java -cp "$out/jetifier/*" "$root/build/RegisterRoutes.java" "$classes" "${tables[@]}"
        fi
        touch "$dir/.unpacked"
    fi
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" -A "$root/src/main/assets" "${res_args[@]}" \
    -I "$framework" -J "$gen" -F "$out/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

# ButterKnife's R2: the module's R under another name.
for module in im ugc; do
    sed 's/public final class R {/public final class R2 {/' "$gen/com/ixsadex/$module/R.java" > "$gen/com/ixsadex/$module/R2.java"
done

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.ixsadex.ixsadex
PROPS
