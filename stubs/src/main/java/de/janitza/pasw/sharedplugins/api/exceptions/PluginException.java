// Stand-in for the host application's shared-plugins API.
package de.janitza.pasw.sharedplugins.api.exceptions;

public class PluginException extends Exception {

  public PluginException(String message, Throwable cause) {
    super(message, cause);
  }
}
