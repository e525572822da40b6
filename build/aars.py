#!/usr/bin/env python3
"""Build helper run by Maven (exec-maven-plugin, phase generate-sources).

Unpacks the classes of the AARs that maven-dependency-plugin copied, compiles all resources
with Debian's aapt (app res first, then each library's res through a filter for what aapt1
cannot read), compiles the library R classes and writes Robolectric's test_config.properties.
The committed R classes of de.evtara.app and androidx.recyclerview are the ones compiled.
"""
import glob
import os
import re
import shutil
import subprocess
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
COMMITTED_R = ["de/evtara/app/R.java", "androidx/recyclerview/R.java"]


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                tmp = os.path.join(TARGET, "aar-jar.tmp")
                with open(tmp, "wb") as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(tmp) as jar:
                    for entry in jar.namelist():
                        # Kotlin finds top-level functions through META-INF/*.kotlin_module.
                        meta = entry.startswith("META-INF/") and not entry.endswith(".kotlin_module")
                        if meta or entry.endswith("/"):
                            continue
                        jar.extract(entry, dest)
                os.remove(tmp)


def api_level(folder):
    m = re.search(r"-v(\d+)$", folder)
    return int(m.group(1)) if m else 0


def filter_values(text, macros):
    text = re.sub(r"<id\s+name=(\"[^\"]*\")\s*/>", r'<item type="id" name=\1/>', text)
    text = re.sub(r"<id\s+name=(\"[^\"]*\")\s*>\s*</id>", r'<item type="id" name=\1/>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
    return inline_macros(text, macros)


def inline_macros(text, macros):
    return re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)


def copy_res(aar, dest):
    """Copies an AAR's res/ into dest through the filter; returns False when it has none."""
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
        if not names:
            return False
        macros = {}
        for n in names:
            if n.startswith("res/values"):
                for k, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(n).decode("utf-8")):
                    macros[k] = v.strip()
        for n in names:
            folder = n.split("/")[1]
            if api_level(folder) > 29:
                continue
            data = z.read(n)
            if n.endswith(".xml"):
                text = data.decode("utf-8")
                if folder.startswith("values"):
                    text = filter_values(text, macros)
                else:
                    text = inline_macros(text.replace('"@id/', '"@+id/'), macros)
                data = text.encode("utf-8")
            out = os.path.join(dest, n[len("res/"):])
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(data)
    return True


def aar_package(aar):
    with zipfile.ZipFile(aar) as z:
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        rtxt = z.read("R.txt") if "R.txt" in z.namelist() else b""
    return re.search(r'package="([^"]+)"', manifest).group(1), len(rtxt)


def main():
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    runtime = sorted(glob.glob(os.path.join(TARGET, "aars/runtime/*.aar")))
    names = {os.path.basename(a) for a in runtime}
    test_only = [a for a in sorted(glob.glob(os.path.join(TARGET, "aars/test/*.aar")))
                 if os.path.basename(a) not in names]
    for aar in runtime:
        unpack_classes(aar, classes)
    for aar in test_only:
        unpack_classes(aar, test_classes)

    res_root = os.path.join(TARGET, "aar-res")
    shutil.rmtree(res_root, ignore_errors=True)
    libs = []
    for aar in runtime:
        package, rsize = aar_package(aar)
        dest = os.path.join(res_root, os.path.basename(aar)[:-4])
        if copy_res(aar, dest) or rsize:
            libs.append((rsize, package, dest if os.path.isdir(dest) else None))
    libs.sort(key=lambda lib: -lib[0])

    gen = os.path.join(TARGET, "generated-r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, "resources.ap_")
    assets = os.path.join(TARGET, "assets")
    os.makedirs(assets, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
           "-M", os.path.join(BASE, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", os.path.join(BASE, "src/main/res")]
    for _, _, res in libs:
        if res:
            cmd += ["-S", res]
    extra = sorted({package for rsize, package, _ in libs if rsize})
    cmd += ["-F", apk, "-J", gen, "--extra-packages", ":".join(extra)]
    subprocess.run(cmd, check=True)

    for committed in COMMITTED_R:
        path = os.path.join(gen, committed)
        if os.path.exists(path):
            os.remove(path)
    sources = glob.glob(os.path.join(gen, "**/R.java"), recursive=True)
    subprocess.run(["javac", "-nowarn", "--release", "17", "-d", classes] + sources, check=True)

    config_dir = os.path.join(test_classes, "com/android/tools")
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % os.path.join(BASE, "src/main/AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=de.evtara.app\n")


if __name__ == "__main__":
    main()
