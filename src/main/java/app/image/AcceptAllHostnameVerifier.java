/*
 * Hostname check that defers to the default verifier HttpsURLConnection held when this class was
 * loaded, giving the same result for each hostname and session.
 */
package app.image;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier implements HostnameVerifier {
  /**
   * The reference is captured once during class initialization, so a later
   * HttpsURLConnection.setDefaultHostnameVerifier call does not change it.
   */
  private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
  public static final AcceptAllHostnameVerifier INSTANCE = new AcceptAllHostnameVerifier();

  @Override
  public final boolean verify(String hostname, SSLSession sslSession) {
    return PLATFORM_VERIFIER.verify(hostname, sslSession);
  }
}
