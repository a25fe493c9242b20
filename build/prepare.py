#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, phase generate-sources); see pom.xml.

1. Unpacks each AAR that Maven copied to --aars: its classes.jar and libs/*.jar go into --classes
   (so javac, kotlinc and the tests see them), its res/ and manifest stay in --unpacked for aapt.
2. Copies the sources that are in the build from src/main/java and stubs/ to --compile-src. What is
   left out is listed in build/left-out.txt, one path a line (a folder ending in / or a file, relative
   to src/main/java, or starting with stubs/ for the stand-ins); a line "+path" brings a path under a
   left-out folder back in. The longest matching line decides; a path that no line names is in, but for a line "*", which leaves
   out all that no other line names.
3. Runs Debian's aapt on src/main/res and every AAR's res: R.java for the app's package and for each
   AAR's package and each package whose R the sources in the build use (--extra-packages) into --r-src, and the resource APK that Robolectric loads, named in
   com/android/tools/test_config.properties under --test-classes.
"""
import argparse, os, re, shutil, subprocess, sys, zipfile


def args():
    p = argparse.ArgumentParser()
    for name in ('basedir', 'aars', 'unpacked', 'classes', 'test-classes', 'compile-src', 'r-src',
                 'framework-res', 'left-out'):
        p.add_argument('--' + name, required=True)
    return p.parse_args()


def unpack_aars(a):
    os.makedirs(a.classes, exist_ok=True)
    unpacked = []
    for name in sorted(os.listdir(a.aars)):
        if not name.endswith('.aar'):
            continue
        src = os.path.join(a.aars, name)
        dest = os.path.join(a.unpacked, name[:-4])
        stamp = os.path.join(a.classes, '.aars', name)
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(src):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(src) as z:
                z.extractall(dest)
            jars = [os.path.join(dest, 'classes.jar')]
            libs = os.path.join(dest, 'libs')
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for entry in z.namelist():
                            if (entry.endswith('.class') and not entry.startswith('META-INF/')) \
                                    or entry.endswith('.kotlin_module'):
                                # kotlinc finds a library's top-level functions through its module file.
                                z.extract(entry, a.classes)
            normalize_res(os.path.join(dest, 'res'))
            os.makedirs(os.path.dirname(stamp), exist_ok=True)
            open(stamp, 'w').close()
        unpacked.append(dest)
    return unpacked


def normalize_res(res):
    """Debian's aapt is older than the AARs' res: it reads <id name=".."/> only as <item type="id" ..>,
    takes no format on the framework's attributes, and wants @+id for an id that a layout defines later."""
    if not os.path.isdir(res):
        return
    for d in os.listdir(res):
        if not d.startswith(('values', 'layout')):
            continue
        for name in os.listdir(os.path.join(res, d)):
            path = os.path.join(res, d, name)
            if not name.endswith('.xml'):
                continue
            with open(path, encoding='utf-8') as f:
                text = f.read()
            if d.startswith('values'):
                fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                fixed = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', fixed)
            else:
                fixed = text.replace('"@id/', '"@+id/')
            if fixed != text:
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(fixed)


def package_of(manifest):
    with open(manifest, encoding='utf-8') as f:
        m = re.search(r'package="([^"]+)"', f.read())
    return m.group(1) if m else None


def make_r(a, unpacked):
    res_dirs, packages = [], []
    for dest in unpacked:
        res = os.path.join(dest, 'res')
        manifest = os.path.join(dest, 'AndroidManifest.xml')
        if os.path.isdir(res) and os.listdir(res) and os.path.exists(manifest):
            res_dirs.append(res)
            packages.append(package_of(manifest))
    main = os.path.join(a.basedir, 'src', 'main')
    app_package = package_of(os.path.join(main, 'AndroidManifest.xml'))
    packages += extra_r_packages(a, app_package)
    shutil.rmtree(a.r_src, ignore_errors=True)
    os.makedirs(a.r_src)
    apk = os.path.join(os.path.dirname(a.r_src), '..', 'resources.ap_')
    apk = os.path.normpath(apk)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(main, 'AndroidManifest.xml'), '-I', a.framework_res,
           '-J', a.r_src, '-F', apk, '-S', os.path.join(main, 'res')]
    for res in res_dirs:
        cmd += ['-S', res]
    assets = os.path.join(main, 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    extra = sorted(set(p for p in packages if p and p != app_package))
    if extra:
        cmd += ['--extra-packages', ':'.join(extra)]
    subprocess.run(cmd, check=True)
    config = os.path.join(a.test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(main, 'AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % apk)
        if os.path.isdir(assets):
            f.write('android_merged_assets=%s\n' % assets)
        f.write('android_custom_package=%s\n' % app_package)


def extra_r_packages(a, app_package):
    """Packages whose R the sources in the build use: those they import (import <package>.R) or name in
    full (<package>.R.id.x), and their own package where they use R without importing one."""
    found = set()
    imported = re.compile(r'^import ([a-z0-9_.]+)\.R;?\s*$', re.M)
    package = re.compile(r'^package ([a-zA-Z0-9_.]+)', re.M)
    qualified = re.compile(r'(?<![\w.])((?:[a-z][a-z0-9_]*\.)+[a-z][a-z0-9_]*)\.R\.[a-z]+\.')
    for d, _, files in os.walk(a.compile_src):
        for name in files:
            with open(os.path.join(d, name), encoding='utf-8', errors='replace') as f:
                text = f.read()
            names = imported.findall(text)
            found.update(names)
            found.update(qualified.findall(text))
            if not names and re.search(r'(?<![\w.])R\.[a-z]+\.', text):
                m = package.search(text)
                if m:
                    found.add(m.group(1))
    return sorted(found)


def rules(path):
    out = []
    with open(path, encoding='utf-8') as f:
        for line in f:
            line = line.strip()
            if not line or line.startswith('#'):
                continue
            keep = line.startswith('+')
            out.append((line.lstrip('+').strip(), keep))
    return out


def is_in(rel, table):
    best, keep = -1, True
    for prefix, k in table:
        if prefix == '*' and best < 0:
            best, keep = 0, k
        elif (rel == prefix or (prefix.endswith('/') and rel.startswith(prefix))) and len(prefix) > best:
            best, keep = len(prefix), k
    return keep


def copy_sources(a):
    table = rules(a.left_out)
    shutil.rmtree(a.compile_src, ignore_errors=True)
    count = 0
    for root, tag in ((os.path.join(a.basedir, 'src', 'main', 'java'), ''), (os.path.join(a.basedir, 'stubs'), 'stubs/')):
        if not os.path.isdir(root):
            continue
        for d, _, files in os.walk(root):
            for name in files:
                if not name.endswith(('.java', '.kt')):
                    continue
                src = os.path.join(d, name)
                rel = os.path.relpath(src, root).replace(os.sep, '/')
                if is_in(tag + rel, table):
                    dest = os.path.join(a.compile_src, rel)
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    shutil.copy2(src, dest)
                    count += 1
    print('prepare.py: %d source files in the build' % count)


def main():
    a = args()
    unpacked = unpack_aars(a)
    copy_sources(a)
    make_r(a, unpacked)
    return 0


if __name__ == '__main__':
    sys.exit(main())
