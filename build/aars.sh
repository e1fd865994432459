#!/usr/bin/env bash
# Run by Maven at generate-sources. Maven puts no AAR on a class path, so this unpacks each AAR
# that the dependency plugin copied: classes.jar and libs/*.jar go into target/classes (test-only
# AARs into target/test-classes), and each res/ joins aapt's -S list. The support library (support-*),
# which swipy and hellocharts call, brings its classes only: its resources clash with androidx's. Debian's aapt 1 then makes
# R for the app, for every AAR package that has resources, and for the applet packages.
set -euo pipefail
T=target
rm -rf "$T/aars" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=()
[ -d src/main/res ] && res+=(-S src/main/res)
pkgs=(com.syvonix.lib.applet com.syvonix.mop.plugins)
unpack() { # aar, class folder, with resources (1/0)
  local n d j p
  n=$(basename "$1" .aar); d="$T/aars/$n"
  unzip -qo "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'; done
  if [ "$3" = 1 ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
    pkgs+=("$p")
  fi
  return 0
}
for aar in "$T"/aar-files/*.aar; do
  case "$(basename "$aar")" in support-*) unpack "$aar" "$T/classes" 0 ;; *) unpack "$aar" "$T/classes" 1 ;; esac
done
for aar in "$T"/aar-test/*.aar; do
  [ -f "$T/aar-files/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes" 0
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -A src/main/assets "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
