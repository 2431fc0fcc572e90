package com.ws.wbem.jserver;

/**
 * Gives the auth service adapter that the settings name.
 */
public class JServerSecurityAdapterFactory {

	/**
	 * Reads the setting on every call, so a changed auth service type shows at once.
	 */
	public static AuthService getAdapter() {
		// An unset or unknown type name makes valueOf throw.
		return new AuthService(AuthServiceType.valueOf(JServerProperties.getAuthServiceType()));
	}
}
