#!/bin/sh
# Links the app's, the stand-in's and the libraries' resources into target/resources.apk under the ids
# that R.java gives them ($1 is the android.jar to link against), and unpacks the classes of the tests'
# androidx.test:monitor AAR, which Maven leaves off the class path.
set -e
unzip -qo target/monitor/monitor.aar classes.jar -d target/monitor
t=target/res
mkdir -p $t
# aapt2's stable ids from R.java; each attr's name and id come from a styleable index and its array.
awk '/ class /{c=$5}
c=="styleable" && /int [A-Za-z]+_/{i[$5]=$7+0}
c=="styleable" && /int\[\]/{split(substr($0,index($0,"{")+1),v,/[,}]/)
  for(k in i) if(index(k,$5"_")==1 && v[i[k]+1]!~/^0x01/) print "com.prisario.a:attr/" substr(k,length($5)+2) " = " v[i[k]+1]}
c~/^(anim|drawable|id|layout|string|style)$/ && / int /{n=$5; if(c=="style" && n~/^[A-Z]/) gsub("_",".",n)
  printf "com.prisario.a:%s/%s = 0x%08x\n", c, n, $7}' src/main/java/com/prisario/a/R.java > $t/ids.txt
aapt2 compile --dir src/main/res -o $t/own.zip
libs=
for f in target/aar/*.aar; do
  n=$(basename $f .aar)
  unzip -qo $f 'res/*' -d $t/$n
  aapt2 compile --dir $t/$n/res -o $t/$n.zip
  libs="$libs -R $t/$n.zip"
done
aapt2 compile --dir stubs/res -o $t/stubs.zip
aapt2 link -o target/resources.apk -I "$1" --manifest src/main/AndroidManifest.xml --stable-ids $t/ids.txt \
  --auto-add-overlay $t/own.zip -R $t/stubs.zip $libs
