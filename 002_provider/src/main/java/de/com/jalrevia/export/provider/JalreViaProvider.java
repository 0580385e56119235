/*
 * Describes the bundled energy-report-core .nbm archive to the shared-plugin mechanism. getPlugin
 * locates the installed file and the module owning this class once, and the returned description
 * takes its name and version from that module and opens the file on each request.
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

public class JalreViaProvider implements ISharedPluginSourceProvider {

	private final static String BASE_NAME = "energy-report-core";

	@Override
	public INbmFileDescription getPlugin() {
		final InstalledFileLocator locator = InstalledFileLocator.getDefault();
		// With localized set to false, no locale variants are searched; a missing file yields
		// null, which surfaces only when the stream is opened.
		final File result = locator.locate("de.com/" + BASE_NAME + ".nbm", "", false);
		final ModuleInfo owner = Modules.getDefault().ownerOf(JalreViaProvider.class);
		return new INbmFileDescription() {
			@Override
			public String getUniqueName() {
				return owner.getCodeName() + "-" + BASE_NAME;
			}

			@Override
			public String getVersion() {
				final String specVer = owner.getSpecificationVersion().toString();
				// Example: spec 1.2 with implementation 1.2 gives "1.2"; with a differing
				// implementation and build 42 it gives "1.2-42".
				if (owner.getImplementationVersion().equals(specVer)) {
					return specVer;
				} else {
					return String.format("%s-%s", specVer, owner.getBuildVersion());
				}
			}

			@Override
			public InputStream getPlugin() throws PluginException {
				try {
					return new FileInputStream(result);
				} catch (FileNotFoundException | NullPointerException ex) {
					throw new PluginException("Load of nbm", ex);
				}
			}

			@Override
			public byte[] getMd5() throws PluginException {
				return null;
			}
		};
	}
}
