// Run as: java build/AarTool.java <props...>   (JDK 11+ single-file source launch; no other tools needed)
// 1. unpacks every AAR listed in main.list into target/aar/<name>/ (res/, R.txt, AndroidManifest.xml, classes.jar)
// 2. extracts classes.jar + libs/*.jar of main AARs into target/classes, of test-only AARs into target/test-classes
// 3. runs aapt: app res + every AAR res, --extra-packages = packages of AARs with a non-empty R.txt
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AarTool {
  public static void main(String[] a) throws Exception {
    Map<String, String> o = new HashMap<>();
    // Each argument must be key=value; the key ends at the first '=', so aapt=x=y gives the value
    // x=y.
    for (String s : a) { int i = s.indexOf('='); o.put(s.substring(0, i), s.substring(i + 1)); }
    // Every AAR in allList is unpacked; mainList only decides, by exact path equality, which of
    // them count as main.
    List<Path> main = readList(o.get("mainList")), all = readList(o.get("allList"));
    Path aarDir = Paths.get(o.get("aarDir")), classes = Paths.get(o.get("classes")), testClasses = Paths.get(o.get("testClasses"));
    // App res is the first -S and AAR res dirs follow in allList order; aapt lets the leftmost
    // directory win a clash.
    List<String> cmd = new ArrayList<>(List.of(o.getOrDefault("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
        "-M", o.get("manifest"), "-I", o.get("frameworkRes"), "-J", o.get("rJava"), "-F", o.get("resApk"), "-S", o.get("appRes")));
    if (Files.isDirectory(Paths.get(o.get("assets")))) { cmd.add("-A"); cmd.add(o.get("assets")); }
    // Sorted and deduplicated, so the --extra-packages value, e.g. com.a:com.b, does not depend on
    // allList order.
    TreeSet<String> pkgs = new TreeSet<>();
    for (Path aar : all) {
      boolean isMain = main.contains(aar);
      // Only a trailing .aar is cut, so two AARs with the same file name share one directory.
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = aarDir.resolve(name);
      unzip(Files.newInputStream(aar), dir, n -> true);
      Path out = isMain ? classes : testClasses;
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs")))
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) { ds.forEach(jars::add); }
      // A later jar's entry overwrites a same-named file already in out.
      for (Path j : jars) unzip(Files.newInputStream(j), out, n -> !n.startsWith("META-INF/"));
      // Test-only AARs add classes only: no -S directory and no extra package.
      if (!isMain) continue;
      if (Files.isDirectory(dir.resolve("res"))) { cmd.add("-S"); cmd.add(dir.resolve("res").toString()); }
      Path rtxt = dir.resolve("R.txt");
      if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
        // DOTALL lets the tag's attributes span lines, and the first package attribute wins. A
        // main AAR with a non-empty R.txt must have a manifest, or readString throws.
        Matcher m = Pattern.compile("<manifest[^>]*?package=\"([^\"]+)\"", Pattern.DOTALL)
            .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
        if (m.find()) pkgs.add(m.group(1));
      }
    }
    if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
    Files.createDirectories(Paths.get(o.get("rJava")));
    Files.createDirectories(Paths.get(o.get("resApk")).getParent());
    System.out.println("[AarTool] " + String.join(" ", cmd));
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    // aapt's output has already reached this console through inheritIO; a non-zero exit fails the
    // whole tool.
    if (rc != 0) throw new RuntimeException("aapt failed with exit code " + rc);
  }

  static List<Path> readList(String f) throws IOException {
    List<Path> r = new ArrayList<>();
    // Pieces split on File.pathSeparator are trimmed, so newlines vanish, and empty pieces as in
    // a.aar::b.aar are skipped.
    for (String s : Files.readString(Paths.get(f)).trim().split(File.pathSeparator)) if (!s.isBlank()) r.add(Paths.get(s.trim()));
    return r;
  }

  static void unzip(InputStream in, Path dest, java.util.function.Predicate<String> keep) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        if (!keep.test(e.getName())) continue;
        Path t = dest.resolve(e.getName()).normalize();
        // normalize() folds ../ segments first, so an entry that would land outside dest aborts
        // the whole unzip.
        if (!t.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
        if (e.isDirectory()) { Files.createDirectories(t); continue; }
        Files.createDirectories(t.getParent());
        Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }
}
