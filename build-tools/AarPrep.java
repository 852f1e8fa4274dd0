// Build helper (run by maven-antrun with the single-file source launcher):
//   AarPrep <aar-dir> <out-dir>   unzip each AAR, jetify its jars when they use android.support,
//                                 and clean its res/ for Debian's aapt v1
//   AarPrep --jar <in> <out>      jetify one plain jar
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AarPrep {

    /**
     * args[0] picks the mode. "--jar" jetifies args[1] into args[2]. Anything else treats args[0]
     * as a folder of .aar files and args[1] as the output root, with one subfolder per AAR.
     */
    public static void main(String[] args) throws Exception {
        if (args[0].equals("--jar")) {
            File out = new File(args[2]);
            // The jar is rebuilt only when the output is missing or older than the input. Input at
            // t=200 and output at t=100 rebuilds; output at t=300 is skipped.
            if (!out.exists() || out.lastModified() < new File(args[1]).lastModified()) {
                out.getParentFile().mkdirs();
                jetify(new File(args[1]), out);
            }
            return;
        }
        // listFiles returns null when args[0] is not a readable directory, and then the run ends
        // without doing anything.
        File[] aars = new File(args[0]).listFiles((d, n) -> n.endsWith(".aar"));
        if (aars == null) return;
        for (File aar : aars) {
            // "foo-1.0.aar" unpacks into <out-dir>/foo-1.0, because the regex strips only a
            // trailing ".aar".
            File dir = new File(args[1], aar.getName().replaceAll("\\.aar$", ""));
            File done = new File(dir, ".prepared");
            // The marker is written only after every step below succeeds, so an AAR that failed
            // partway is done again on the next run. A marker at least as new as the AAR skips it.
            if (done.exists() && done.lastModified() >= aar.lastModified()) continue;
            unzip(aar, dir);
            String name = dir.getName();
            // The test is on the folder name, which is the AAR file name, so these AARs are never
            // scanned or jetified.
            if (!name.startsWith("androidx.") && !name.startsWith("com.google.android.material")) {
                for (File jar : jars(dir)) {
                    if (usesSupport(jar)) {
                        // Jetifier writes to a separate output file, so it writes to a sibling
                        // temp file, which then replaces the jar.
                        File tmp = new File(jar.getPath() + ".jetified");
                        jetify(jar, tmp);
                        Files.move(tmp.toPath(), jar.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            cleanRes(new File(dir, "res"));
            Files.writeString(done.toPath(), "");
        }
    }

    private static List<File> jars(File dir) {
        List<File> out = new ArrayList<>();
        File classes = new File(dir, "classes.jar");
        if (classes.exists()) out.add(classes);
        File[] libs = new File(dir, "libs").listFiles((d, n) -> n.endsWith(".jar"));
        if (libs != null) Collections.addAll(out, libs);
        return out;
    }

    /**
     * Class files store the type names they use as slash-separated internal names. A raw byte
     * search of each .class entry therefore finds any reference. Other entries are ignored, and
     * the first hit returns true.
     */
    private static boolean usesSupport(File jar) throws IOException {
        byte[] needle = "android/support/".getBytes(StandardCharsets.US_ASCII);
        try (ZipFile zip = new ZipFile(jar)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                if (!e.getName().endsWith(".class")) continue;
                try (InputStream in = zip.getInputStream(e)) {
                    if (indexOf(in.readAllBytes(), needle) >= 0) return true;
                }
            }
        }
        return false;
    }

    /**
     * Naive search that returns the first match index, so "xxandroid/support/" gives 2. When the
     * needle is longer than the data, the loop never runs and the result is -1.
     */
    private static int indexOf(byte[] data, byte[] needle) {
        outer:
        for (int i = 0; i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static void jetify(File in, File out) {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, true, null);
        processor.transform2(Collections.singleton(new FileMapping(in, out)), true, false);
    }

    private static void unzip(File zipFile, File dir) throws IOException {
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                Path target = dir.toPath().resolve(e.getName()).normalize();
                if (e.isDirectory()) {
                    Files.createDirectories(target);
                    continue;
                }
                // Parents are created for every file because a zip need not list directory entries
                // before the files inside them.
                Files.createDirectories(target.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    // aapt v1 rejects <id> tags in values, format= on android: attrs inside a declare-styleable,
    // and @id forward references in layouts.
    private static void cleanRes(File res) throws IOException {
        if (!res.isDirectory()) return;
        List<Path> files;
        try (Stream<Path> walk = Files.walk(res.toPath())) {
            // The paths are collected first so the walk's stream is closed before any file is
            // rewritten.
            files = walk.filter(p -> p.toString().endsWith(".xml")).toList();
        }
        for (Path p : files) {
            String text = Files.readString(p);
            String fixed;
            // Folders such as values or values-v21 get the values rewrites. Every other res
            // folder, including layout and drawable, gets the @id rewrite.
            if (p.getParent().getFileName().toString().startsWith("values")) {
                // Both <id name="foo"/> and <id name="foo"></id> become <item type="id"
                // name="foo"/>. An android: attr loses its format whether format comes before or
                // after name, and this applies anywhere in the file.
                fixed = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
            } else {
                // android:layout_below="@id/title" becomes "@+id/title", which declares the id
                // where it is first used.
                fixed = text.replace("\"@id/", "\"@+id/");
            }
            // Files that did not change are not written, so they keep their extracted timestamps.
            if (!fixed.equals(text)) Files.writeString(p, fixed);
        }
    }
}
