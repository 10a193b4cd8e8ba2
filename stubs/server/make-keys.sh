#!/bin/sh
# Stand-in for the certificates of the app's remote servers: a self-signed certificate for every
# host in data/hosts. Usage: make-keys.sh OUTDIR; writes OUTDIR/server.p12 (the server's key store)
# and OUTDIR/trust.p12 (the JVM's trust store), both with the password changeit.
set -e
san=$(awk '!/^#/ { for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i }' "$(dirname "$0")/data/hosts")
mkdir -p "$1" && cd "$1" && rm -f server.p12 trust.p12 server.cer
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend -ext "SAN=$san" \
    -storetype PKCS12 -keystore server.p12 -storepass changeit
keytool -exportcert -alias backend -keystore server.p12 -storepass changeit -rfc -file server.cer
keytool -importcert -noprompt -alias backend -file server.cer -storetype PKCS12 -keystore trust.p12 -storepass changeit
