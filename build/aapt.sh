#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to TARGET/aar-files (each one's classes into TARGET/classes, so
# that they are on the compile and test class paths), then makes R (the app's and each library's) and
# the binary resources apk with Debian's aapt (v1) from src/main/res and the AARs' res/. aapt v1
# refuses parts of recent AndroidX resources, so the libraries' copies are rewritten here first (never
# the unpacked originals).
# Usage: aapt.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
shopt -s nullglob
target=$(cd "$1" && pwd); framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
apk=$target/resources.apk
gen=$target/generated-sources/r
config=$target/test-classes/com/android/tools/test_config.properties

for file in "$target"/aar-files/*.aar; do
  dir=$target/aars/$(basename "$file" .aar)
  [ -d "$dir" ] && [ "$dir" -nt "$file" ] && continue
  rm -rf "$dir"; mkdir -p "$dir" "$target/classes"
  if [[ $(basename "$file") == refresh-* ]]; then
    java -cp "$target/jetifier/*" "$root/build/Jetify.java" "$file" "$dir.aar"
    file=$dir.aar
  fi
  (cd "$dir" && jar xf "$file")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$target/classes" && jar xf "$jar")
  done
  rm -rf "$target/classes/META-INF/MANIFEST.MF"
done

if [ -f "$apk" ] && [ -f "$config" ] && [ -d "$gen" ] && [ -z "$(find "$root/src/main/res" "$root/src/main/AndroidManifest.xml" "$target/aars" -newer "$apk" -print -quit)" ]; then
  exit 0
fi

libs=$target/res-libs
rm -rf "$libs" "$gen"; mkdir -p "$libs" "$gen"
res_args=(); packages=()
for aar in "$target"/aars/*/; do
  name=$(basename "$aar")
  if [ -s "$aar/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
  [ -d "$aar/res" ] || continue
  mkdir -p "$libs/$name"
  for dir in "$aar"/res/*/; do
    d=$(basename "$dir")
    # Folders for API 30 and above use attributes that Debian's framework-res lacks.
    [[ $d =~ -v(3[0-9]|[4-9][0-9])($|-) ]] && continue
    cp -r "$dir" "$libs/$name/$d"
  done
  res_args+=(-S "$libs/$name")
done

# <macro> definitions are expanded inline; @macro/ references take their values. Percent dimens
# become fraction items, and their references follow.
find "$libs" -name '*.xml' -path '*/values*' -print0 | xargs -0 perl -0777 -ne '
  while (/<macro name="([^"]+)">([^<]*)<\/macro>/g) { print "$1\t$2\n"; }
  while (/<dimen name="([^"]+)">\d+%<\/dimen>/g) { print "$1\tfraction\n"; }
' > "$target/macros.tsv"
find "$libs" -name '*.xml' -print0 | xargs -0 perl -0777 -i -pe '
  BEGIN { local $/ = "\n"; open(my $f, "<", "'"$target"'/macros.tsv"); while (<$f>) { chomp; my ($k, $v) = split /\t/; $m{$k} = $v; } }
  s/<macro name="[^"]+">[^<]*<\/macro>\s*//g;
  for my $i (1..5) { s/\@macro\/([A-Za-z0-9_.]+)/exists $m{$1} ? $m{$1} : "\@macro\/$1"/ge; }
  s/\@dimen\/([A-Za-z0-9_.]+)/($m{$1} \/\/ "") eq "fraction" ? "\@fraction\/$1" : "\@dimen\/$1"/ge;
  s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
  s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g;
  s/<attr format="[^"]*" (name="android:[^"]+")/<attr $1/g;
  s/^.*android:lStar.*\n//mg;
  s/<dimen name="([^"]+)">(\d+)%<\/dimen>/<item name="$1" type="fraction">$2%<\/item>/g;
'
find "$libs" -path '*/layout*' -name '*.xml' -print0 | xargs -0 perl -i -pe 's/"\@id\//"\@+id\//g'

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" -F "$apk"

# android:lStar was left out above (the framework here predates it); androidx.core still reads its index,
# so each R gets it as an alias of the library's own lStar attribute, which core reads as the fallback.
find "$gen" -name R.java -print0 | xargs -0 perl -i -pe \
  's/^(\s*public static final int ColorStateListItem_)lStar\s*=\s*(\d+);/$&\n${1}android_lStar=$2;/'

mkdir -p "$(dirname "$config")"
cat > "$config" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$apk
android_custom_package=com.ralvero.xj
PROPS
