#!/bin/bash
# Variant of aapt-res.sh using Debian's aapt2 (2.19): same filter, supports res/navigation and
# --stable-ids (any type id, attr need not be first).  Extra optional file: APP_RES_DIR/../stable-ids.txt
set -euo pipefail
AARX=$(realpath "$1"); MANIFEST=$(realpath "$2"); APPRES=$(realpath "$3"); OUT=$4
HERE=$(cd "$(dirname "$0")" && pwd)
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$OUT"; OUT=$(realpath "$OUT")
LIBS=$(for d in "$AARX"/*/res; do n=$(basename "$(dirname "$d")"); echo "$(wc -l < "$AARX/$n/R.txt" 2>/dev/null || echo 0) $n"; done | sort -k1,1nr -k2 | awk '{print $2}')
PKGS=$(for d in "$AARX"/*/; do n=$(basename "$d"); [ -s "$d/R.txt" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1; true; done | sort -u | paste -sd: -)
aapt dump resources "$FW" | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\): flags=0x40000000.*/\1/p' | sort -u > "$OUT/known-android-attrs.txt"
KNOWN_ANDROID_ATTRS="$OUT/known-android-attrs.txt" MAX_API=${MAX_API:-29} \
  python3 "$HERE/filter_res.py" "$AARX" "$OUT/libres" $LIBS 2> "$OUT/filter.log"
rm -rf "$OUT/flat"; mkdir -p "$OUT/flat"
RARGS=()
for n in $(echo $LIBS | tr ' ' '\n' | tac); do   # aapt2: later -R overrides earlier, so dependencies first
  [ -n "$(ls "$OUT/libres/$n/res")" ] || continue
  aapt2 compile --dir "$OUT/libres/$n/res" -o "$OUT/flat/$n.zip"; RARGS+=(-R "$OUT/flat/$n.zip")
done
aapt2 compile --dir "$APPRES" -o "$OUT/flat/app.zip"
STABLE=(); [ -f "$APPRES/../stable-ids.txt" ] && STABLE=(--stable-ids "$APPRES/../stable-ids.txt")
if [ -n "${STABLE_IDS_FROM:-}" ]; then   # given R.java files (colon-separated) whose numbers are kept
  APPPKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
  python3 "$HERE/stable_ids.py" "$APPPKG" "$OUT/stable-ids.txt" ${STABLE_IDS_FROM//:/ }; STABLE=(--stable-ids "$OUT/stable-ids.txt")
fi
rm -rf "$OUT/r"; mkdir -p "$OUT/r"
aapt2 link -o "$OUT/resources.ap_" -I "$FW" --manifest "$MANIFEST" "${RARGS[@]}" -R "$OUT/flat/app.zip" \
  --auto-add-overlay --java "$OUT/r" --extra-packages "$PKGS" "${STABLE[@]}" --output-text-symbols "$OUT/R.txt"
if [ -n "${ANDROID_ALL_JAR:-}" ]; then
  APPPKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
  rm -rf "$OUT/r"; python3 "$HERE/gen_r.py" "$OUT/R.txt" "$OUT/libres/removed-styleable-attrs.tsv" "$ANDROID_ALL_JAR" "$OUT/r" "${APP_R_PKGS:+$APP_R_PKGS:}$PKGS"
fi
