/*
 * Finds the installed energy report core NBM and exposes it as a plugin description whose name and
 * version come from the module that owns this class. Each stream request opens the file again.
 */
package de.com.jalrevia.export.provider;

import de.janitza.pasw.sharedplugins.api.exceptions.PluginException;
import de.janitza.pasw.sharedplugins.api.nbm.INbmFileDescription;
import de.janitza.pasw.sharedplugins.api.provider.ISharedPluginSourceProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.openide.modules.InstalledFileLocator;
import org.openide.modules.ModuleInfo;
import org.openide.modules.Modules;

/**
 * Provides the installed energy report core NBM as a shared plugin, versioned after the owning module.
 */
public class FreeRangeJalreViaProvider implements ISharedPluginSourceProvider {

  private static final String BASE_NAME = "freerange-energy-report-core";

  public INbmFileDescription getPlugin() {
    InstalledFileLocator locator = InstalledFileLocator.getDefault();
    // The lookup is not localized. If no such file is installed, result is null, and opening the
    // stream later raises a PluginException.
    final File result = locator.locate("de.com/" + BASE_NAME + ".nbm", "", false);
    final ModuleInfo owner = Modules.getDefault().ownerOf(FreeRangeJalreViaProvider.class);
    return new INbmFileDescription() {

      public String getUniqueName() {
        return String.format("%s-%s", owner.getCodeName(), BASE_NAME);
      }

      public String getVersion() {
        String specVer = owner.getSpecificationVersion().toString();
        // The build version is appended only when the implementation version differs from the
        // specification version: spec 1.2 with implementation 1.2.7 gives "1.2-" plus the build
        // version.
        if (owner.getImplementationVersion().equals(specVer)) {
          return specVer;
        } else {
          return String.format("%s-%s", specVer, owner.getBuildVersion());
        }
      }

      public InputStream getPlugin() throws PluginException {
        try {
          return new FileInputStream(result);
        } catch (FileNotFoundException | NullPointerException ex) {
          throw new PluginException("Load of nbm", ex);
        }
      }

      public byte[] getMd5() throws PluginException {
        return null;
      }
    };
  }
}
