#!/usr/bin/env python3
"""Links the app's Android resources with Debian's aapt, for the Maven build (generate-sources).

Unpacks the AARs that Maven copied to target/aar/{main,test}: their classes go into
target/classes (test-only AARs into target/test-classes), their resources are rewritten into
what aapt 10 accepts, their manifests are merged into the app's. Then aapt writes R.java
(app and library packages) and target/resources.ap_, which Robolectric reads in binary mode.
Usage: resources.py <android-all jar>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID = "http://schemas.android.com/apk/res/android"
TOOLS = "http://schemas.android.com/tools"
PKG = "com.telrizo.custom24clan"
ET.register_namespace("android", ANDROID)
ET.register_namespace("tools", TOOLS)


def run(*cmd, **kw):
    return subprocess.run(cmd, check=True, capture_output=True, text=True, **kw).stdout


def install_tools():
    if shutil.which("aapt") and os.path.exists(FRAMEWORK) and shutil.which("unzip"):
        return
    subprocess.run(["apt-get", "update", "-qq"], check=True)
    subprocess.run(["apt-get", "install", "-y", "-qq", "aapt", "android-framework-res", "unzip"], check=True)


def unpack_aars(kind, classes_dir, skip=()):
    """Unzips each AAR and its jars; returns [(name, package, manifest, res dir or None, R.txt size)]."""
    libs = []
    for aar in sorted(glob.glob(os.path.join(T, "aar", kind, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        if name in skip:
            continue
        out = os.path.join(T, "aar-x", name)
        if not os.path.isdir(out):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes_dir)
        manifest = os.path.join(out, "AndroidManifest.xml")
        package = ET.parse(manifest).getroot().get("package")
        rtxt = os.path.join(out, "R.txt")
        size = os.path.getsize(rtxt) if os.path.exists(rtxt) else 0
        res = os.path.join(out, "res")
        libs.append((name, package, manifest, res if os.path.isdir(res) else None, size))
    return libs


def qualify(name, package):
    if name and name.startswith("."):
        return package + name
    if name and "." not in name:
        return package + "." + name
    return name


def merge_manifests(app_manifest, libs, out):
    key = "{%s}name" % ANDROID
    app = ET.parse(app_manifest).getroot()
    application = app.find("application")
    seen = {(e.tag, e.get(key)) for e in app.iter()}
    for _, package, manifest, _, _ in libs:
        text = open(manifest, encoding="utf-8").read().replace("${applicationId}", PKG)
        root = ET.fromstring(text)
        for child in root:
            if child.tag in ("uses-permission", "permission", "queries") and (child.tag, child.get(key)) not in seen:
                if child.get("{%s}node" % TOOLS) == "remove":
                    continue
                seen.add((child.tag, child.get(key)))
                app.insert(0, child)
        lib_app = root.find("application")
        if lib_app is None:
            continue
        for comp in lib_app:
            if comp.get("{%s}node" % TOOLS) == "remove":
                continue
            comp.set(key, qualify(comp.get(key), package))
            if (comp.tag, comp.get(key)) in seen:
                # The same component from several libraries (androidx.startup's provider): merge its meta-data.
                first = next((e for e in application if e.tag == comp.tag and e.get(key) == comp.get(key)), None)
                if first is not None:
                    names = {m.get(key) for m in first}
                    first.extend(m for m in comp if m.get(key) not in names)
                continue
            seen.add((comp.tag, comp.get(key)))
            application.append(comp)
    for e in app.iter():
        for a in [a for a in e.attrib if a.startswith("{%s}" % TOOLS)]:
            del e.attrib[a]
    ET.ElementTree(app).write(out, encoding="utf-8", xml_declaration=True)


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>\s*')
ID_SHORT = re.compile(r'<id name="([^"]+)"\s*/>')
FRACTION_DIMEN = re.compile(r'<dimen name="([^"]+)">([^<]*%)</dimen>')
ANDROID_ATTR_FORMAT = re.compile(r'<attr (?:format="[^"]*" )?(name="android:[^"]+")(?: format="[^"]*")?')
NEW_QUALIFIER = re.compile(r"-v(\d+)$")


def rewrite_res(name, src, dst):
    """Copies one AAR's res/ with the rewrites that aapt 10 needs."""
    macros = {}
    for f in glob.glob(os.path.join(src, "values*", "*.xml")):
        for m in MACRO.finditer(open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
    for folder in os.listdir(src):
        q = NEW_QUALIFIER.search(folder)
        if q and int(q.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            out = os.path.join(dst, folder, f)
            if not f.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            for n, v in macros.items():
                text = text.replace("@macro/" + n, v)
            if folder.startswith("values"):
                text = MACRO.sub("", text)
                text = ID_SHORT.sub(r'<item type="id" name="\1"/>', text)
                text = FRACTION_DIMEN.sub(r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
                text = ANDROID_ATTR_FORMAT.sub(r"<attr \1", text)
            else:
                text = text.replace('="@id/', '="@+id/')
            open(out, "w", encoding="utf-8").write(text)


def framework_extension(android_all):
    """An -I package 'android' with the attrs and colours android-all has and framework-res lacks."""
    out = os.path.join(T, "framework-ext.apk")
    if os.path.exists(out):
        return out
    dump = run("aapt", "dump", "resources", FRAMEWORK)
    have = set(re.findall(r"android:(attr|color)/(\w+):", dump))
    have |= {("attr", n) for n in re.findall(r"android:\^attr-private/(\w+):", dump)}
    work = os.path.join(T, "framework-ext")
    os.makedirs(os.path.join(work, "res", "values"), exist_ok=True)
    public, values = [], []
    for kind in ("attr", "color"):
        text = run("javap", "-constants", "-cp", android_all, "android.R$" + kind)
        for n, v in re.findall(r"public static final int (\w+) = (-?\d+);", text):
            if (kind, n) in have:
                continue
            public.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, n, int(v) & 0xFFFFFFFF))
            values.append('<attr name="%s"/>' % n if kind == "attr" else '<color name="%s">#000000</color>' % n)
    with open(os.path.join(work, "res", "values", "public.xml"), "w") as f:
        f.write("<resources>\n%s\n%s\n</resources>\n" % ("\n".join(values), "\n".join(public)))
    with open(os.path.join(work, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="%s" package="android"/>\n' % ANDROID)
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(work, "AndroidManifest.xml"),
                    "-S", os.path.join(work, "res"), "-I", FRAMEWORK, "-F", out], check=True,
                   stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return out


def main():
    android_all = sys.argv[1]
    install_tools()
    classes = os.path.join(T, "classes")
    test_classes = os.path.join(T, "test-classes")
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    libs = unpack_aars("main", classes)
    unpack_aars("test", test_classes, {lib[0] for lib in libs})

    merged = os.path.join(T, "AndroidManifest.xml")
    merge_manifests(os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), libs, merged)

    res_dirs = [d for d in [os.path.join(ROOT, "src", "main", "res")] if os.path.isdir(d)]
    for name, _, _, res, _ in libs:
        if res:
            dst = os.path.join(T, "aar-res", name)
            if not os.path.isdir(dst):
                rewrite_res(name, res, dst)
            res_dirs.append(dst)
    extra = sorted({p for _, p, _, res, size in libs if size > 0 and p != PKG})

    r_dir = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    assets = os.path.join(ROOT, "src", "main", "assets")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", merged, "-I", FRAMEWORK, "-I", framework_extension(android_all)]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(extra), "-J", r_dir, "-F", os.path.join(T, "resources.ap_")]
    p = subprocess.run(cmd, capture_output=True, text=True)
    errors = [l for l in p.stderr.splitlines() if "entry count inconsistent" not in l and "beyond type entryCount" not in l]
    if p.returncode != 0:
        sys.stderr.write("\n".join(errors) + "\n")
        sys.exit(p.returncode)

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % merged)
        if os.path.isdir(assets):
            f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=%s\n" % PKG)


if __name__ == "__main__":
    main()
