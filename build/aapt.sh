#!/bin/bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aars, puts their classes into target/classes (the test
# monitor's into target/test-classes), makes their resources readable by Debian's aapt (v1), and
# runs aapt over src/main/res and them. Out: the R classes under target/generated-sources/r
# (the app's as app.R), target/resources.ap_, and Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=${1:-$base/target}
aars=$target/aars
work=$target/aar
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$gen"
rm -rf "$work" "$gen"/*
mkdir -p "$work"

unpack_classes() { # aar, classes folder
    local dir=$work/$(basename "$1" .aar)
    mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
    rm -rf "$2/META-INF"
}

for aar in "$aars"/test/*.aar; do unpack_classes "$aar" "$target/test-classes"; done

res_args=()
packages=()
for aar in "$aars"/*.aar; do
    unpack_classes "$aar" "$target/classes"
    dir=$work/$(basename "$aar" .aar)
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
    [ -d "$dir/res" ] || continue
    res_args+=(-S "$dir/res")
    # aapt v1 rejects some of the syntax that newer AARs ship; rewrite the unpacked copies.
    find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
        s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
        s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;
        s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item type="dimen" name="$1">$2</item>}g;
    '
    find "$dir/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i 's/"@id\//"@+id\//g'
    find "$dir/res" -path '*/color*/*.xml' -print0 | xargs -0 -r sed -i 's/ android:lStar="[^"]*"//g; s/ app:lStar="[^"]*"//g'
done

# material defines <macro>s that aapt v1 does not know: inline each at its @macro/ uses.
macros=$(cat "$work"/*/res/values/values.xml | perl -ne 'print "$1\t$2\n" while m{<macro name="([^"]+)">([^<]*)</macro>}g')
if [ -n "$macros" ]; then
    echo "$macros" > "$work/macros.tsv"
    find "$work" -path '*/res/*.xml' -print0 | xargs -0 -r perl -0pi -e '
        BEGIN { local $/ = "\n"; open my $f, "<", "'"$work"'/macros.tsv"; while (<$f>) { chomp; my ($k, $v) = split /\t/; $m{$k} = $v } }
        s{\s*<macro name="[^"]+">[^<]*</macro>}{}g;
        1 while s{\@macro/([A-Za-z0-9_.]+)}{$m{$1}}g;
    '
fi

manifest=$base/src/main/AndroidManifest.xml
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --max-res-version 29 \
    -M "$manifest" -I "$framework" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" \
    --custom-package app --extra-packages "$extra" \
    -J "$gen" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=app
EOF
