# Unpacks the AARs onto the class path and makes R and the resource APK with Debian's aapt.
set -e
cd target && mkdir -p aar generated-sources/r test-classes/com/android/tools
for a in aars/*.aar; do
    d=aar/$(basename $a .aar)
    unzip -qo $a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d classes; done
    if [ -d $d/res/values ]; then
        sed -i 's/<id name=/<item type="id" name=/' $d/res/values*/*.xml
        res="$res -S $d/res"
    fi
done
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/*/AndroidManifest.xml | paste -sd:)
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r --extra-packages $pkgs -F resources.ap_
javac -nowarn -d classes $(find generated-sources/r -name R.java)
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$(realpath ../src/main/AndroidManifest.xml)
android_resource_apk=$(realpath resources.ap_)
android_custom_package=com.calvafen.game
END
