#!/usr/bin/env bash
# aars.sh AAR_FILES_DIR EXPLODED_DIR CLASSES_DIR  - called by maven-antrun-plugin at initialize.
# Explodes each .aar into EXPLODED_DIR/<groupId.artifactId-version>/ (classes.jar, libs/, res/,
# AndroidManifest.xml, R.txt, ...) and unzips its classes.jar and libs/*.jar into CLASSES_DIR,
# which javac (target/classes) or surefire (target/test-classes) then have on their class path.
# Does nothing when the set of AARs is unchanged; when it changed, CLASSES_DIR is wiped first so
# that no class of an old version survives and the compiler rebuilds the module's own classes.
set -euo pipefail
src=$1 out=$2 classes=$3
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
shopt -s nullglob

stamp=$(cd "$src" 2>/dev/null && ls -l --time-style=+ -- *.aar 2>/dev/null | awk '{print $5, $NF}' | md5sum | cut -d' ' -f1 || true)
if [ -d "$out" ] && [ -f "$out/.stamp" ] && [ "$(cat "$out/.stamp")" = "$stamp" ] && [ -d "$classes" ]; then
  echo "aars.sh: AARs in $src unchanged"
  exit 0
fi

rm -rf "$out" "$classes"; mkdir -p "$out" "$classes"
n=0
for aar in "$src"/*.aar; do
  d="$out/$(basename "$aar" .aar)"
  mkdir -p "$d"
  unzip -qqo "$aar" -d "$d"
  rm -rf "$d/jni"                       # native .so files: of no use on the JVM
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    unzip -qqo "$j" -d "$classes"
  done
  n=$((n+1))
done
# signature files and multi-release/module descriptors must not end up in a class directory
rm -rf "$classes"/META-INF/*.SF "$classes"/META-INF/*.RSA "$classes"/META-INF/*.DSA \
       "$classes"/META-INF/versions "$classes"/module-info.class
echo "$stamp" > "$out/.stamp"
echo "aars.sh: $n AARs from $src -> $classes"
