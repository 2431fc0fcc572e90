package com.ws.wbem.jserver;

/**
 * How clients are authenticated: by the server's own accounts, or by a third party that knows
 * the users as user contacts.
 */
public enum AuthServiceType {
	/**
	 * The setting is matched to these names exactly, case included, by valueOf.
	 */
	ACCOUNTS, THIRDPARTY
}
