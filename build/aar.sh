#!/usr/bin/env bash
# Maven puts no AAR on a class path. This unpacks each AAR that maven-dependency-plugin copied to
# target/aar, puts its classes into target/classes, and runs Debian's aapt on the app's resources and
# the AARs' to make R (compiled into target/classes as well) and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/../target"
res=()
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d classes; fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
rm -rf generated-sources/r
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.apk \
    --extra-packages android.support.v7.appcompat:android.support.compat
javac -nowarn -d classes $(find generated-sources/r -name R.java)
