/*
 * Inherits all behaviour from GenericAssociationProvider; only the constructor's fixed names and
 * flags distinguish it from the other association providers here.
 */
package com.ws.wbem.jserver.profiles.dmtf.simpleidentity;

import com.ws.wbem.jserver.profiles.common.GenericAssociationProvider;

/**
 * The AccountManagementServiceForSystem association provider.
 * 
 */
public class AccountManagementServiceForSystemProvider extends GenericAssociationProvider {

	public AccountManagementServiceForSystemProvider() {
		super("WS_AccountManagementServiceForSystem",
				"WS_WBEMServerSystem", "WS_AccountManagementService",
				"Antecedent","Dependent", null, true);
	}
	
}
