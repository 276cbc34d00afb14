#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path
# (target/classes), and compiles their res/ together with the app's into R classes
# (target/generated-sources/r) and target/android/resources.ap_ with Debian's aapt (v1).
# The R classes are compiled here, into target/classes, and only when their source changed:
# they are some 50 MB of source that would otherwise be compiled again on every build.
# Usage: build/android-res.sh FRAMEWORK_RES_APK
set -euo pipefail
framework=$1
target=target
unpacked=$target/aar-unpacked
gen=$target/generated-sources/r
fresh=$target/generated-sources/r-fresh
rm -rf "$fresh"
mkdir -p "$unpacked" "$gen" "$fresh" "$target/classes" "$target/android"

packages=()
res_dirs=()
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"
        unzip -q -o "$aar" -d "$dir"
        # aapt v1 reads resources written for aapt2 only after these textual changes.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' \
                -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
            find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
        fi
        touch "$dir"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        res_dirs+=(-S "$dir/res")
    fi
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$framework" \
    -J "$fresh" -F "$target/android/resources.ap_" "${assets[@]}" \
    --extra-packages "$extra" \
    -S src/main/res "${res_dirs[@]}"

stale=()
while IFS= read -r -d '' java; do
    rel=${java#"$fresh"/}
    if ! cmp -s "$java" "$gen/$rel"; then
        mkdir -p "$(dirname "$gen/$rel")"
        cp "$java" "$gen/$rel"
    fi
    [ "$gen/$rel" -nt "$target/classes/${rel%.java}.class" ] && stale+=("$gen/$rel")
done < <(find "$fresh" -name '*.java' -print0)
rm -rf "$fresh"
if [ ${#stale[@]} -gt 0 ]; then
    javac -nowarn -encoding UTF-8 -d "$target/classes" "${stale[@]}"
fi
