#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after
# maven-dependency-plugin copied the AARs to target/aar (compile scope) and
# target/aar-test (test scope). It
#  1. explodes each AAR under target/exploded/,
#  2. unpacks its classes.jar (+ libs/*.jar) into target/classes, or
#     target/test-classes for test-scope AARs, which puts them on Maven's
#     compile and test class paths with no further configuration,
#  3. merges src/main/res with every AAR's res/ through Debian's aapt into
#     target/aapt/resources.ap_ and target/generated-sources/r/**/R.java
#     (an R class for the app and for every library whose R.txt is non-empty),
#  4. writes com/android/tools/test_config.properties for Robolectric.
# Usage: aapt.sh <basedir> <build directory> [minSdk targetSdk]
#   minSdk/targetSdk are written into the manifest only when it has no <uses-sdk>
#   (Gradle apps keep them in build.gradle); without them Robolectric guesses.
set -euo pipefail
BASE=$1
T=$2
MIN_SDK=${3:-16}
TARGET_SDK=${4:-28}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

# extract <zip> <dir> [entries...] with the JDK's jar tool (unzip as fallback)
extract() {
  local z; z=$(cd "$(dirname "$1")" && pwd)/$(basename "$1")
  mkdir -p "$2"
  if command -v jar >/dev/null; then (cd "$2" && jar xf "$z" "${@:3}")
  else unzip -qo "$z" "${@:3}" -d "$2"; fi
}

SRC_MANIFEST=$BASE/src/main/AndroidManifest.xml
OUT=$T/aapt
MANIFEST=$OUT/AndroidManifest.xml
mkdir -p "$OUT"
if [ ! -f "$MANIFEST" ] || [ "$SRC_MANIFEST" -nt "$MANIFEST" ] || [ "$0" -nt "$MANIFEST" ]; then
  if grep -q '<uses-sdk' "$SRC_MANIFEST"; then cp "$SRC_MANIFEST" "$MANIFEST"
  else perl -0pe 's#(<manifest\b[^>]*>)#$1\n    <uses-sdk android:minSdkVersion="'"$MIN_SDK"'" android:targetSdkVersion="'"$TARGET_SDK"'" />#' \
         "$SRC_MANIFEST" > "$MANIFEST"
  fi
fi
RES_ARGS=(-S "$BASE/src/main/res")
# the mobius SDK in this module reads its resources through an R class of its own package
PKGS=(cn.net.dalralor.mobius.ad)
for kind in aar aar-test; do
  [ -d "$T/$kind" ] || continue
  if [ $kind = aar ]; then CLS=$T/classes; else CLS=$T/test-classes; fi
  mkdir -p "$CLS"
  MARK=$CLS/.aar-classes      # goes away with the class folder, so a wiped folder is refilled
  for f in "$T/$kind"/*.aar; do
    [ -e "$f" ] || continue
    d=$T/exploded/$(basename "$f" .aar)
    if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
      rm -rf "$d"; extract "$f" "$d"; touch "$d/.done"
    fi
    if [ ! -f "$MARK" ] || [ "$d/.done" -nt "$MARK" ]; then
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && extract "$j" "$CLS"
      done
    fi
    [ $kind = aar ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
    # library code references only its own R class, and only if its R.txt lists something
    if [ -s "$d/R.txt" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      case " ${PKGS[*]} " in *" $p "*) ;; *) [ -n "$p" ] && PKGS+=("$p") ;; esac
    fi
  done
  rm -f "$CLS/META-INF/MANIFEST.MF"
  touch "$MARK"
done

GEN=$T/generated-sources/r
APK=$OUT/resources.ap_
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
# Re-run aapt only when an input changed, so unchanged R.java does not force a recompile.
if [ ! -f "$APK" ] || [ ! -d "$GEN" ] \
   || [ -n "$(find "$MANIFEST" "$BASE/src/main/res" "${ASSETS[@]:1}" "$T/exploded" "$0" -newer "$APK" -print -quit)" ]; then
  rm -rf "$GEN"; mkdir -p "$GEN" "$OUT"
  EXTRA=$(IFS=:; echo "${PKGS[*]}")
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$MANIFEST" "${RES_ARGS[@]}" "${ASSETS[@]}" \
    -I "$FRAMEWORK" -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} \
    -F "$APK.tmp"
  mv "$APK.tmp" "$APK"
fi

CFG=$T/test-classes/com/android/tools
mkdir -p "$CFG"
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
cat > "$CFG/test_config.properties" <<P
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
P
