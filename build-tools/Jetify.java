// Build step: the served SmartRefreshLayout classes name the old support library; this rewrites those
// class names to their androidx (and material) homes, as Android's jetifier does.
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

public class Jetify {
    /**
     * Prefix pairs are tried in order and the first match wins, so a class entry must come before
     * any shorter package prefix that covers it. For example,
     * "android/support/v4/view/ViewPager$Foo" matches the ViewPager row, not
     * "android/support/v4/view/".
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] m : MAP) {
                    // Only the matched prefix is swapped and the tail is kept:
                    // "android/support/annotation/NonNull" becomes "androidx/annotation/NonNull".
                    // A name that matches no row is returned as it is.
                    if (name.startsWith(m[0])) return m[1] + name.substring(m[0].length());
                }
                return name;
            }
        };
        try (Stream<Path> files = Files.walk(Paths.get(args[0]))) {
            // The stream is turned into an Iterable so a plain for-each loop can call readAllBytes
            // and write, which throw IOException; a lambda passed to forEach could not throw it.
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                ClassReader reader = new ClassReader(Files.readAllBytes(p));
                // With flags 0, frames and stack sizes are copied from the input rather than
                // recomputed, which holds because only names change.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                // Each class file under the directory given in args[0] is overwritten in place.
                Files.write(p, writer.toByteArray());
            }
        }
    }
}
