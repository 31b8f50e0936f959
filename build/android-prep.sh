#!/usr/bin/env bash
# Runs from Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin:build-classpath
# has written the resolved AAR files (transitive ones included) to target/aar/{main,test}.txt.
#  1. unpacks each AAR (classes.jar, libs/*.jar, res/, AndroidManifest.xml, R.txt) into target/aar/<name>/
#  2. puts main AAR classes into target/classes and test-only AAR classes into target/test-classes (both
#     emptied first on every build)
#     (every Maven plugin has those directories on its class path; Maven puts no AAR on one)
#  3. runs aapt (v1, Debian) over src/main/res + every AAR's res: R.java for the app package and for
#     every AAR package that has resources (same ids), and the resource package target/<name>.ap_
#  4. writes com/android/tools/test_config.properties for Robolectric into target/test-classes
#  5. links the first commit's sources that compile (src/main/java less build/excluded-sources.txt)
#     into target/sources, the source root the compilers read
# ARouter 1.5.2 names the support library (its route processor the v4 Fragment, its API ActivityCompat): as an
# Android build does, Jetifier (build/Jetify.java) points both at androidx — arouter-api's classes.jar when it is
# unpacked, and the route processor (copied to target/jetifier by maven-dependency-plugin) for kapt.
# Usage: android-prep.sh <basedir> <target dir> <app package> <resource apk name> <own R packages, a:b:c> <Jetifier's class path>
set -euo pipefail
BASE=$1 T=$2 PKG=$3 APK=$T/$4 OWN_PACKAGES=${5:-} JETIFIER_CP=${6:-}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# unzip (Debian package unzip) is much faster than starting the JDK's jar tool ~80 times; either works.
if command -v unzip >/dev/null; then extract() { unzip -q -o "$1"; }
else extract() { "${JAVA_HOME:+$JAVA_HOME/bin/}jar" xf "$1"; }; fi
command -v "$AAPT" >/dev/null || { echo "android-prep: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }
jetify() { "${JAVA_HOME:+$JAVA_HOME/bin/}java" -cp "$JETIFIER_CP" "$BASE/build/Jetify.java" "$@"; } # <in> <out>...

unpack() { # <aar> <dir for classes>  -> echoes the AAR's directory
  local aar=$1 classes=$2 d
  d=$T/aar/$(basename "$(dirname "$(dirname "$(dirname "$aar")")")").$(basename "$aar" .aar)  # e.g. core.core-1.6.0
  if [ ! -f "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && extract "$aar")
    # aapt v1 predates two things newer AARs' values.xml contain (written by aapt2):
    #  <id name="x"/> (v1 knows only <item type="id" name="x"/>), and a format on a framework attr
    #  inside a styleable (<attr format="dimension" name="android:translationX"/>: "already been defined"),
    #  and ids named before their layout declares them.
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
      # aapt2 lets a layout name an id defined further down (@id/x); v1 wants it declared (@+id/x)
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
    fi
    case $aar in */arouter-api-*.aar)
      mv "$d/classes.jar" "$d/support-classes.jar" && jetify "$d/support-classes.jar" "$d/classes.jar" && rm "$d/support-classes.jar" ;;
    esac
    touch "$d/.unpacked"
  fi
  mkdir -p "$classes"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$classes" && extract "$j" && rm -f META-INF/MANIFEST.MF); fi
  done
  echo "$d"
}

# A changed AAR set (new versions) leaves stale unpacked AARs behind: start afresh.
lists=$T/aar/.lists
if [ -f "$lists" ] && ! cat "$T/aar/main.txt" "$T/aar/test.txt" | cmp -s - "$lists"; then
  echo "android-prep: the AAR set changed: re-unpacking"
  find "$T/aar" -mindepth 1 -maxdepth 1 -type d -exec rm -rf {} +
fi
# The class directories start afresh on every build, so no class of a source since left out (or of an old AAR)
# stays behind for the compilers to find; kapt's route tables are made afresh too.
rm -rf "$T/classes" "$T/test-classes" "$T/generated-sources/kapt" "$T/kaptStubs"
cat "$T/aar/main.txt" "$T/aar/test.txt" > "$lists"

c=$T/jetifier/arouter-compiler-1.5.2
[ "$c-jetified.jar" -nt "$c.jar" ] || jetify "$c.jar" "$c-jetified.jar"

res_args=() packages=()
# build-classpath lists artifacts in resolution order (a library before its dependencies): aapt's
# first -S wins, so the app's res comes first, then the AARs in that order.
for aar in $(tr ':' ' ' < "$T/aar/main.txt"); do
  d=$(unpack "$aar" "$T/classes")
  if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    if [ -n "$p" ]; then packages+=("$p"); fi
  fi
done
for aar in $(tr ':' ' ' < "$T/aar/test.txt"); do
  unpack "$aar" "$T/test-classes" >/dev/null
done

gen=$T/generated-sources/aapt
rm -rf "$gen"; mkdir -p "$gen"
assets=(); if [ -d "$BASE/src/main/assets" ]; then assets=(-A "$BASE/src/main/assets"); fi
if [ -n "$OWN_PACKAGES" ]; then IFS=: read -r -a own <<< "$OWN_PACKAGES"; packages+=("${own[@]}"); fi
extra=(); if [ ${#packages[@]} -gt 0 ]; then extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")"); fi
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK_RES" \
  -S "$BASE/src/main/res" "${res_args[@]}" "${assets[@]}" "${extra[@]}" \
  -J "$gen" -F "$APK"

mkdir -p "$T/test-classes/com/android/tools"
{
  echo "android_resource_apk=$APK"
  echo "android_merged_manifest=$BASE/src/main/AndroidManifest.xml"
  echo "android_custom_package=$PKG"
  if [ -d "$BASE/src/main/assets" ]; then echo "android_merged_assets=$BASE/src/main/assets"; fi
} > "$T/test-classes/com/android/tools/test_config.properties"
echo "android-prep: $(( ${#res_args[@]} / 2 )) AAR res dirs, R.java for $PKG + ${#packages[@]} library packages, resources in $APK"

src=$T/sources
rm -rf "$src"; mkdir -p "$src"
(cd "$BASE/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) \
  | grep -vxF -f <(grep -v '^#' "$BASE/build/excluded-sources.txt" | sed 's#^src/main/java/##' | grep .) \
  | while IFS= read -r f; do mkdir -p "$src/$(dirname "$f")"; ln "$BASE/src/main/java/$f" "$src/$f"; done
echo "android-prep: $(find "$src" -type f | wc -l) sources in $src ($(grep -vc '^#' "$BASE/build/excluded-sources.txt") left out)"
