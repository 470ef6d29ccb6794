#!/usr/bin/env bash
# Called by pom.xml at generate-sources: unpacks the AARs in target/aar, puts their classes into target/classes,
# links the app's and the libraries' resources with Debian's aapt into one table (so every R agrees with it),
# and tells Robolectric where that table is.
set -euo pipefail
t=target fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $fw ] || { echo "missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
rm -rf $t/aar-unpacked $t/generated-sources/r
mkdir -p $t/aar-unpacked $t/classes $t/android $t/generated-sources/r $t/test-classes/com/android/tools
res=() pkgs=()
for a in $t/aar/*.aar; do
  d=$t/aar-unpacked/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# lossless rewrites of aapt2 syntax that aapt1 does not read
find $t/aar-unpacked -path '*/res/*' -name '*.xml' -exec sed -i -E \
  -e 's/<id name="([^"]+)"\s*\/>/<item type="id" name="\1"\/>/g' \
  -e 's/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="\1"/g' \
  -e 's/="@id\//="@+id\//g' \
  -e 's/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item name="\1" type="dimen" format="fraction">\2<\/item>/g' {} +
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I $fw -J $t/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/android/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=ru.victoria.app.android\n' \
  "$PWD/$t/android/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
