/*
 * Tests associations by walking from an object at one end and checking what lies at the other, or
 * the reference instance between them. The account test runs under ACCOUNTS with bob and alice;
 * the user contact test runs under THIRDPARTY with carol. Ends are compared as paths taken from
 * enumerations or built by identity, so a path's key values must match exactly.
 */
package com.ws.wbem.jserver.profiles.dmtf.simpleidentity;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;

import org.junit.jupiter.api.Test;

/**
 * The eight associations, each from an object at one end.
 */
class AssociationTest extends CimomTestBase {

	/**
	 * Keeps only the paths, so the result compares with paths from one and identity.
	 */
	private List<CIMObjectPath> associators(CIMObjectPath objectName, String assocClass) throws WBEMException {
		List<CIMObjectPath> paths = new ArrayList<CIMObjectPath>();
		for (CIMInstance instance : list(mCimom.associators(objectName, assocClass))) {
			paths.add(instance.getObjectPath());
		}
		return paths;
	}

	@Test
	void accountsAndTheService() throws Exception {
		start("ACCOUNTS");
		create("CreateAccount", "WS_Account", "bob");
		CIMObjectPath bob = (CIMObjectPath) mOut[0].getValue();
		create("CreateAccount", "WS_Account", "alice");
		CIMObjectPath system = one("WS_WBEMServerSystem");
		CIMObjectPath service = one("WS_AccountManagementService");
		CIMObjectPath profile = one("WS_SimpleIdentityRegisteredProfile");

		// Every account links to the system, so both counts match.
		assertEquals(enumerate("WS_Account").size(), associators(system, "WS_AccountOnSystem").size());
		// The system is the GroupComponent and bob the PartComponent.
		CIMInstance onSystem = list(mCimom.references(bob, "WS_AccountOnSystem")).get(0);
		assertEquals(system, onSystem.getPropertyValue("GroupComponent"));
		assertEquals(bob, onSystem.getPropertyValue("PartComponent"));

		// The link is checked in both directions.
		assertEquals(List.of(identity("bob")), associators(bob, "WS_AccountHasIdentity"));
		assertEquals(List.of(bob), associators(identity("bob"), "WS_AccountHasIdentity"));

		List<CIMInstance> identities = list(mCimom.references(service, "WS_AccountManagementServiceIdentities"));
		// There are two identities, for bob and alice, and each reference carries ElementEffects
		// 5.
		assertEquals(2, identities.size());
		for (CIMInstance identity : identities) {
			assertEquals(service, identity.getPropertyValue("AffectingElement"));
			assertArrayEquals(new UnsignedInteger16[] { new UnsignedInteger16(5) },
					(UnsignedInteger16[]) identity.getPropertyValue("ElementEffects"));
		}

		assertEquals(List.of(one("WS_AccountManagementCapabilities")),
				associators(service, "WS_AccountManagementServiceCapabilities"));
		assertEquals(List.of(system), associators(service, "WS_AccountManagementServiceForSystem"));
		assertEquals(List.of(profile), associators(service, "WS_AccountManagementServiceConformsToProfile"));
		assertEquals(List.of(one("WS_WBEMServerRegisteredProfile")),
				associators(profile, "WS_SimpleIdentityReferencesWBEMServer"));
	}

	@Test
	void userContactHasIdentity() throws Exception {
		start("THIRDPARTY");
		// mOut[0] holds the new contact's path.
		create("CreateUserContact", "WS_UserContact", "carol");
		CIMObjectPath carol = (CIMObjectPath) mOut[0].getValue();
		assertEquals(List.of(identity("carol")), associators(carol, "WS_UserContactHasIdentity"));
		CIMInstance reference = list(mCimom.references(identity("carol"), "WS_UserContactHasIdentity")).get(0);
		// The reference names the contact as ManagedElement.
		assertEquals(carol, reference.getPropertyValue("ManagedElement"));
	}
}
