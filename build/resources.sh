#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into <build dir>/aars onto the class path, and makes the resources apk
# (assets inside) and the androidx R classes with Debian's aapt.
set -euo pipefail
out=$1
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/aar" "$out/compat-res/values"
res_args=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar/$name"
  if [ ! -e "$dir/.done" ]; then
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$out/classes"
    done
    if [ -d "$dir/res" ]; then
      # aapt 1 reads neither aapt2's <id name=".."/> nor the API 31 attr android:lStar
      find "$dir/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#android:lStar#android_lStar#g' {} +
    fi
    touch "$dir/.done"
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
cat > "$out/compat-res/values/compat.xml" <<'XML'
<?xml version="1.0" encoding="utf-8"?>
<resources>
    <attr name="android_lStar" format="float"/>
</resources>
XML
gen="$out/aapt-gen"
rm -rf "$gen" "$out/generated-sources/aapt"
mkdir -p "$gen" "$out/generated-sources/aapt"
aapt package -f -m --auto-add-overlay --non-constant-id --min-sdk-version 21 --target-sdk-version 34 \
  --extra-packages androidx.core:androidx.fragment:androidx.activity:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate:androidx.startup \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" -S "$out/compat-res" \
  -A "$root/src/main/assets" -I "$framework" -J "$gen" -F "$out/resources.apk"
# the app's own R classes are the committed ones: only the androidx ones are compiled from here
(cd "$gen" && find androidx -name R.java -exec cp --parents {} "$out/generated-sources/aapt/" \;)
