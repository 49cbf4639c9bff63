#!/usr/bin/env bash
# The Android half of the Maven build (pom.xml runs it): `res` in generate-sources, `main` in compile,
# `test` in test-compile. Maven has already copied the AARs to target/aars, the Kotlin compiler to
# target/kotlinc, and written the class paths to target/classpath-{main,test}.txt. The second argument is
# Maven's build directory (target by default).
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
t=${2:-$root/target}
framework=/usr/share/android-framework-res/framework-res.apk
app_package=com.hello_bcs.live_exam

# Jar class path of a scope: the resolved jars without the AARs and android-all; kotlinc gets android-all without
# its Kotlin module files (their metadata is newer than Kotlin 1.7 reads), javac the real jar.
jars() { tr ':' '\n' < "$t/classpath-$1.txt" | grep -v -e '\.aar$' -e '/android-all-' | paste -sd: -; }
android_all() { tr ':' '\n' < "$t/classpath-main.txt" | grep '/android-all-'; }

# Each source file that is built: everything under src/main/java and stubs/.
sources() {
  find src/main/java stubs -name "*.$1" 2>/dev/null | sort
}

kotlinc() {
  java -Xmx2g -cp "$(ls "$t"/kotlinc/*.jar | grep -v android-extensions | paste -sd:)" \
    org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -nowarn \
    -Xnullability-annotations=@android.annotation:warn "$@"
}

res() {
  rm -rf "$t/aar" "$t/aar-classes" "$t/aar-test-classes" "$t/generated-sources/r" "$t/android"
  mkdir -p "$t/aar" "$t/aar-classes" "$t/aar-test-classes" "$t/generated-sources/r" "$t/android"
  local res_dirs=() packages=()
  for aar in "$t"/aars/*.aar; do
    local name dir scope=test
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    unzip -q -o "$aar" -d "$dir"
    grep -qF "/$name.aar" "$t/classpath-main.txt" && scope=main
    # The AAR's classes go to the class path of its scope; Kotlin module files stay for main (kotlinc needs them
    # for top-level functions) and are dropped for test, where they are newer than Kotlin 1.7.
    local out=$t/aar-test-classes
    [ $scope = main ] && out=$t/aar-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    [ $scope = main ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt v1 reads what aapt2 wrote, once three forms are rewritten.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
        's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g; s#(<attr) format="[^"]*" (name="android:[^"]*")#$1 $2#g; s#(<attr name="android:[^"]*") format="[^"]*"#$1#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's#="\@id/#="\@+id/#g' {} +
      res_dirs+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  done
  rm -f "$t"/aar-test-classes/META-INF/*.kotlin_module "$t"/aar-*classes/META-INF/MANIFEST.MF
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_dirs[@]}" -I "$framework" -J "$t/generated-sources/r" \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx "$app_package" | paste -sd:)" \
    -F "$t/android/resources.ap_"
  mkdir -p "$t/test-classes/com/android/tools"
  cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/android/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=$app_package
EOF
  cp "$(android_all)" "$t/android/android-all-nokotlin.jar"
  zip -q -d "$t/android/android-all-nokotlin.jar" 'META-INF/*.kotlin_module' || true
}

main() {
  rm -rf "$t/classes" && mkdir -p "$t/classes"
  local cp=$(jars main):$t/aar-classes
  sources kt > "$t/sources-kt.txt"
  sources java > "$t/sources-java.txt"
  kotlinc -d "$t/classes" -cp "$t/android/android-all-nokotlin.jar:$cp" \
    -Xplugin="$(ls "$t"/kotlinc/kotlin-android-extensions-*.jar)" \
    -P plugin:org.jetbrains.kotlin.android:package=$app_package \
    -P "plugin:org.jetbrains.kotlin.android:variant=main;$root/src/main/res" \
    -P plugin:org.jetbrains.kotlin.android:features=views \
    @"$t/sources-kt.txt" @"$t/sources-java.txt" "$t/generated-sources/r/${app_package//.//}/R.java"
  find "$t/generated-sources/r" -name '*.java' >> "$t/sources-java.txt"
  javac -nowarn -XDsuppressNotes -encoding UTF-8 -proc:none -g -d "$t/classes" \
    -cp "$t/classes:$(android_all):$cp" @"$t/sources-java.txt"
}

test() {
  rm -rf "$t/test-classes/app" "$t/test-classes/com/valrimex" "$t/test-classes/stubs"
  mkdir -p "$t/test-classes"
  local cp=$t/classes:$(jars test):$t/aar-classes:$t/aar-test-classes
  local kt java
  kt=$(find src/test -name '*.kt' 2>/dev/null | sort)
  java=$(find src/test -name '*.java' 2>/dev/null | sort)
  [ -n "$kt$java" ] || return 0
  [ -z "$kt" ] || kotlinc -d "$t/test-classes" -cp "$t/android/android-all-nokotlin.jar:$cp" $kt $java
  [ -z "$java" ] || javac -nowarn -encoding UTF-8 -proc:none -g -d "$t/test-classes" \
    -cp "$t/test-classes:$(android_all):$cp" $java
  [ ! -d src/test/resources ] || cp -r src/test/resources/. "$t/test-classes/"
}

"$1"
