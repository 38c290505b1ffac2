#!/usr/bin/env bash
# Android build step, run by Maven in generate-sources: unpacks the AARs that Maven copied to
# target/aars onto the class path (target/classes), filters their resources for Debian's aapt v1,
# links them with the app's res into the R classes and a resource package (target/app.ap_), writes
# BuildConfig and Robolectric's test_config.properties.
set -euo pipefail
T=target
AARS=$T/aars
UNPACKED=$T/aar-unpacked
GEN=$T/generated-sources/android
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$UNPACKED" "$GEN"
mkdir -p "$UNPACKED" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

res_args=()
asset_args=()
packages=()
for aar in "$AARS"/*.aar; do
    dir=$UNPACKED/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 knows neither <id name=>, android:lStar, formats on android: attributes nor @id/
        # references to ids that no file declares with @+id/.
        find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/"android:lStar"/"android_lStar" format="float"/g' \
            -e 's/(<attr name="android:[A-Za-z]+") format="[^"]*"/\1/g' \
            -e 's/<attr format="[^"]*" (name="android:[A-Za-z]+")/<attr \1/g' {} +
        find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
    [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
done
rm -f "$T/classes/module-info.class"

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${asset_args[@]}" \
    -I "$FRAMEWORK" -J "$GEN" -F "$T/app.ap_" --extra-packages "$extra"

cat > "$GEN/com/talrilix/app/BuildConfig.java" <<JAVA
package com.talrilix.app;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.talrilix.app";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
JAVA

echo "android_resource_apk=$(pwd)/$T/app.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
