#!/usr/bin/env bash
# Android build steps Maven has no plugin for; run by exec-maven-plugin in generate-sources.
#  1. explode each AAR that maven-dependency-plugin copied to $AAR_DIR/{main,test}/*.aar
#  2. unzip its classes.jar and libs/*.jar into $CLASSES_DIR (test AARs: $TEST_CLASSES_DIR),
#     so they are on the compile and test class paths
#  3. aapt (Debian: apt-get install aapt android-framework-res): app res + every library res
#     (overlays) -> R.java for the app and for each library package, and the resource apk
#     that Robolectric loads (binary resources).
#  0. copy src/main/java less the files named in $EXCLUDED (one path under src/main/java a line,
#     # starts a comment) to $JAVA_SRC, the folder that kotlinc and javac compile
# Inputs (environment): AAR_DIR CLASSES_DIR TEST_CLASSES_DIR SRC_MAIN EXCLUDED JAVA_SRC R_DIR RES_APK
set -euo pipefail
: "${AAR_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}" "${SRC_MAIN:?}" "${EXCLUDED:?}" "${JAVA_SRC:?}" "${R_DIR:?}" "${RES_APK:?}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "android-prep: no aapt; apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: no $FRAMEWORK_RES; apt-get install android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "android-prep: no unzip; apt-get install unzip" >&2; exit 1; }

# 0
rm -rf "$JAVA_SRC"; mkdir -p "$JAVA_SRC"
cp -r "$SRC_MAIN/java/." "$JAVA_SRC/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$EXCLUDED" | while read -r f; do
  if [ -n "$f" ]; then rm -rf "${JAVA_SRC:?}/$f"; fi
done

exploded=$AAR_DIR/exploded
rm -rf "$exploded"

# 1 + 2
for scope in main test; do
  dest=$CLASSES_DIR; [ "$scope" = test ] && dest=$TEST_CLASSES_DIR
  mkdir -p "$dest"
  for aar in "$AAR_DIR/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    out=$exploded/$scope/$name
    mkdir -p "$out"
    unzip -qo "$aar" -d "$out"
    for jar in "$out/classes.jar" "$out"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi
    done
  done
  rm -f "$dest/META-INF/MANIFEST.MF"   # the jars' manifests are of no use in a class directory
done

# 3
args=(-S "$SRC_MAIN/res")          # app first: its values win over the libraries'
pkgs=()
for d in "$exploded"/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  # code of a library with a non-empty R.txt uses an R class in the library's own package
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
# assets: the app's, then each library's (aapt takes several -A)
for a in "$SRC_MAIN/assets" "$exploded"/main/*/assets; do
  if [ -d "$a" ] && [ -n "$(ls -A "$a")" ]; then args+=(-A "$a"); fi
done
extra=$( ((${#pkgs[@]})) && printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: - || true)

rm -rf "$R_DIR"; mkdir -p "$R_DIR" "$(dirname "$RES_APK")"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$SRC_MAIN/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$R_DIR" \
  -F "$RES_APK"
