#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) in the project base directory, with the build folder as $1:
# 1. unzip each AAR that maven-dependency-plugin copied to target/aar/<scope>/
# 2. put the AARs' classes.jar and libs/*.jar on the class path: compile/runtime ones
#    into target/classes, test ones into target/test-classes
# 3. compile the app's res and every compile/runtime AAR's res in one aapt v1 run:
#    R.java for the app and for each library package, and target/resources.ap_
# 4. write com/android/tools/test_config.properties for Robolectric
set -euo pipefail
T=${1:-target} A=$T/aar GEN=$T/generated-sources/aapt
for f in $A/*/*.aar; do rm -rf "${f%.aar}"; unzip -qo "$f" -d "${f%.aar}"; done
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aapt-ids/values $GEN
for j in $A/*/*/classes.jar $A/*/*/libs/*.jar; do
  [ -f "$j" ] || continue
  case $j in $A/test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  unzip -qo "$j" -d $out
done
# jetify: rewrite android.support references of old AARs (com.android.support:* is not served)
[ -f Jetify.java ] && java -cp "$(ls $T/tools/*.jar | paste -sd: -)" Jetify.java $T/classes
RES=(src/main/res) PKGS=()
[ -d stubs/res ] && RES+=(stubs/res)
for d in $A/compile/* $A/runtime/*; do
  [ -d "$d" ] || continue
  [ -d "$d/res" ] && RES+=("$d/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# aapt v1 rejects @id/x written before its @+id/x, and <public type="id"> of an id made
# only by @+id: declare every id that any XML names, as a last, lowest-priority res dir
{ echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_]+' "${RES[@]}" | sed 's#.*/##' | sort -u |
    sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > $T/aapt-ids/values/ids.xml
RES+=($T/aapt-ids)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml $(printf -- '-S %s ' "${RES[@]}") \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $GEN --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)" \
  -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=id.prinevik.android.youtubert
PROPS
