#!/usr/bin/env bash
# Android build step for plain Maven (run by exec-maven-plugin in generate-sources):
# unpacks the AARs that copy-dependencies left in target/aars, puts their classes on the
# class paths, and generates R for the app's packages with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES=com.obvadex.game:com.obvadex.base:com.obvadex.dialog:com.obvadex.login:com.obvadex.mine:com.dn.sdk

# $1: folder of AARs, $2: where their classes go
unpack() {
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    local name d
    name=$(basename "$aar" .aar)
    d=$T/aar/$name
    if [ ! -d "$d" ]; then
      mkdir -p "$d"
      unzip -q -o "$aar" -d "$d"
      # aapt v1 reads neither <id name=".."/> nor format= on android: attrs
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
          -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      fi
    fi
    if [ ! -f "$2/.aar-$name" ]; then
      for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
      done
      touch "$2/.aar-$name"
    fi
  done
}

unpack $T/aars/main $T/classes
unpack $T/aars/test $T/test-classes

# A framework extension declaring android:lStar (API 31), unknown to Debian's framework-res.
EXT=$T/fwext.apk
if [ ! -f $EXT ]; then
  mkdir -p $T/fwext/res/values
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $T/fwext/AndroidManifest.xml
  cat > $T/fwext/res/values/attrs.xml <<'XML'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
  aapt package -f -x -M $T/fwext/AndroidManifest.xml -S $T/fwext/res -I $FRAMEWORK -F $EXT
fi

# R for the app and for every AAR that has resources
res_args=(-S src/main/res)
packages=$APP_PACKAGES
for d in $T/aar/*/; do
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    res_args+=(-S "$d/res")
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
done
stamp=$T/resources.ap_
if [ ! -f $stamp ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml $T/aar -newer $stamp -print -quit)" ]; then
  rm -rf $T/generated-sources/r $stamp
  mkdir -p $T/generated-sources/r
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -I $FRAMEWORK -I $EXT --extra-packages "$packages" \
    -J $T/generated-sources/r -F $stamp 2>&1 | grep -v 'ResourceType W\|^\s*$' || true
  [ -f $stamp ] || { echo "aapt failed" >&2; exit 1; }
  touch $stamp
fi

# Robolectric's binary resource mode
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$stamp
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.obvadex.main
PROPS
