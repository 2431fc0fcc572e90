/*
 * Defines an association provider that adds no methods and relies on GenericAssociationProvider
 * with the fixed class and property names given below.
 */
package com.ws.wbem.jserver.profiles.dmtf.simpleidentity;

import com.ws.wbem.jserver.profiles.common.GenericAssociationProvider;

/**
 * The AccountManagementServiceConformsToProfile association class.
 * 
 */
public class AccountManagementServiceConformsToProfileProvider extends GenericAssociationProvider {

	public AccountManagementServiceConformsToProfileProvider() {
		// The fixed properties argument is null here.
		super("WS_AccountManagementServiceConformsToProfile",
				"WS_AccountManagementService", "WS_SimpleIdentityRegisteredProfile",
				"ManagedElement","ConformantStandard", null, true);
	}
	
}
