# Build step (maven-antrun, generate-sources): unpacks the AARs, makes their resources readable by
# Debian's aapt 1, links them with src/main/res into the R classes and target/resources.ap_.
import re, os, glob, shutil, subprocess, zipfile
T = 'target'; A = T + '/aar'
for f in glob.glob(T + '/aar-files/*.aar'):
    d = A + '/' + os.path.basename(f)[:-4]
    shutil.rmtree(d, ignore_errors=True)
    z = zipfile.ZipFile(f); z.extractall(d)
    if 'classes.jar' in z.namelist(): zipfile.ZipFile(d + '/classes.jar').extractall(T + '/classes')
    for j in glob.glob(d + '/libs/*.jar'): zipfile.ZipFile(j).extractall(T + '/classes')
macros = {}
for f in glob.glob(A + '/*/res/values*/*.xml'):
    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f).read()))
for d in glob.glob(A + '/*/res/*'):
    m = re.search(r'-v(\d+)', os.path.basename(d))
    if m and int(m.group(1)) > 29: shutil.rmtree(d)
for f in glob.glob(A + '/*/res/*/*.xml'):
    s = open(f).read(); o = s
    for _ in range(5): s = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), s)
    if '/values' in f:
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
        s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        s = s.replace('<attr name="android:lStar"/>', '')
    if '/layout' in f: s = s.replace('"@id/', '"@+id/')
    if s != o: open(f, 'w').write(s)
R = T + '/generated-sources/r'
cmd = ['aapt', 'package', '-f', '-m', '--non-constant-id', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
       '-S', 'src/main/res', '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', R, '-F', T + '/resources.ap_']
pk = []
for d in sorted(glob.glob(A + '/*')):
    if os.path.isdir(d + '/res') and os.listdir(d + '/res'):
        cmd += ['-S', d + '/res']; pk.append(re.search(r'package="([^"]+)"', open(d + '/AndroidManifest.xml').read()).group(1))
cmd += ['--extra-packages', ':'.join(pk)]
os.makedirs(R, exist_ok=True)
subprocess.run(cmd, check=True)
f = R + '/androidx/core/R.java'
s = open(f).read()
s = re.sub(r'(public static int ColorStateListItem_lStar = (\d+);)', r'\1 public static int ColorStateListItem_android_lStar = \2;', s)
open(f, 'w').write(s)
# The first commit reads the app's drawables through these names: each is R.drawable under another name.
d = re.search(r'public static final class drawable \{(.*?)\n    \}', open(R + '/com/oblavex/oneyou/themed/R.java').read(), re.S).group(1)
names = re.findall(r'public static int (\w+)=', d)
os.makedirs(R + '/unnamed', exist_ok=True)
for alias in ('BackgroundDrawables', 'ForegroundDrawables', 'ToolbarResources', 'Icons', 'DrawableIds'):
    with open(R + '/unnamed/' + alias + '.java', 'w') as out:
        out.write('package unnamed;\n\n/** R.drawable under the name the code reads it by (made by android-res.py). */\npublic final class ' + alias + ' {\n')
        out.writelines('    public static int %s = com.oblavex.oneyou.themed.R.drawable.%s;\n' % (n, n) for n in names)
        out.write('}\n')
