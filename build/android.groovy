// Runs inside `mvn` (gmavenplus-plugin, phase generate-sources, after dependency resolution).
//  1. unpacks every AAR the project resolved (all scopes) into target/aar/<groupId>/<artifactId>/
//  2. repoints each AAR artifact at its classes (+ libs/*.jar) with the 'jar' artifact handler, so that
//     kotlinc, javac and surefire put it on their class paths
//  3. rewrites library res/ so that Debian's aapt (v1, API 29 framework) accepts it
//  4. runs aapt: resources.ap_ + R.java for the app package; every library package (and any
//     package in -Dandroid.extraPackages=a.b:c.d) gets an R whose nested classes extend the app's
//  5. writes com/android/tools/test_config.properties for Robolectric
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import org.apache.maven.artifact.handler.manager.ArtifactHandlerManager

def prop = { String k, String d -> session.userProperties.getProperty(k) ?: project.properties.getProperty(k) ?: d }
File base = project.basedir
File target = new File(project.build.directory)
File aarRoot = new File(target, 'aar')
File genDir = new File(target, 'generated-sources/aapt')
File apkOut = new File(target, 'aapt/resources.ap_')
File manifest = new File(base, prop('android.manifest', 'src/main/AndroidManifest.xml'))
File appRes = new File(base, prop('android.res', 'src/main/res'))
File appAssets = new File(base, prop('android.assets', 'src/main/assets'))
// navigation graphs: aapt v1 knows no res/navigation type; they go in as res/xml and R gets a navigation class
File navSrc = new File(base, prop('android.navigation', 'src/main/res-navigation'))
File navRes = new File(target, 'aapt/navigation-res')
String aapt = prop('aapt.executable', 'aapt')
String frameworkRes = prop('android.framework.res', '/usr/share/android-framework-res/framework-res.apk')
int maxApi = prop('aapt.maxApi', '29') as int

def run = { List<String> cmd ->
    def pb = new ProcessBuilder(cmd).redirectErrorStream(true)
    def p = pb.start()
    def out = p.inputStream.getText('UTF-8')
    [p.waitFor(), out]
}

// ---- 1. unpack AARs (only when the set of AAR files changed) -------------------------------
def aars = project.artifacts.findAll { it.type == 'aar' }.toList()
String key = aars.collect { "${it.file}:${it.file.length()}:${it.file.lastModified()}" }.join('\n')
File stamp = new File(aarRoot, '.stamp')
boolean fresh = !(stamp.exists() && stamp.text == key)
def libDir = { a -> new File(aarRoot, "${a.groupId}/${a.artifactId}") }
if (fresh) {
    aarRoot.deleteDir()
    aars.each { a ->
        File dir = libDir(a)
        dir.mkdirs()
        new ZipFile(a.file).withCloseable { zf ->
            zf.entries().findAll { !it.directory }.each { e ->
                String n = e.name
                if (n == 'classes.jar' || n == 'AndroidManifest.xml' || n == 'R.txt' || n.startsWith('res/')
                        || n.startsWith('assets/') || (n.startsWith('libs/') && n.endsWith('.jar'))) {
                    File out = new File(dir, n)
                    out.parentFile.mkdirs()
                    zf.getInputStream(e).withCloseable { Files.copy(it, out.toPath(), StandardCopyOption.REPLACE_EXISTING) }
                }
            }
        }
        File cj = new File(dir, 'classes.jar')
        if (!cj.exists()) new ZipOutputStream(new FileOutputStream(cj)).close()
        // classes.jar + libs/*.jar (e.g. emoji2's repackaged.jar) -> one jar for the class path
        def extraJars = (new File(dir, 'libs').listFiles() ?: []).findAll { it.name.endsWith('.jar') }
        File cp = new File(dir, 'classpath.jar')
        if (extraJars) {
            Set<String> seen = [] as Set
            new ZipOutputStream(new FileOutputStream(cp)).withCloseable { zos ->
                ([cj] + extraJars).each { j -> new ZipFile(j).withCloseable { zf ->
                    zf.entries().findAll { !it.directory && seen.add(it.name) }.each { e ->
                        zos.putNextEntry(new java.util.zip.ZipEntry(e.name))
                        zf.getInputStream(e).withCloseable { zos << it }
                        zos.closeEntry()
                    }
                } }
            }
        }
    }
}

// ---- 2. AAR artifacts -> their classes on the class path -----------------------------------
def jarHandler = session.container.lookup(ArtifactHandlerManager).getArtifactHandler('jar')
aars.each { a ->
    File merged = new File(libDir(a), 'classpath.jar')
    a.file = merged.exists() ? merged : new File(libDir(a), 'classes.jar')
    a.artifactHandler = jarHandler
}

// ---- 3. make library resources digestible for aapt v1 --------------------------------------
def libs = aars.collect { a ->
    File d = libDir(a)
    File m = new File(d, 'AndroidManifest.xml')
    String pkg = m.exists() ? ((m.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null }) : null
    File res = new File(d, 'res')
    [artifact: a, pkg: pkg, res: (res.isDirectory() && res.list().length > 0) ? res : null]
}
if (fresh) {
    def (rc, dump) = run([aapt, 'dump', 'resources', frameworkRes])
    if (rc != 0) throw new RuntimeException("aapt dump of ${frameworkRes} failed:\n${dump}")
    Set<String> known = (dump =~ /spec resource 0x0101[0-9a-f]+ android:attr\/([^:]+):/).collect { it[1] } as Set
    def isValues = { File f -> f.parentFile.name.startsWith('values') }
    def resDirs = libs.findAll { it.res }.collect { it.res }
    // resource dirs for API levels the API 29 framework cannot link against
    resDirs.each { r -> r.listFiles().each { q ->
        def m = q.name =~ /-v(\d+)(-|$)/
        if (m.find() && (m.group(1) as int) > maxApi) q.deleteDir()
    } }
    def xmlFiles = []
    resDirs.each { r -> r.eachFileRecurse { if (it.name.endsWith('.xml')) xmlFiles << it } }
    // <macro> (aapt2 only): collect, then inline @macro/ references
    def macroRe = ~/(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>\s*/
    Map<String, String> macros = [:]
    xmlFiles.findAll(isValues).each { f -> (f.getText('UTF-8') =~ macroRe).each { macros[it[1]] = it[2].trim() } }
    def resolveMacros
    resolveMacros = { String s, int depth -> depth > 10 ? s :
        s.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> resolveMacros(macros[n] ?: all, depth + 1) } }
    String anyFormat = 'reference|string|color|dimension|boolean|integer|float|fraction'
    // an enum/flag attr that two libraries define (the support library beside AndroidX) is an
    // "incompatible format" for aapt v1: the first definition stays, later ones become references
    Set<String> enumAttrs = [] as Set
    def enumAttrRe = ~/(?s)<attr\s+(?:format="[^"]*"\s+)?name="([^":]+)"(?:\s+format="[^"]*")?\s*>(.*?)<\/attr>/
    resDirs.each { r -> r.eachFileRecurse { f -> if (f.name.endsWith('.xml') && isValues(f)) {
        String s = f.getText('UTF-8')
        String o = s.replaceAll(enumAttrRe) { all, n, body -> enumAttrs.add(n) ? all : "<attr name=\"${n}\"/>" }
        if (s != o) f.setText(o, 'UTF-8')
    } } }
    xmlFiles.each { f ->
        String s = f.getText('UTF-8'), o = s
        if (isValues(f)) {
            s = s.replaceAll(macroRe, '')
            s = s.replace('<id name=', '<item type="id" name=').replace('</id>', '</item>')
            s = s.replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item name="$1" type="dimen">$2</item>')
            s = s.replaceAll(/<dimen name="([^"]+)">\s*(-?[0-9.]+)\s*<\/dimen>/, '<item name="$1" type="dimen" format="float">$2</item>')
            s = s.replaceAll(/<attr format="[^"]*" name="(android:[^"]*)"/, '<attr name="$1"')
            s = s.replaceAll(/<attr name="(android:[^"]*)" format="[^"]*"/, '<attr name="$1"')
            // android attrs newer than API 29 inside <declare-styleable>: keep the R.styleable field name
            s = s.replaceAll(/<attr name="android:([A-Za-z_]+)"\s*\/>/) { all, n ->
                n in known ? all : "<attr name=\"android_${n}\" format=\"${anyFormat}\"/>" }
            s = s.replaceAll(/\s*<item name="android:([A-Za-z_]+)">[^<]*<\/item>/) { all, n -> n in known ? all : '' }
        } else {
            s = s.replace('"@id/', '"@+id/')
            s = s.replaceAll(/\s+android:([A-Za-z_]+)="[^"]*"/) { all, n -> n in known ? all : '' }
        }
        if (s.contains('@macro/')) s = resolveMacros(s, 0)
        if (s != o) f.setText(s, 'UTF-8')
    }
    stamp.text = key
}

// ---- 4. aapt: R.java + resources.ap_ ---------------------------------------------------------
def inputs = [manifest] + (appRes.exists() ? [appRes] : []) + (appAssets.exists() ? [appAssets] : []) + (navSrc.exists() ? [navSrc] : [])
long newest = stamp.lastModified()
inputs.each { i -> if (i.isDirectory()) i.eachFileRecurse { newest = Math.max(newest, it.lastModified()) } else newest = Math.max(newest, i.lastModified()) }
if (!apkOut.exists() || apkOut.lastModified() < newest || !genDir.exists()) {
    genDir.deleteDir(); genDir.mkdirs(); apkOut.parentFile.mkdirs()
    String appPkg = (manifest.text =~ /package="([^"]+)"/).with { it.find(); it.group(1) }
    def extra = (libs.findAll { it.res && it.pkg }.collect { it.pkg } +
                 prop('android.extraPackages', 'com.pelnenex.androlinxo.platypus3000:com.pelnenex.androlinxo.components:com.lapism.search:com.uservoice.uservoicesdk').tokenize(':')).unique() - [appPkg]
    def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay',
               '-M', manifest.path, '-I', frameworkRes, '-J', genDir.path, '-F', apkOut.path,
               '--output-text-symbols', apkOut.parentFile.path]
    if (appRes.exists()) cmd += ['-S', appRes.path]
    def navNames = []
    if (navSrc.exists()) {
        navRes.deleteDir(); new File(navRes, 'xml').mkdirs()
        navSrc.eachFileMatch(~/.*\.xml/) { f -> navNames << f.name[0..-5]; new File(navRes, 'xml/' + f.name).bytes = f.bytes }
        if (navNames) cmd += ['-S', navRes.path]
    }
    libs.findAll { it.res }.each { cmd += ['-S', it.res.path] }   // first -S wins: app, then libraries in resolution order
    if (appAssets.exists()) cmd += ['-A', appAssets.path]
    // R.java only for the app package (constant ids: ButterKnife's annotations need them); library packages get small R classes whose nested
    // classes extend the app's (static fields resolve through the superclass), instead of
    // aapt --extra-packages, which writes a full copy of R.java per package (~9 s of javac here)
    new File(apkOut.parentFile, 'aapt-command.txt').text = cmd.join(' ') + '\n'
    def (rc, out) = run(cmd)
    if (rc != 0) { apkOut.delete(); throw new RuntimeException("aapt failed (${rc}):\n${out}") }
    File appR = new File(genDir, appPkg.replace('.', '/') + '/R.java')
    String rText = appR.getText('UTF-8').replace('public static final class ', 'public static class ')
    if (navNames) {   // R.navigation.X: the id of the graph that res/xml holds (NavInflater reads it with getXml)
        String xmlClass = (rText =~ /(?s)public static class xml \{.*?\n    \}/).with { it.find(); it.group() }
        String nav = '    public static class navigation {\n' + navNames.collect { n ->
            def m = (xmlClass =~ /public static final int ${n}=(0x[0-9a-f]+);/); m.find()
            "        public static final int ${n}=${m.group(1)};\n" }.join('') + '    }\n'
        rText = rText.replaceFirst(/\}\s*$/, java.util.regex.Matcher.quoteReplacement(nav + '}\n'))
    }
    appR.setText(rText, 'UTF-8')
    def kinds = (rText =~ /public static class (\w+) \{/).collect { it[1] }
    // a class whose nested classes extend the app's R ones (static fields resolve through the superclass)
    def writeAlias = { String pkg, String name ->
        File f = new File(genDir, pkg.replace('.', '/') + "/${name}.java")
        f.parentFile.mkdirs()
        f.setText("package ${pkg};\n\npublic final class ${name} {\n    private ${name}() {}\n" +
            kinds.collect { "    public static final class ${it} extends ${appPkg}.R.${it} { private ${it}() {} }\n" }.join('') + "}\n", 'UTF-8')
    }
    extra.each { pkg -> writeAlias(pkg, 'R') }
    // ButterKnife's R2: the app's R under the name its annotations use
    writeAlias(appPkg, 'R2')
    log.info("aapt: R for ${appPkg} + ${extra.size()} library packages, ${apkOut}")
}
project.addCompileSourceRoot(genDir.path)

// ---- 5. Robolectric: test_config.properties (read from the test class path) -----------------
File cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
// Robolectric 4.18.1 (DefaultManifestFactory) reads exactly these three keys; assets travel in the .ap_ (aapt -A)
cfg.text = """android_merged_manifest=${manifest.absolutePath}
android_resource_apk=${apkOut.absolutePath}
android_custom_package=${(manifest.text =~ /package="([^"]+)"/).with { it.find(); it.group(1) }}
"""
