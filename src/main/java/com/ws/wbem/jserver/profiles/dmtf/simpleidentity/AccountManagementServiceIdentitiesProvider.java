/*
 * Inherits all behaviour from GenericAssociationProvider and differs from the neighbouring
 * association providers by supplying one fixed property.
 */
package com.ws.wbem.jserver.profiles.dmtf.simpleidentity;

import com.ws.wbem.jserver.profiles.common.GenericAssociationProvider;

import javax.cim.CIMDataType;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;

/**
 * 
 * The AccountManagementServiceIdentities association provider.
 * 
 */
public class AccountManagementServiceIdentitiesProvider extends GenericAssociationProvider {

	public AccountManagementServiceIdentitiesProvider() {
		// Unlike the sibling providers, which pass null, this supplies an ElementEffects property
		// holding the single uint16 value 5.
		super("WS_AccountManagementServiceIdentities",
				"WS_Identity", "WS_AccountManagementService",
				"AffectedElement","AffectingElement", 
				new CIMProperty[] {
			    		new CIMProperty("ElementEffects", CIMDataType.UINT16_ARRAY_T,
			    				new UnsignedInteger16[] {  new UnsignedInteger16(5) })
			    }, true);
	}
	
}
