#!/usr/bin/env python3
"""Prepares the sources and Android resources for the Maven build (run from the project root).

1. target/app-src: src/main/java less the files that left-out.txt names, and stubs/.
2. target/aars/*.aar (copied by maven-dependency-plugin): classes into target/classes, resources
   and R.txt under target/aar/<name>/, rewritten where aapt 29 can't read them.
3. aapt: R.java (into target/app-src) for the app and for each AAR package with resources, and target/resources.ap_.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
SRC = "src/main/java"
STUBS = "stubs"
TARGET = "target"
APP_SRC = os.path.join(TARGET, "app-src")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def left_out():
    paths = set()
    with open("left-out.txt", encoding="utf-8") as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith("#"):
                paths.add(line.split("\t")[0].split()[0])
    return paths


def copy_sources():
    skip = left_out()
    shutil.rmtree(APP_SRC, ignore_errors=True)
    for top in (SRC, STUBS):
        for dirpath, _, files in os.walk(top):
            for name in files:
                path = os.path.join(dirpath, name)
                if path not in skip:
                    copy_source(path, os.path.join(APP_SRC, os.path.relpath(path, top)))


def copy_source(path, dest):
    os.makedirs(os.path.dirname(dest), exist_ok=True)
    shutil.copy2(path, dest)


def unpack_aars():
    """Each AAR: classes.jar and libs/*.jar into target/classes; res, R.txt, manifest kept."""
    aars = sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar")))
    classes = os.path.join(TARGET, "classes")
    os.makedirs(classes, exist_ok=True)
    unpacked = []
    known = None
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, "aar", name)
        stamp = os.path.join(out, ".done")
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            known = known or framework_attrs()
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for entry in z.namelist():
                            if entry.startswith("META-INF/") and not entry.endswith(".kotlin_module"):
                                continue
                            if not entry.endswith("/"):
                                z.extract(entry, classes)
            rewrite_res(os.path.join(out, "res"), known)
            open(stamp, "w").close()
        unpacked.append(out)
    return unpacked


def framework_attrs():
    out = subprocess.run(["aapt", "d", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x\w+ android:attr/(\w+):", out))


def rewrite_res(res, known):
    """Rewrites newer resource forms into ones aapt 29 reads (see GUIDE.md)."""
    if not os.path.isdir(res):
        return
    placeholders = set()
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)", d)
        if m and int(m.group(1)) >= 31:
            # colours that only these folders hold get a plain placeholder
            for path in glob.glob(os.path.join(res, d, "*.xml")):
                if d.startswith("color"):
                    placeholders.add(os.path.basename(path)[:-4])
                else:
                    placeholders.update(re.findall(r'<color name="([^"]+)"', open(path, encoding="utf-8").read()))
            shutil.rmtree(os.path.join(res, d))
    paths = glob.glob(os.path.join(res, "*", "*.xml"))
    texts = {p: open(p, encoding="utf-8").read() for p in paths}
    macros = {}
    for text in texts.values():
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    defined = set()
    for text in texts.values():
        defined.update(re.findall(r'<color name="([^"]+)"', text))
    for p in paths:
        if os.path.basename(os.path.dirname(p)).startswith("color") and "-v" not in os.path.dirname(p):
            defined.add(os.path.basename(p)[:-4])
    for path, text in texts.items():
        new = rewrite_xml(text, macros, known, os.path.basename(os.path.dirname(path)))
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)
    missing = sorted(placeholders - defined)
    if missing:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "placeholder_colors.xml"), "w", encoding="utf-8") as f:
            f.write("<resources>\n" + "".join(
                '    <color name="%s">#FF808080</color>\n' % n for n in missing) + "</resources>\n")


def rewrite_xml(text, macros, known, folder):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    # android:lStar is newer than API 29: a local attr keeps ColorStateListItem_android_lStar
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r'<attr (format="[^"]*" )?name="android:(\w+)"( format="[^"]*")?\s*/>',
                  lambda m: "" if m.group(2) not in known else '<attr name="android:%s"/>' % m.group(2), text)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known else "", text)
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else "", text)
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe_attrs, text, flags=re.S)
    if not folder.startswith("values"):
        text = re.sub(r'"@id/', '"@+id/', text)
    return text


def dedupe_attrs(m):
    seen = set()

    def once(a):
        name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
        if name in seen:
            return ""
        seen.add(name)
        return a.group(0)
    return re.sub(r"\s*<attr name=\"[^\"]+\"[^>]*?(/>|>.*?</attr>)", once, m.group(0), flags=re.S)


def aar_package(out):
    with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def run_aapt(unpacked):
    r_dir = APP_SRC
    # the app's classes, R among them, stand in package unnamed; the manifest's package needs a dot
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
           "--custom-package", "unnamed", "-S", "src/main/res"]
    extra = []
    for out in unpacked:
        if os.path.isdir(os.path.join(out, "res")):
            cmd += ["-S", os.path.join(out, "res")]
        r_txt = os.path.join(out, "R.txt")
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            extra.append(aar_package(out))
    cmd += ["-I", FRAMEWORK, "-J", r_dir, "-F", os.path.join(TARGET, "resources.ap_")]
    if extra:
        cmd += ["--extra-packages", ":".join(sorted(set(extra)))]
    subprocess.run(cmd, check=True)


def main():
    copy_sources()
    run_aapt(unpack_aars())


if __name__ == "__main__":
    sys.exit(main())
