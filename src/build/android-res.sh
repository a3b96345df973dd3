#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources, cwd = project dir, $1 = compile class path)
# after maven-dependency-plugin copied every AAR of the pom to target/aar/*.aar.
set -euo pipefail
T=target A=target/aar
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}   # Debian: android-framework-res (API 29)
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
ANDROID_ALL=$(tr ':' '\n' <<<"$1" | grep -m1 '/android-all-')

# 0. The sources to compile: src/main/java and stubs/main as links, less the files on the README's
#    left-out list (lines "- `path` ..." between the left-out markers; paths relative to src/main/java).
rm -rf $T/selected-src && mkdir -p $T/selected-src
cp -rs "$PWD/src/main/java/." $T/selected-src/
[ -d stubs/main ] && cp -rs "$PWD/stubs/main/." $T/selected-src/
sed -n '/<!-- BEGIN left-out -->/,/<!-- END left-out -->/s/^- `\([^`]*\)`.*/\1/p' README.md |
  while IFS= read -r f; do rm -f "$T/selected-src/$f"; done
# Room's annotation processor (kapt) reads only the sources that use Room.
rm -rf $T/kapt-src && mkdir -p $T/kapt-src
(cd $T/selected-src && grep -Rl --include='*.kt' --include='*.java' '^import androidx\.room\.' . || true) |
  while IFS= read -r f; do mkdir -p "$T/kapt-src/$(dirname "$f")"; ln -s "$(readlink -f "$T/selected-src/$f")" "$T/kapt-src/$f"; done

# 1. Unpack each AAR; its classes go to target/classes, which is on every compile and test class path.
#    (AARs of an older version stay in target/aar: run `mvn clean` after changing dependency versions.)
res=() pkgs=()
rm -rf $T/classes && mkdir -p $T/classes   # no class of a file left out since the last build may stay
for aar in $A/*.aar; do
  d=${aar%.aar}
  if [ ! -d $d ]; then
    unzip -qo $aar 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt -d $d 2>/dev/null || true
    # aapt2 syntax that Debian's aapt (v1) rejects: <id name="x"/>
    [ -d $d/res ] && find $d/res -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)" ?/>#<item type="id" name="\1"/>#g' {} +
    # aapt2 takes ids that are declared further down; aapt takes them as @+id
    [ -d $d/res ] && find $d/res -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    # more aapt2-only forms: <macro> (inlined where @macro/ is used), android: attrs given a format again,
    # fractions written as dimens
    if [ -d $d/res ] && grep -rqE '<macro |<attr format="[^"]*" name="android:|%</dimen>' $d/res; then
      perl -0777 -i -e 'local $/; my %m; my %t; for my $f (@ARGV) { open my $h, "<", $f; $t{$f} = <$h>;
          $m{$1} = $2 while $t{$f} =~ m#<macro name="([^"]+)">([^<]*)</macro>#g }
        for my $f (@ARGV) { my $s = $t{$f}; $s =~ s#\s*<macro name="[^"]+">[^<]*</macro>##g;
          $s =~ s#\@macro/([\w.]+)#$m{$1} // "\@macro/$1"#ge; $s =~ s#<attr format="[^"]*" name="android:#<attr name="android:#g;
          $s =~ s#<dimen name="([^"]+)">([^<]*%)</dimen>#<item name="$1" type="dimen" format="fraction">$2</item>#g;
          open my $h, ">", $f; print $h $s }' $(find $d/res -name '*.xml')
    fi
  fi
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  [ -d $d/res ] && res+=(-S $d/res)
  [ -s $d/R.txt ] && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done

# 2. Debian's framework-res.apk is API 29, but libraries use newer android: attributes (android:lStar is
#    API 31) and aapt cannot read android-all's resources.arsc. So build a tiny extra "android" package that
#    holds the public attr, color, dimen and string ids which only android-all's android.R$attr knows; aapt gets it before framework-res.
if [ ! -f $T/framework-extra.apk ]; then
  x=$T/framework-extra; mkdir -p $x/res/values
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $x/AndroidManifest.xml
  aapt dump resources "$FW" 2>/dev/null | sed -n 's#.* android:\([a-z]*\)/\([A-Za-z0-9_]*\):.*#\1 \2#p' > $x/old.txt
  for type in attr color dimen string; do
    javap -constants -cp "$ANDROID_ALL" "android.R\$$type" | sed -n "s/.* int \([A-Za-z0-9_]*\) = \(-\{0,1\}[0-9]*\);/$type \1 \2/p"
  done | awk 'NR==FNR { old[$1 " " $2]; next } !(($1 " " $2) in old) {
         v = $1 == "attr" ? "<attr name=\"%s\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>" : $1 == "color" ? "<color name=\"%s\">#ff000000</color>" : $1 == "dimen" ? "<dimen name=\"%s\">0dp</dimen>" : "<string name=\"%s\"></string>"
         printf v "<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $2, $1, $2, $3 }
         BEGIN { print "<resources>" } END { print "</resources>" }' $x/old.txt - > $x/res/values/public.xml
  aapt package -f -x -M $x/AndroidManifest.xml -S $x/res -F $T/framework-extra.apk
fi

# 3. aapt: R.java for yoio.app and for every library package that has resources (same ids everywhere),
#    plus the linked resource apk that Robolectric loads at test time.
mkdir -p $T/generated-sources/aapt
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I $T/framework-extra.apk -I "$FW" -J $T/generated-sources/aapt \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_ 2> >(grep -v '^ResourceType W' >&2)
find $T/generated-sources/aapt -name R.java -exec perl -0777 -pi -e 's#/\*.*?\*/##gs; s#\n\s*\n#\n#g' {} +  # drop javadoc

# 4. Robolectric reads this file (AGP writes it under Gradle) to find the app's resources.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=yoio.app
EOF
