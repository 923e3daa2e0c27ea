set -e
T=$(realpath -m ${1:-target}); rm -rf $T/flat $T/generated-sources/r; mkdir -p $T/flat $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
pk=""; libs=""
for f in $T/aar/*.aar; do mkdir -p ${f%.aar} && unzip -oq $f -d ${f%.aar}; done
for d in $T/aar/*/; do
  [ -f $d/classes.jar ] && unzip -oq $d/classes.jar -d $T/classes -x 'META-INF/*'
  case $d in *refresh-*) mkdir -p $d/jetified && unzip -oq $d/classes.jar -d $d/jetified -x 'META-INF/*' && java -cp "$T/tools/*" build-tools/Jetify.java $d/jetified && cp -r $d/jetified/. $T/classes/;; esac
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    n=$(basename $d); aapt2 compile --dir $d/res -o $T/flat/$n.zip; libs="$libs -R $T/flat/$n.zip"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); pk="$pk:$p"
  fi
done
# ids that the R files in src/main already hold keep their values
for f in src/main/java/androidx/cardview/R.java src/main/java/com/bin/david/form/R.java; do
  awk '/ class /{t=($5 ~ /^(attr|color|dimen|string|style)$/) ? $5 : ""} t && /static final int [A-Za-z_]+ = [0-9]+;/{n=$5; if(t=="style") gsub("_",".",n); printf "com.nordelor.juzhen.android:%s/%s = 0x%x\n", t, n, $7}' $f
done | sort -u > $T/stable-ids.txt
pk=$(echo "$pk" | tr ':' '\n' | grep -vx androidx.cardview | paste -sd:)
aapt2 compile --dir src/main/res -o $T/flat/app.zip
aapt2 link -o $T/resources.ap_ -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml --java $T/generated-sources/r --extra-packages ${pk#:} --stable-ids $T/stable-ids.txt --auto-add-overlay $libs $T/flat/app.zip
# the Manifest.java in src/main holds the permission names that aapt2 would generate again
rm -f $T/generated-sources/r/com/nordelor/juzhen/android/Manifest.java
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.nordelor.juzhen.android
P
