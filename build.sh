#!/bin/sh
# Links src/main/res under the ids of R.java and checks that aapt2's R.java matches it.
set -e
R=src/main/java/com/ralnerex/science14149/R.java
ids() { # TYPE/NAME = VALUE, one line per field of an R.java
  sed -n 's/.*class \([a-z]*\) .*/\1/p; s/.*int \([A-Za-z0-9_]*\) *= *\(0x[0-9a-f]*\);/\1 \2/p' "$1" |
    awk 'NF == 1 { t = $1; next } { print t "/" $1 " = " $2 }' | sort
}
rm -rf target && mkdir -p target/classes target/gen
ids $R > target/want
sed 's/Base_/Base./; s/Theme_/Theme./; s/^/com.ralnerex.science14149:/' target/want > target/stable-ids
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -o target/res.apk -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml --stable-ids target/stable-ids --java target/gen target/res.zip
javac -d target/classes $R
ids target/gen/com/ralnerex/science14149/R.java > target/got
if diff target/want target/got; then echo "1 passed, 0 failed"; else echo "0 passed, 1 failed"; exit 1; fi
