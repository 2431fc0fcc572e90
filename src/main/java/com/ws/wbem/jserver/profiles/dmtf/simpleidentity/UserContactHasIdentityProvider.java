/*
 * Declares the WS_UserContactHasIdentity association between WS_Identity and WS_UserContact with
 * the IdentityInfo and ManagedElement roles, leaving all work to the generic association provider.
 */
package com.ws.wbem.jserver.profiles.dmtf.simpleidentity;

import com.ws.wbem.jserver.profiles.common.GenericAssociationProvider;

/**
 * This provider implements the <b>WS_UserContactHasIdentity</b> association.
 */
public class UserContactHasIdentityProvider extends GenericAssociationProvider {

	public UserContactHasIdentityProvider() {
		super("WS_UserContactHasIdentity", "WS_Identity", "WS_UserContact", "IdentityInfo", "ManagedElement",
				null, true);
	}
}
