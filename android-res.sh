#!/usr/bin/env bash
# Run by Maven (generate-sources) after maven-dependency-plugin listed every AAR in target/aars.txt.
# 1. unpacks each AAR into target/aar/ and puts its classes.jar (and libs/*.jar) into target/classes,
#    which Maven puts on the compile and test class paths;
# 2. compiles src/main/res (and src/main/assets) plus every AAR's res/ with aapt into
#    target/generated-sources/r (R.java for the app and for each library that has resources)
#    and target/app.ap_ (the binary resources Robolectric loads, see test_config.properties).
# Needs: apt-get install -y aapt android-framework-res unzip
set -euo pipefail
cd "$(dirname "$0")"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "android-res.sh: $tool missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

T=target
mkdir -p "$T/classes" "$T/generated-sources/r"
res=(-S src/main/res)   # the app's res first: it wins over the libraries' (overlays)
pkgs=(com.cssq.ad)      # R classes wanted besides the manifest package's
rm -rf "$T/aar"
IFS=: read -r -a aars < "$T/aars.txt" || true   # one line, no newline at its end
i=0
for aar in "${aars[@]}"; do
  i=$((i + 1))
  d="$T/aar/$i-$(basename "$aar" .aar)"
  mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    # keep META-INF/*.kotlin_module: kotlinc needs them to see top-level functions
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes" -x META-INF/MANIFEST.MF; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt (v1) reads neither <id name=".."/> nor a format on an android: attr in a styleable.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
      -e 's|<attr name="\(android:[^"]*\)" format="[^"]*"|<attr name="\1"|g' {} +
    res+=(-S "$d/res")
  fi
  # A library whose R.txt lists anything reads its own R class at run time.
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$T/app.ap_"
