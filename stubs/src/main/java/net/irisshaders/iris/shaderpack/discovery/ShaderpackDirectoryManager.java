// Stand-in for the shader addon: lists and fills the packs folder.
package net.irisshaders.iris.shaderpack.discovery;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Stream;

public class ShaderpackDirectoryManager {
    private final Path root;

    public ShaderpackDirectoryManager(Path root) { this.root = root; }

    public URI getDirectoryUri() { return root.toAbsolutePath().toUri(); }

    public List<String> enumerate() throws IOException {
        if (!Files.isDirectory(root)) return List.of();
        try (Stream<Path> files = Files.list(root)) {
            // Every entry is listed in plain String order; Iris keeps only valid packs and orders
            // them its own way.
            return files.map(path -> path.getFileName().toString()).sorted().toList();
        }
    }

    public void copyPackIntoDirectory(String name, Path source) throws IOException {
        Files.createDirectories(root);
        Path target = root.resolve(name);
        try (Stream<Path> tree = Files.walk(source)) {
            for (Path path : (Iterable<Path>) tree::iterator) {
                Files.copy(path, target.resolve(source.relativize(path).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
