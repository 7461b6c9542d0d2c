// Stand-in for the OSP library's resource loader (the real library is served by no registry):
// finds a file in the search paths, else on the class path.
package org.opensourcephysics.tools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();

  public static void addSearchPath(String path) {
    searchPaths.add(path);
  }

  public static void addAppletSearchPath(String path) {
    searchPaths.add(path);
  }

  /** The text of the named resource, or null if none is found. */
  public static String getString(String name) {
    try {
      for (String path : searchPaths) {
        File file = new File(path, name);
        if (file.isFile()) return Files.readString(file.toPath());
      }
      try (InputStream in = ResourceLoader.class.getResourceAsStream("/" + name.replaceFirst("^\\./", ""))) {
        return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
      }
    }
    catch (IOException exc) {
      return null;
    }
  }
}
