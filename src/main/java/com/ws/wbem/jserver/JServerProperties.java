package com.ws.wbem.jserver;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The server's settings, read from jserver.properties on the class path; a Java system property
 * of the same key takes precedence.
 */
public class JServerProperties {

	private static final Properties SETTINGS = new Properties();

	static {
		// A load failure here leaves the class unusable for the rest of the run.
		try (InputStream in = JServerProperties.class.getResourceAsStream("/jserver.properties")) {
			SETTINGS.load(in);
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private static String get(String key) {
		// The system property is read on every call, so setting it at run time takes effect at
		// once; null when neither source has the key.
		return System.getProperty(key, SETTINGS.getProperty(key));
	}

	/**
	 * @return the vendor schema name, which prefixes class names and InstanceIDs
	 */
	public static String getSchemaName() {
		return get("jserver.schemaName"); //$NON-NLS-1$
	}

	/**
	 * @return the namespace that every instance here lives in
	 */
	public static String getInteropNamespace() {
		return get("jserver.interopNamespace"); //$NON-NLS-1$
	}

	/**
	 * @return the name of the auth service type
	 */
	public static String getAuthServiceType() {
		return get("jserver.authServiceType"); //$NON-NLS-1$
	}
}
