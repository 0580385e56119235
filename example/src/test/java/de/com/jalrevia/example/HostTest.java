/*
 * Boots the platform once, with a temporary folder as its user directory and two small text files
 * standing in as NBMs in its de.com subfolder. Each provider, found by class through the default
 * Lookup, must report its expected unique name, a timestamp-style version and its file's text. A
 * last test moves the folder away and expects opening to fail.
 */
package de.com.jalrevia.example;

import static org.junit.Assert.*;

import de.com.jalrevia.export.provider.FreeRangeJalreViaProvider;
import de.com.jalrevia.export.provider.JalreViaProvider;
import de.janitza.pasw.sharedplugins.api.exceptions.PluginException;
import de.janitza.pasw.sharedplugins.api.nbm.INbmFileDescription;
import de.janitza.pasw.sharedplugins.api.provider.ISharedPluginSourceProvider;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.openide.util.Lookup;

public class HostTest {

  @ClassRule
  public static final TemporaryFolder DIR = new TemporaryFolder();

  @BeforeClass
  public static void boot() throws Exception {
    // The files sit in de.com directly under the root that is passed to Host.boot, and
    // removedNbmFailsToOpen moves this same folder.
    Path dir = DIR.newFolder("de.com").toPath();
    Files.writeString(dir.resolve("freerange-energy-report-core.nbm"), "free");
    Files.writeString(dir.resolve("energy-report-core.nbm"), "jalrevia");
    Host.boot(DIR.getRoot().getPath());
  }

  private static INbmFileDescription plugin(Class<?> type) {
    // findFirst().get() throws NoSuchElementException when no registered provider has the given
    // type, so a missing registration fails the test here.
    return Lookup.getDefault().lookupAll(ISharedPluginSourceProvider.class).stream()
        .filter(type::isInstance).findFirst().get().getPlugin();
  }

  private static void check(Class<?> type, String uniqueName, String content) throws Exception {
    INbmFileDescription d = plugin(type);
    assertEquals(uniqueName, d.getUniqueName());
    // The version itself is the failure message. For example, 1.0-123456789012 passes because it
    // has twelve digits after the dash, while 1.0-12345 fails.
    assertTrue(d.getVersion(), d.getVersion().matches("1\\.0-\\d{12}"));
    try (InputStream in = d.getPlugin()) {
      assertEquals(content, new String(in.readAllBytes()));
    }
  }

  @Test
  public void freeRangeProviderSharesItsNbm() throws Exception {
    check(FreeRangeJalreViaProvider.class,
        "de.com.jalrevia.freerange.provider-freerange-energy-report-core", "free");
  }

  @Test
  public void jalreViaProviderSharesItsNbm() throws Exception {
    check(JalreViaProvider.class, "de.com.jalrevia.provider-energy-report-core", "jalrevia");
  }

  @Test
  public void removedNbmFailsToOpen() throws Exception {
    Path dir = DIR.getRoot().toPath().resolve("de.com"), moved = dir.resolveSibling("moved");
    Files.move(dir, moved);
    try {
      // Both providers still return a description once the folder is gone, because plugin(...) is
      // evaluated before assertThrows runs; only opening the stream must throw.
      assertThrows(PluginException.class, plugin(JalreViaProvider.class)::getPlugin);
      assertThrows(PluginException.class, plugin(FreeRangeJalreViaProvider.class)::getPlugin);
    } finally {
      // Moving the folder back in finally keeps the files in place for the other tests, whose run
      // order JUnit does not fix.
      Files.move(moved, dir);
    }
  }
}
