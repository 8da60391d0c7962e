#!/bin/sh
# Build step (run by exec-maven-plugin in generate-sources): puts the classes of the AAR dependencies into
# target/classes, makes R (com.yy.mobile.plugin.livebasebiz.R, the same as com.yy.mobile.livebizwrapper.R, and the AARs'
# own R classes) from src/main/res with Debian's aapt, packs src/main/assets, and writes Robolectric's test_config.properties.
set -e
B=$1; T=$2; FW=$3
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
PKGS=com.yy.mobile.livebizwrapper; RES=""
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  unzip -q -o "$a" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -q -o "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -q -o "$j" -d "$T/classes"; done
  if [ -d "$d/res" ]; then
    # Debian's aapt is v1 at API 29: turn aapt2-only forms into ones it reads.
    sed -i -e 's#<id name=#<item type="id" name=#g' \
           -e 's#\(<attr name="android:[A-Za-z_]*"\) format="[^"]*"#\1#g' \
           -e 's#<attr format="[^"]*" \(name="android:[A-Za-z_]*"\)#<attr \1#g' \
           -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' \
           -e 's#"?android:attr/lStar"#"?attr/android_lStar"#g' -e 's#android:lStar=#app:android_lStar=#g' \
           "$d"/res/values*/*.xml 2>/dev/null || true
    RES="$RES -S $d/res"
  fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$p"
  fi
done
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" $RES -A "$B/src/main/assets" -I "$FW" \
  -J "$T/generated-sources/r" --extra-packages "$PKGS" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.yy.mobile.plugin.livebasebiz
P
