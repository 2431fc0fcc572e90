/*
 * Adds no logic of its own; all association handling is inherited from GenericAssociationProvider
 * and configured by the constructor's arguments.
 */
package com.ws.wbem.jserver.profiles.dmtf.simpleidentity;

import com.ws.wbem.jserver.profiles.common.GenericAssociationProvider;

/**
 * The AccountManagementServiceCapabilities association class.
 * 
 */
public class AccountManagementServiceCapabilitiesProvider extends GenericAssociationProvider {

	public AccountManagementServiceCapabilitiesProvider() {
		// No extra properties are supplied (null).
		super("WS_AccountManagementServiceCapabilities",
				"WS_AccountManagementCapabilities","WS_AccountManagementService",
				"Capabilities","ManagedElement", null, true);
	}
	
}
