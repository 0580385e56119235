// Stand-in for the host application's shared-plugins API.
package de.janitza.pasw.sharedplugins.api.provider;

import de.janitza.pasw.sharedplugins.api.nbm.INbmFileDescription;

public interface ISharedPluginSourceProvider {

  INbmFileDescription getPlugin();
}
