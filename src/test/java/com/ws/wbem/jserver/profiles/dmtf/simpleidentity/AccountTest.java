/*
 * Tests accounts under ACCOUNTS, end to end through the CIMOM. Reads show this host's name as
 * SystemName and an empty password, and a modify changes only the listed properties while the
 * stored password stays. Deleting an account takes its identity, and the last account cannot be
 * deleted. CreateAccount return codes are checked, and so is a GetAccounts lookup among many
 * accounts. Before each test a CIMOM is started and bob and alice are created.
 */
package com.ws.wbem.jserver.profiles.dmtf.simpleidentity;

import static cimom.CIMOM.path;
import static com.ws.wbem.jserver.profiles.common.GenericReadOnlyProvider.getHostName;
import static javax.wbem.WBEMException.CIM_ERR_FAILED;
import static javax.wbem.WBEMException.CIM_ERR_NOT_FOUND;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Accounts, under the auth service type ACCOUNTS.
 */
class AccountTest extends CimomTestBase {

	private CIMObjectPath mBob;

	private CIMObjectPath mAlice;

	/**
	 * mOut[0] of each CreateAccount holds the new account's path, which the tests reuse.
	 */
	@BeforeEach
	void createAccounts() throws Exception {
		start("ACCOUNTS");
		create("CreateAccount", "WS_Account", "bob");
		mBob = (CIMObjectPath) mOut[0].getValue();
		create("CreateAccount", "WS_Account", "alice");
		mAlice = (CIMObjectPath) mOut[0].getValue();
	}

	@Test
	void accountsAreReadWithTheHostNameAndNoPassword() throws Exception {
		List<CIMInstance> accounts = enumerate("WS_Account");
		// The query adds bob once and getInstance adds him again: 2 enumerated + 1 + 1 = 4, with
		// the query's result at index 2.
		accounts.addAll(list(mCimom.execQuery(path("WS_Account"), "SELECT * FROM WS_Account WHERE UserID = 'bob'",
				"WQL")));
		accounts.add(mCimom.getInstance(mBob, null));
		assertEquals(4, accounts.size());
		for (CIMInstance account : accounts) {
			// Every read path, whether enumerate, query or get, must show the host's name and hide
			// the password as an empty array.
			assertEquals(getHostName(), account.getPropertyValue("SystemName"));
			assertArrayEquals(new String[0], (String[]) account.getPropertyValue("UserPassword"));
		}
		assertEquals("bob", accounts.get(2).getPropertyValue("UserID"));
	}

	@Test
	void modifyChangesOnlyTheListedProperties() throws Exception {
		CIMInstance bob = mCimom.getInstance(mBob, null).deriveInstance(new CIMProperty<?>[] {
				new CIMProperty<String>("ElementName", CIMDataType.STRING_T, "Bob") });
		mCimom.modifyInstance(bob, new String[] { "ElementName" });
		assertEquals("Bob", mCimom.getInstance(mBob, null).getPropertyValue("ElementName"));
		// Reads through the internal provider, past the account provider, to see that the stored
		// password is still the template's "secret".
		CIMInstance stored = list(mCimom.getInternalProvider().execQuery(path("WS_Account"),
				"SELECT * FROM WS_Account WHERE UserID = 'bob'", "WQL")).get(0);
		assertArrayEquals(new String[] { "secret" }, (String[]) stored.getPropertyValue("UserPassword"));
	}

	@Test
	void deleteTakesTheIdentityAlongButNeverTheLastAccount() throws Exception {
		// Deleting bob must also remove his identity WS:bob.
		mCimom.deleteInstance(mBob);
		assertFails(CIM_ERR_NOT_FOUND, () -> mCimom.getInstance(mBob, null));
		assertFails(CIM_ERR_NOT_FOUND, () -> mCimom.getInstance(identity("bob"), null));

		create("CreateAccount", "WS_Account", "jserveradmin");
		mCimom.deleteInstance((CIMObjectPath) mOut[0].getValue());
		// After its account is deleted, jserveradmin's identity is still found.
		mCimom.getInstance(identity("jserveradmin"), null);
		// the identity that is found again is reused, and not reported
		assertReturns(0, create("CreateAccount", "WS_Account", "jserveradmin"));
		assertNull(mOut[1]);
		mCimom.deleteInstance((CIMObjectPath) mOut[0].getValue());

		// Alice is now the only account, so her delete fails with CIM_ERR_FAILED and one account
		// remains.
		assertFails(CIM_ERR_FAILED, () -> mCimom.deleteInstance(mAlice));
		assertEquals(1, enumerate("WS_Account").size());
	}

	@Test
	void createAccountStoresTheAccountAndItsNewIdentity() throws Exception {
		assertReturns(0, create("CreateAccount", "WS_Account", "carol"));
		CIMObjectPath carol = (CIMObjectPath) mOut[0].getValue();
		// The returned path carries the host's name, not the stored SystemName.
		assertEquals(getHostName(), carol.getKeyValue("SystemName"));
		assertEquals("carol", mCimom.getInstance(carol, null).getPropertyValue("UserID"));
		// mOut[1] holds the new identity's path, as an array of one.
		assertArrayEquals(new CIMObjectPath[] { identity("carol") }, (CIMObjectPath[]) mOut[1].getValue());
		assertEquals("WS:carol", mCimom.getInstance(identity("carol"), null).getPropertyValue("ElementName"));

		// A UserID that already exists returns 2, and so does a call without System and
		// AccountTemplate.
		assertReturns(2, create("CreateAccount", "WS_Account", "carol"));
		assertReturns(2, invoke("CreateAccount", userID("dave")));
	}

	@Test
	void getAccountsFindsAnAccountBeyondTheFirstPage() throws Exception {
		// With bob and alice that makes 102 accounts, and user99 is among the last created.
		for (int i = 0; i < 100; i++) {
			create("CreateAccount", "WS_Account", "user" + i);
		}
		assertReturns(0, invoke("GetAccounts", userID("user99")));
		CIMObjectPath found = ((CIMObjectPath[]) mOut[0].getValue())[0];
		assertEquals("user99", mCimom.getInstance(found, null).getPropertyValue("UserID"));
		// An unknown UserID returns 2.
		assertReturns(2, invoke("GetAccounts", userID("nobody")));
	}
}
