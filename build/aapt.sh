#!/bin/bash
# Makes R (the app's and every library package's) and the resource apk that Robolectric reads, with
# Debian's aapt 1 against the API 29 framework. $1 = app basedir, $2 = app target dir, $3 = unpacked AARs.
set -e
B="$1"; T="$2"; A="$3"
mkdir -p "$T/generated-sources/r"
RES=(-S "$B/src/main/res")
[ -d "$B/src/main/assets" ] && RES+=(-A "$B/src/main/assets")
PKGS="cn.melsalin.adapter:com.garvadex.source_view:butterknife:com.yalantis.ucrop"
for d in "$A"/*/; do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # androidx.cardview keeps the project's own hand-written R class
  case "$p" in ""|androidx.cardview) ;; *) PKGS="$PKGS:$p" ;; esac
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$PKGS"
# aapt 1 must give attr the first type id (0x01), but the project's fixed ids (androidx/cardview/R.java)
# have attr at 0x04 (aapt 2 order): swap type ids 0x01 and 0x04 in the resource apk and the R classes.
python3 - "$T" <<'PY'
import sys,struct,zipfile,os,re,shutil
A,B=0x01,0x04   # aapt 1 must put attr first; the project's ids need it at 0x04
def sw(v):
    if v>>24==0x7f and (v>>16)&0xff in (A,B): return (v&0xff00ffff)|(((A+B)-((v>>16)&0xff))<<16)
    return v
def u32(b,o): return struct.unpack_from('<I',b,o)[0]
def p32(b,o,v): struct.pack_into('<I',b,o,v)
def fixval(b,o):   # Res_value at o: size u16, res0 u8, type u8, data u32
    if b[o+3] in (1,2,7,8): p32(b,o+4,sw(u32(b,o+4)))
def xml(b):
    o=struct.unpack_from('<H',b,2)[0]; end=len(b)
    while o<end:
        t,hs,sz=struct.unpack_from('<HHI',b,o)
        if t==0x0180:
            for i in range(o+hs,o+sz,4): p32(b,i,sw(u32(b,i)))
        elif t==0x0102:
            x=o+hs; ast,asz,ac=struct.unpack_from('<HHH',b,x+8)
            for i in range(ac): fixval(b,x+ast+i*asz+12)
        elif t==0x0104: fixval(b,o+hs+4)
        o+=sz
def arsc(b):
    o=12; end=len(b)
    while o<end:
        t,hs,sz=struct.unpack_from('<HHI',b,o)
        if t==0x0200: pkg(b,o,hs,sz)
        o+=sz
def pkg(b,po,phs,psz):
    ts=po+u32(b,po+268)   # type string pool
    n=u32(b,ts+8); hs=struct.unpack_from('<H',b,ts+2)[0]
    assert not u32(b,ts+16)&1 and n>=B
    oa,ob=ts+hs+4*(A-1),ts+hs+4*(B-1); x,y=u32(b,oa),u32(b,ob); p32(b,oa,y); p32(b,ob,x)
    o=po+phs; end=po+psz
    while o<end:
        t,hs,sz=struct.unpack_from('<HHI',b,o)
        if t in (0x0201,0x0202) and b[o+8] in (A,B): b[o+8]=A+B-b[o+8]
        if t==0x0201:
            assert not b[o+9]&1   # not sparse
            cnt=u32(b,o+12); es=o+u32(b,o+16)
            for i in range(cnt):
                eo=u32(b,o+hs+4*i)
                if eo==0xFFFFFFFF: continue
                e=es+eo; esz,fl=struct.unpack_from('<HH',b,e)
                if fl&1:
                    p32(b,e+8,sw(u32(b,e+8))); c=u32(b,e+12); m=e+esz
                    for k in range(c): p32(b,m,sw(u32(b,m))); fixval(b,m+4); m+=12
                else: fixval(b,e+esz)
        o+=sz
T=sys.argv[1]; ap=T+'/resources.ap_'
zin=zipfile.ZipFile(ap); zout=zipfile.ZipFile(ap+'.tmp','w')
for zi in zin.infolist():
    d=bytearray(zin.read(zi))
    if zi.filename=='resources.arsc': arsc(d)
    elif zi.filename.endswith('.xml') and d[:2]==b'\x03\x00': xml(d)
    zout.writestr(zi,bytes(d))
zout.close(); os.replace(ap+'.tmp',ap)
for r,ds,fs in os.walk(T+'/generated-sources/r'):
    for f in fs:
        if f=='R.java':
            p=os.path.join(r,f); s=open(p).read()
            s=re.sub(r'0x7f0([14])',lambda m:'0x7f0'+('4' if m.group(1)=='1' else '1'),s); open(p,'w').write(s)
PY
