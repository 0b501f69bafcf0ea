#!/usr/bin/env bash
# Builds the app's R, each library's R and the resource table with Debian's aapt,
# and puts the classes of each unpacked AAR on the class path (<target>/classes).
set -euo pipefail
framework=$1 target=$2
aars=$target/aars
gen=$target/generated-sources/r
mkdir -p $target/classes "$gen" "$aars"
res=() packages=()
for aar in $target/aar-files/*.aar; do
  dir=$aars/$(basename "$aar" .aar)
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  if [ ! -f "$dir/.unpacked" ]; then
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ ! -f "$jar" ] || unzip -qqo "$jar" -d $target/classes
    done
    touch "$dir/.unpacked"
  fi
  # the old support library (beside SlidingUpPanelLayout) lends its classes; its resources clash with androidx's
  case $(basename "$dir") in com.android.support.*) continue ;; esac
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$package" ] && packages+=("$package")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J "$gen" -F $target/app.ap_ --extra-packages "$extra"
