# AARs to classes and aapt, which makes R; compiles R and the stub server for the tests.
set -e
t=$PWD/target; S=; P=
mkdir -p $t/classes $t/gen
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename $a .aar); mkdir -p $d; (cd $d && jar xf $a)
  [ -f $d/classes.jar ] && (cd $t/classes && jar xf $d/classes.jar)
  [ -d $d/res ] || continue
  find $d/res -name '*.xml' -exec sed -i 's/<id name=\("[^"]*"\) *\/>/<item type="id" name=\1\/>/g' {} +
  S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S --extra-packages ${P#:} \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/gen -F $t/app.ap_
javac -d $t/classes $(find $t/gen -name R.java)
javac -d $t/test-classes stubs/ApiServer.java
