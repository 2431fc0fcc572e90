package com.ws.wbem.jserver.profiles.dmtf.simpleidentity;

import com.ws.wbem.jserver.profiles.common.GenericAssociationProvider;

import javax.cim.CIMInstance;

/**
 * The AccountHasIdentity association class.
 * 
 */
public class AccountHasIdentityProvider extends GenericAssociationProvider {

	public AccountHasIdentityProvider() {
		super("WS_AccountHasIdentity","WS_Identity","WS_Account",
				"IdentityInfo","ManagedElement", null, true);
	}
	
	/**
	 * Overrides the default filter method to do a further explicit
	 * filter on the ElementName property.
	 *  
	 */
	public boolean filterInstance(CIMInstance target, CIMInstance instance) {
		String targetElementNameValue = (String)target.getPropertyValue("ElementName");
		String instanceElementNameValue = (String)instance.getPropertyValue("ElementName");
		
		// Returning true means the instance is filtered out, so only an instance whose ElementName
		// equals the target's is kept. A null ElementName on the target throws here.
		if (!(targetElementNameValue.equals(instanceElementNameValue)))
			return true;
		else
			return false;
	}
}
