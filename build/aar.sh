#!/bin/bash
# Unpacks each AAR copied by maven-dependency-plugin into the class path and runs Debian's aapt
# to make R for the app, for every AAR package and for com.cmcm.cmgame, plus target/resources.ap_.
# Usage: build/aar.sh <aar dir> <generated R dir> <target dir>
set -e
AARS="$1"; GEN="$2"; TARGET="$3"
EXPLODED="$TARGET/aar-exploded"
mkdir -p "$EXPLODED" "$GEN" "$TARGET/classes" "$TARGET/test-classes"
unpack() { # aar, classes dir
  local aar="$1" out="$2" dir="$EXPLODED/$(basename "$1" .aar)"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
  done
  return 0
}
RES_ARGS=(); PKGS=()
for aar in "$AARS"/*.aar; do
  unpack "$aar" "$TARGET/classes"
  dir="$EXPLODED/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES_ARGS+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
done
for aar in "$AARS"/test/*.aar; do
  [ -f "$aar" ] && unpack "$aar" "$TARGET/test-classes"
done
PKGS+=(com.cmcm.cmgame)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
STUB_RES=(); [ -d stubs/res ] && STUB_RES=(-S stubs/res)
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" "${STUB_RES[@]}" \
  "${ASSETS[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$GEN" --extra-packages "$EXTRA" \
  -F "$TARGET/resources.ap_"
