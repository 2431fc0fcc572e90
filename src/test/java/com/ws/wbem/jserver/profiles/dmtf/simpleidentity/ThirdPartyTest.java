/*
 * Tests user contacts and identities under THIRDPARTY. Before each test carol and dave are created
 * as contacts. Contacts can be read, queried, modified and deleted, but the last one cannot be
 * deleted. Contacts vanish while the type is switched to ACCOUNTS, and accounts put straight into
 * the repository are neither served nor changeable. The tests also check GetUserContacts lookups
 * and that identities are read-only.
 */
package com.ws.wbem.jserver.profiles.dmtf.simpleidentity;

import static cimom.CIMOM.path;
import static javax.wbem.WBEMException.CIM_ERR_FAILED;
import static javax.wbem.WBEMException.CIM_ERR_NOT_FOUND;
import static javax.wbem.WBEMException.CIM_ERR_NOT_SUPPORTED;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * User contacts and identities, under the auth service type THIRDPARTY.
 */
class ThirdPartyTest extends CimomTestBase {

	private CIMObjectPath mCarol;

	private CIMObjectPath mDave;

	@BeforeEach
	void createUserContacts() throws Exception {
		start("THIRDPARTY");
		// Creating the first contact must return 0.
		assertReturns(0, create("CreateUserContact", "WS_UserContact", "carol"));
		mCarol = (CIMObjectPath) mOut[0].getValue();
		create("CreateUserContact", "WS_UserContact", "dave");
		mDave = (CIMObjectPath) mOut[0].getValue();
	}

	@Test
	void userContactsAreReadModifiedAndDeleted() throws Exception {
		assertEquals(2, enumerate("WS_UserContact").size());
		assertEquals("dave", list(mCimom.execQuery(path("WS_UserContact"),
				"SELECT * FROM WS_UserContact WHERE UserID = 'dave'", "WQL")).get(0).getPropertyValue("UserID"));
		CIMInstance carol = mCimom.getInstance(mCarol, null);
		assertEquals("carol", carol.getPropertyValue("UserID"));
		// A null property list still changes ElementName.
		mCimom.modifyInstance(carol.deriveInstance(new CIMProperty<?>[] {
				new CIMProperty<String>("ElementName", CIMDataType.STRING_T, "Carol") }), null);
		assertEquals("Carol", mCimom.getInstance(mCarol, null).getPropertyValue("ElementName"));

		mCimom.deleteInstance(mCarol);
		assertFails(CIM_ERR_NOT_FOUND, () -> mCimom.getInstance(mCarol, null));
		// Dave is now the only contact, so his delete fails.
		assertFails(CIM_ERR_FAILED, () -> mCimom.deleteInstance(mDave));
	}

	@Test
	void userContactsShowOnlyUnderThirdParty() throws Exception {
		try {
			// Only the property changes, not the CIMOM; contacts hide because the type is read on
			// each request.
			System.setProperty("jserver.authServiceType", "ACCOUNTS");
			assertTrue(enumerate("WS_UserContact").isEmpty());
			assertFails(CIM_ERR_NOT_FOUND, () -> mCimom.getInstance(mCarol, null));
		} finally {
			// Restored even if an assertion fails, so later tests still run under THIRDPARTY.
			System.setProperty("jserver.authServiceType", "THIRDPARTY");
		}
	}

	@Test
	void accountsAreNotServed() throws Exception {
		CIMProperty<String> name = new CIMProperty<String>("Name", CIMDataType.STRING_T, "WS:bob", true);
		CIMInstance bob = new CIMInstance(path("WS_Account", name), new CIMProperty<?>[] { name });
		// Written straight into the repository, past the providers.
		mCimom.getInternalProvider().createInstance(bob);
		assertTrue(enumerate("WS_Account").isEmpty());
		assertFails(CIM_ERR_NOT_FOUND, () -> mCimom.getInstance(bob.getObjectPath(), null));
		// Under THIRDPARTY, accounts are hidden from reads and refused for changes.
		assertFails(CIM_ERR_NOT_SUPPORTED, () -> mCimom.modifyInstance(bob, null));
		assertFails(CIM_ERR_NOT_SUPPORTED, () -> mCimom.deleteInstance(bob.getObjectPath()));
	}

	@Test
	void getUserContactsFindsTheUserContact() throws Exception {
		assertReturns(0, invoke("GetUserContacts", userID("carol")));
		assertArrayEquals(new CIMObjectPath[] { mCarol }, (CIMObjectPath[]) mOut[0].getValue());
		// An unknown UserID returns 2, and so does a template without a UserID.
		assertReturns(2, invoke("GetUserContacts", userID("nobody")));
		assertReturns(2, create("CreateUserContact", "WS_UserContact", null));
		// a template of the base class still makes a WS_UserContact
		assertReturns(0, create("CreateUserContact", "CIM_UserContact", "erin"));
		assertReturns(0, invoke("GetUserContacts", userID("erin")));
	}

	@Test
	void identitiesAreReadOnly() throws Exception {
		// Two identities, one each for carol and dave.
		assertEquals(2, enumerate("WS_Identity").size());
		CIMInstance carol = mCimom.getInstance(identity("carol"), null);
		assertEquals("WS:carol", carol.getPropertyValue("ElementName"));
		// Identities can be read but not modified or deleted.
		assertFails(CIM_ERR_NOT_SUPPORTED, () -> mCimom.modifyInstance(carol, null));
		assertFails(CIM_ERR_NOT_SUPPORTED, () -> mCimom.deleteInstance(identity("carol")));
	}
}
