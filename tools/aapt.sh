#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aars (classes into the class path, res for aapt),
# then makes R (com.mitevia and the libraries' packages) and target/resources.ap_ with aapt.
set -e
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res=()
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$a" classes.jar 'res/*' -d "$d" >/dev/null 2>&1 || true
  # androidx.test comes with Robolectric: test class path only
  case $d in */androidx.*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d "$out"
  [ ! -d "$d/res" ] || res+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --custom-package com.mitevia \
  --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
