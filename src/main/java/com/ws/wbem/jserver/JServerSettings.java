package com.ws.wbem.jserver;

/**
 * Server settings derived from the server properties.
 */
public class JServerSettings {

	/**
	 * Puts the configured schema name in place of the prefix before the first underscore, so
	 * "CIM_Account" and "WS_Account" both name the schema's account class.
	 */
	public static String replaceSchemaClassName(String className) {
		// The name must contain an underscore: indexOf gives -1 otherwise, and substring(-1)
		// throws.
		return JServerProperties.getSchemaName() + className.substring(className.indexOf('_'));
	}
}
