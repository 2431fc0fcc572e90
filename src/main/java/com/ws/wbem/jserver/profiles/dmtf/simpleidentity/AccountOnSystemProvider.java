package com.ws.wbem.jserver.profiles.dmtf.simpleidentity;

import com.ws.wbem.jserver.profiles.common.GenericAssociationProvider;

/**
 * <p>
 * Provider for the WS_AccountOnSystem association that relates a
 * WS_WBEMServerSystem instance to its WS_Account instances.
 */
public class AccountOnSystemProvider extends GenericAssociationProvider {

	/**
	 * Constructor
	 */
	public AccountOnSystemProvider() {
		// Accounts are the part side and the server system the group side of the association.
		super("WS_AccountOnSystem", "WS_WBEMServerSystem", "WS_Account", "GroupComponent", "PartComponent", null, true); //$NON-NLS-1$
	}

}
