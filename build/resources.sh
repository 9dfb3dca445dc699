#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar (main: the app's, test: Robolectric's), puts
# their classes beside the compiled ones, and makes R and the resources apk with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
T=target
res=()
pkgs=()
for kind in main test; do
  out=$T/classes
  if [ $kind = test ]; then out=$T/test-classes; fi
  mkdir -p $out
  for aar in $(find $T/aar/$kind -name '*.aar' | sort); do
    d=$T/aar-x/$kind/$(basename "$aar" .aar)
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d $out -x 'META-INF/*'; fi
    done
    if [ $kind = main ] && [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    if [ $kind = main ] && [ -s "$d/R.txt" ]; then
      pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
    fi
  done
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/app-resources.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
