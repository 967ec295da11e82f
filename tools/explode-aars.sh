#!/bin/bash
# Unpacks each AAR of target/aars into target/aar-x/<name>/ (res, R.txt, manifest for aapt2-res.sh)
# and explodes its classes.jar and libs/*.jar into target/classes, which is on every class path.
# Skipped when the set of AARs is the one already exploded.
set -euo pipefail
cd "$(dirname "$0")/../target"
stamp=$(ls aars | sha1sum | cut -c1-40)
[ -f aar-x/.stamp ] && [ "$(cat aar-x/.stamp)" = "$stamp" ] && [ -d classes/androidx ] && exit 0
rm -rf aar-x; mkdir -p aar-x classes
for f in aars/*.aar; do
  n=$(basename "$f" .aar); mkdir -p "aar-x/$n"
  (cd "aar-x/$n" && jar xf "../../$f")
  for j in "aar-x/$n"/classes.jar "aar-x/$n"/libs/*.jar; do
    [ -f "$j" ] && (cd classes && jar xf "../$j")
  done
done
rm -rf classes/META-INF/*.SF classes/META-INF/*.RSA classes/META-INF/*.DSA classes/module-info.class classes/META-INF/versions/*/module-info.class
echo "$stamp" > aar-x/.stamp
