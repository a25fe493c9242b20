#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, phase generate-sources); see pom.xml.

Compiles each JVM stand-in for the app's native libraries, stubs/native/NAME.c, with the machine's gcc
into --out/libNAME.so (JNI headers from --java-home; OpenSSL's libcrypto linked where the file uses
it). The tests and the start put --out on java.library.path, so the code's System.loadLibrary("NAME")
finds it. A library is built again only when its C file or a header beside it is newer.
"""
import argparse, glob, os, subprocess, sys


def main():
    p = argparse.ArgumentParser()
    p.add_argument('--src', required=True)
    p.add_argument('--out', required=True)
    p.add_argument('--java-home', required=True)
    a = p.parse_args()
    os.makedirs(a.out, exist_ok=True)
    headers = glob.glob(os.path.join(a.src, '*.h'))
    include = os.path.join(a.java_home, 'include')
    for c in sorted(glob.glob(os.path.join(a.src, '*.c'))):
        name = os.path.basename(c)[:-2]
        so = os.path.join(a.out, 'lib%s.so' % name)
        newest = max(os.path.getmtime(f) for f in [c] + headers)
        if os.path.exists(so) and os.path.getmtime(so) >= newest:
            continue
        with open(c, encoding='utf-8') as f:
            text = f.read()
        libs = ['-lcrypto'] if 'standin.h' in text or 'openssl/' in text else []
        cmd = ['gcc', '-shared', '-fPIC', '-O2', '-Wall', '-I' + include, '-I' + os.path.join(include, 'linux'),
               '-I' + a.src, '-o', so, c] + libs
        print('natives: ' + ' '.join(cmd), flush=True)
        if subprocess.call(cmd) != 0:
            sys.exit('natives: gcc failed on ' + c)


if __name__ == '__main__':
    main()
