#!/usr/bin/env bash
# Does in the Maven build what the Android plugin would: unpacks the AARs onto the class path,
# links the app's resources with theirs through aapt (R classes and the resource apk that
# Robolectric reads), and builds the native library with gcc. Argument: the JDK home.
set -euo pipefail
java_home="$1"
t=target
rm -rf $t/aar-unpacked $t/generated-sources/r $t/generated-sources/app-r $t/assets
mkdir -p $t/aar-unpacked $t/classes $t/test-aar-classes $t/generated-sources/r $t/generated-sources/app-r $t/assets $t/native

res_args=()
packages=""
unpack() { # aar, classes dir
  local dir=$t/aar-unpacked/$(basename "$1" .aar)
  unzip -qo "$1" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2" ; done
  true
}
for aar in $t/aars/*.aar; do
  dir=$t/aar-unpacked/$(basename "$aar" .aar)
  unpack "$aar" $t/classes
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." $t/assets/
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  packages="${packages:+$packages:}$pkg"
done
for aar in $t/test-aars/*.aar; do [ -f "$aar" ] && unpack "$aar" $t/test-aar-classes; done
[ -d src/main/assets ] && cp -r src/main/assets/. $t/assets/

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A $t/assets -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$packages" -F $t/app.ap_
# The checked-in R.java keeps its place and is excluded from javac; aapt's R for the app sits at the
# top of its own source folder.
mv $t/generated-sources/r/com/daltaren/videocall/R.java $t/generated-sources/app-r/R.java

gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" -o $t/native/libnative-lib.so src/main/c/native-lib.c
