#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (classes into target/classes, or target/test-classes
# for the test libraries) and runs Debian's aapt over the app's and the AARs' resources: R sources in
# target/generated-sources/r, the resource package (manifest, resources, assets) in target/resources.ap_.
set -eu
cd target/aar
res=() packages=()
for aar in *.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    case $dir in
        monitor|espresso*) out=../test-classes ;;
        *) out=../classes ;;
    esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
mkdir -p ../generated-sources/r
(IFS=:; aapt package -f -m --auto-add-overlay -M ../../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../../src/main/res "${res[@]}" \
    -A ../../src/main/assets --extra-packages "${packages[*]}" \
    -J ../generated-sources/r -F ../resources.ap_)
