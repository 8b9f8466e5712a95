#!/usr/bin/env bash
# aapt.sh - called by maven-antrun-plugin at generate-sources.
# Makes R.java for the app package, the extra packages and every AAR package that has resources
# (all with the same ids), and the binary resource apk (.ap_) that Robolectric loads.
# Inputs (environment): AAPT FRAMEWORK_RES APP_PACKAGE EXTRA_PACKAGES MANIFEST APP_RES APP_ASSETS
#                       JAR_ASSETS (the assets/ that plain jars carry, unpacked by the pom)
#                       AARS (exploded AARs, from aars.sh) GEN (R.java output root) APK (output)
set -euo pipefail
: "${AAPT:=aapt}" "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
: "${APP_PACKAGE:?}" "${MANIFEST:?}" "${APP_RES:?}" "${AARS:?}" "${GEN:?}" "${APK:?}"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install android-framework-res" >&2; exit 1; }

# aapt (v1, Android 10) cannot read a few things that aapt2-built AARs contain. Fix the exploded
# copies in place (they are rebuilt by aars.sh on every build):
#  - <id name="x"/>                               -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#  - <attr name="android:foo" format="..."/> in a declare-styleable: drop format ("Attribute android:foo has already been defined")
#  - forward references "@id/x" in layouts etc.   -> "@+id/x"                     ("No resource found that matches the given name")
find "$AARS" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
find "$AARS" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'

# The app's res first: with several -S, aapt takes the first match (left to right) and treats the
# others as overlays, so --auto-add-overlay is needed for resources that only a library has.
res_args=(-S "$APP_RES")
pkgs=()
[ -n "${EXTRA_PACKAGES:-}" ] && pkgs+=(${EXTRA_PACKAGES//:/ })
for d in $(ls -d "$AARS"/*/ 2>/dev/null | sort); do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  # a library's classes refer to <its package>.R whenever its R.txt is not empty
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$APP_PACKAGE" | sort -u | paste -sd: -)
asset_args=()
[ -n "${APP_ASSETS:-}" ] && [ -d "$APP_ASSETS" ] && asset_args=(-A "$APP_ASSETS")
[ -n "${JAR_ASSETS:-}" ] && [ -d "$JAR_ASSETS" ] && asset_args+=(-A "$JAR_ASSETS")

# Generate into a scratch folder, then touch only the R.java files whose content changed, so that
# maven-compiler-plugin's stale-source check does not recompile everything on every build.
tmp="$GEN.tmp"
rm -rf "$tmp"; mkdir -p "$tmp" "$GEN" "$(dirname "$APK")"
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$tmp" --custom-package "$APP_PACKAGE" --extra-packages "$extra" \
  -F "$APK"
set +x
# Drop aapt's javadoc from the generated R.java files (here 91 MB -> 16 MB of source; javac 8 s -> 3.5 s).
find "$tmp" -name R.java -print0 | xargs -0 -r -n 8 -P 4 perl -0pi -e 's#/\*.*?\*/##gs; s#\n\s*\n#\n#g'
changed=0
while IFS= read -r -d '' f; do
  rel=${f#"$tmp"/}
  if ! cmp -s "$f" "$GEN/$rel"; then mkdir -p "$(dirname "$GEN/$rel")"; cp "$f" "$GEN/$rel"; changed=$((changed+1)); fi
done < <(find "$tmp" -name R.java -print0)
while IFS= read -r -d '' f; do
  rel=${f#"$GEN"/}; [ -f "$tmp/$rel" ] || { rm -f "$f"; changed=$((changed+1)); }
done < <(find "$GEN" -name R.java -print0)
rm -rf "$tmp"
echo "aapt.sh: $(find "$GEN" -name R.java | wc -l) R.java files ($changed changed), $(du -h "$APK" | cut -f1) $APK"
