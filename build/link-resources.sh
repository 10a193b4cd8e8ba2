#!/usr/bin/env bash
# Puts the AARs (copied to target/aar by maven-dependency-plugin) to use: their classes go to
# target/classes, and aapt links the app's res/ with theirs into target/resources.ap_ and writes R
# for the app and for every library package. Usage: build/link-resources.sh <framework-res.apk>
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/generated-sources/r
if [ ! -e $t/aar/.prepared ]; then
  for aar in $t/aar/*.aar; do unzip -qo "$aar" -d "${aar%.aar}"; done
  for jar in $t/aar/*/classes.jar $t/aar/*/libs/*.jar; do
    [ -e "$jar" ] && unzip -qqo "$jar" -d $t/classes
  done
  # aapt v1 does not take three forms that aapt2-era AARs use: rewrite the unpacked copies only.
  find $t/aar/*/res -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find $t/aar/*/res -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  touch $t/aar/.prepared
fi
args=() packages=()
for dir in $t/aar/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I "$1" -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
