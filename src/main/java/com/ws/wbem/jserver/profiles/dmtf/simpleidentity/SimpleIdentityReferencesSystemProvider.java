/*
 * Declares the WS_SimpleIdentityReferencesWBEMServer association between
 * WS_WBEMServerRegisteredProfile and WS_SimpleIdentityRegisteredProfile with the Antecedent and
 * Dependent roles, leaving all work to the generic association provider.
 */
package com.ws.wbem.jserver.profiles.dmtf.simpleidentity;

import com.ws.wbem.jserver.profiles.common.GenericAssociationProvider;

/**
 * This provider implements the <b>WS_SimpleIdentityReferencesWBEMServer</b> association.
 */
public class SimpleIdentityReferencesSystemProvider extends GenericAssociationProvider {

	public SimpleIdentityReferencesSystemProvider() {
		super("WS_SimpleIdentityReferencesWBEMServer", "WS_WBEMServerRegisteredProfile", "WS_SimpleIdentityRegisteredProfile", "Antecedent", "Dependent",
				null, true);
	}
}
