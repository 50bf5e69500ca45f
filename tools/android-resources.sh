#!/usr/bin/env bash
# Called by pom.xml in generate-sources: unpacks the AARs (their classes go on the class path),
# runs aapt over src/main/res and every AAR's res, and writes Robolectric's test_config.properties.
# Arguments: target dir, R package, framework-res.apk.
set -euo pipefail
T=$1 RPKG=$2 FRAMEWORK=$3
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# unpack DIR CLASSES: each AAR once; classes.jar and libs/*.jar into CLASSES; aapt2-only value syntax
# rewritten for aapt1 (<id name/> items, format= on android: attrs in declare-styleable, @id/ of
# an id that a later layout declares).
unpack() {
  for a in "$1"/*/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}
    [ -d "$d" ] && continue
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -E -i \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  done
}
unpack "$T/aars" "$T/classes"
unpack "$T/test-aars" "$T/test-classes"

# The package that the app runs as is BuildConfig.APPLICATION_ID, as an applicationId is (also for
# ${applicationId} in the manifest); R stays in RPKG. Its version is BuildConfig's, as a build's
# versionCode and versionName are.
APPLICATION_ID=$(sed -n 's/.*APPLICATION_ID = "\(.*\)";.*/\1/p' src/main/java/net/sytador/common/BuildConfig.java)
VERSION_CODE=$(sed -n 's/.*VERSION_CODE = \([0-9]*\);.*/\1/p' src/main/java/net/sytador/common/BuildConfig.java)
VERSION_NAME=$(sed -n 's/.*VERSION_NAME = "\(.*\)";.*/\1/p' src/main/java/net/sytador/common/BuildConfig.java)
sed -e "s/package=\"$RPKG\"/package=\"$APPLICATION_ID\" android:versionCode=\"$VERSION_CODE\" android:versionName=\"$VERSION_NAME\"/" \
    -e "s/\${applicationId}/$APPLICATION_ID/g" src/main/AndroidManifest.xml > "$T/AndroidManifest.xml"

# The contents that AppInitializer installs on first run, as the raw zip it opens: each directory
# of src/main/contents becomes <dir>.zip beside contents_version.json in the zip. AppInitializer
# asks for "qshop_and_qstl<nation>.zip" in this package, which is "qshop_and_" and the last segment
# of APPLICATION_ID; ContentsUtils drops ".zip" to find the raw resource.
GEN_RES=$T/generated-res CONTENTS_ZIP_DIR=$T/contents-zip
rm -rf "$GEN_RES" "$CONTENTS_ZIP_DIR"; mkdir -p "$GEN_RES/raw" "$CONTENTS_ZIP_DIR"
for d in src/main/contents/*/; do
  jar cfM "$CONTENTS_ZIP_DIR/$(basename "$d").zip" -C "$d" .
done
cp src/main/contents/contents_version.json "$CONTENTS_ZIP_DIR/"
CONTENTS_NAME=qshop_and_${APPLICATION_ID##*.}
jar cfM "$GEN_RES/raw/${CONTENTS_NAME,,}.zip" -C "$CONTENTS_ZIP_DIR" .

RES=() PKGS=net.sytador.qlibrary
for d in "$T"/aars/*/*/; do
  [ -d "$d/res" ] || continue
  RES+=(-S "$d/res")
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$T/AndroidManifest.xml" \
  -S src/main/res -S "$GEN_RES" "${RES[@]}" -I "$FRAMEWORK" --custom-package "$RPKG" --extra-packages "$PKGS" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$T/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=$RPKG
PROPS
