#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path and
# compiles src/main/res with every AAR's res/ through Debian's aapt (API 29 framework) into R.java
# and target/resources.ap_, the binary resources that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
aar_dir=$target/aar
ids_dir=$target/aar-ids/res
rm -rf "$aar_dir" "$target/aar-ids" "$target/generated-sources/r"
mkdir -p "$aar_dir" "$ids_dir/values" "$target/generated-sources/r" "$target/classes" "$target/test-classes"

unpack() { # aar, directory whose classes receive its code
    local name; name=$(basename "$1" .aar)
    mkdir -p "$aar_dir/$name"
    unzip -q -o "$1" -d "$aar_dir/$name"
    for jar in "$aar_dir/$name/classes.jar" "$aar_dir/$name"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    return 0
}
for aar in "$target"/aars/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aars/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-classes"; done

res_args=() packages=() ids=()
for dir in "$aar_dir"/*/; do
    [ -d "$dir/res" ] || continue
    # aapt 1 rejects <id name=".."/> and a format on a re-declared android: attribute
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
    res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        ids+=($(awk '$2 == "id" { print $3 }' "$dir/R.txt"))
    fi
done
# layouts of some AARs use an id before the file that declares it
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    printf '%s\n' "${ids[@]}" | sort -u | sed 's#.*#    <item type="id" name="&"/>#'
    echo '</resources>'
} > "$ids_dir/values/aar_ids.xml"

extra=$(printf '%s\n' "${packages[@]}" com.fenneza.vellaza com.vellaza.appcore pl.obsavo.android | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    --min-sdk-version 21 --target-sdk-version 34 \
    -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res_args[@]}" -S "$ids_dir" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.vellaza.volcanoes
EOF
