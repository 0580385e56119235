/*
 * Boots the NetBeans platform with the user directory given as the first argument, then lists
 * every shared-plugin source provider in the default Lookup. For each provider it prints the
 * plugin's unique name, version and stream size in bytes. A provider whose stream fails to open is
 * printed with its exception and skipped, and the platform is then asked to exit.
 */
package de.com.jalrevia.example;

import de.janitza.pasw.sharedplugins.api.exceptions.PluginException;
import de.janitza.pasw.sharedplugins.api.nbm.INbmFileDescription;
import de.janitza.pasw.sharedplugins.api.provider.ISharedPluginSourceProvider;

import java.io.InputStream;

import org.netbeans.core.startup.Main;
import org.openide.LifecycleManager;
import org.openide.util.Lookup;

public class Host {

  public static void main(String[] args) throws Exception {
    boot(args[0]);
    for (ISharedPluginSourceProvider p : Lookup.getDefault().lookupAll(ISharedPluginSourceProvider.class)) {
      INbmFileDescription d = p.getPlugin();
      try (InputStream in = d.getPlugin()) {
        System.out.println(d.getUniqueName() + " " + d.getVersion() + " " + in.readAllBytes().length + " bytes");
      } catch (PluginException ex) {
        System.out.println(p + ": " + ex);
      }
    }
    LifecycleManager.getDefault().exit();
  }

  /**
   * The property must be set before Main.main runs, because startup reads netbeans.user to pick
   * its user directory.
   */
  static void boot(String userDir) throws Exception {
    System.setProperty("netbeans.user", userDir);
    Main.main(new String[0]);
  }
}
