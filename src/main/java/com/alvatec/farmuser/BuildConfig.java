package com.alvatec.farmuser;

/**
 * The build constants an Android build would generate for this app.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alvatec.farmuser";
  // The register page shows the service terms to agree to
  public static final boolean OPEN_TERMS = true;
}
