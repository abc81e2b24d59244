#!/bin/bash
# Re-creates the stand-in server's key store and the tests' trust store in this folder.
# Run by hand when the host list changes (the files are kept in git); needs only the JDK's keytool.
set -euo pipefail
cd "$(dirname "$0")"
HOSTS=www.googleapis.com,backend.example,images.example,localhost   # as in ./hosts
SAN="$(echo "dns:$HOSTS" | sed 's/,/,dns:/g'),ip:127.0.0.1"
rm -f server.p12 trust.p12 standin.crt
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -sigalg SHA256withRSA \
  -startdate 2000/01/01 -validity 36500 -dname CN=standin.test \
  -ext "SAN=$SAN" -ext EKU=serverAuth \
  -keystore server.p12 -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias standin -keystore server.p12 -storepass changeit -file standin.crt
keytool -importcert -noprompt -alias standin -file standin.crt \
  -keystore trust.p12 -storetype PKCS12 -storepass changeit
rm standin.crt
