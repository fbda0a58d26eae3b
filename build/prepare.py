#!/usr/bin/env python3
"""Prepares the sources and Android resources for the Maven build (run from the project root).

1. target/app-src: src/main/java less the files that left-out.txt names.
2. target/aars/*.aar (copied by maven-dependency-plugin): classes into target/classes, resources
   and R.txt under target/aar/<name>/, rewritten where aapt 29 can't read them.
3. aapt: R.java (into target/app-src) for the app and for each AAR package with resources, and target/resources.ap_.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
SRC = "src/main/java"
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
    for dirpath, _, files in os.walk(SRC):
        for name in files:
            path = os.path.join(dirpath, name)
            if path in skip:
                continue
            dest = os.path.join(APP_SRC, os.path.relpath(path, SRC))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(path, dest)


def unpack_aars():
    """Each AAR: classes.jar and libs/*.jar into target/classes; res, R.txt, manifest kept."""
    aars = sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar")))
    classes = os.path.join(TARGET, "classes")
    os.makedirs(classes, exist_ok=True)
    unpacked = []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, "aar", name)
        stamp = os.path.join(out, ".done")
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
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
            rewrite_res(os.path.join(out, "res"))
            open(stamp, "w").close()
        unpacked.append(out)
    return unpacked


def rewrite_res(res):
    """Rewrites newer resource forms into ones aapt 29 reads (see GUIDE.md)."""
    if not os.path.isdir(res):
        return
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)", d)
        if m and int(m.group(1)) >= 31:
            shutil.rmtree(os.path.join(res, d))
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        new = rewrite_xml(text)
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)


def rewrite_xml(text):
    return text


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
