/*
 * Serves CIM account instances from an internal provider, but only while the security adapter
 * reports the ACCOUNTS authentication type. In any other mode, enumeration and queries return
 * empty iterators, getInstance reports not found, and delete or modify are refused as unsupported.
 * initialize must run first, because it sets the served class name and caches the adapter that
 * every other call consults. Deleting an account refuses to remove the last one and then also
 * tries to remove the matching identity instance. verifyInstance and verifyObjectPath rewrite the
 * SystemName key to the local host name.
 */
package com.ws.wbem.jserver.profiles.dmtf.simpleidentity;

import com.ws.wbem.CloseableAddableIterator;
import com.ws.wbem.jserver.AuthService;
import com.ws.wbem.jserver.AuthServiceType;
import com.ws.wbem.jserver.JServerProperties;
import com.ws.wbem.jserver.JServerSecurityAdapterFactory;
import com.ws.wbem.jserver.JServerSettings;
import com.ws.wbem.jserver.profiles.common.GenericReadOnlyProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.logging.Level;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.WBEMOperation;
import javax.wbem.WBEMOperationErrors;
import javax.wbem.provider.ProviderHandle;

/**
 * This provider implements the <b>CIM_Account</b> class.
 */
public class AccountProvider extends GenericReadOnlyProvider {

	/**
	 * Assigned once in initialize and read on each call to choose the ACCOUNTS branch or the other
	 * one; the type is not fetched again afterwards.
	 */
	private AuthService mAuthService;



	public synchronized void deleteInstance(CIMObjectPath target) throws WBEMException {

		if (mAuthService.getType() == AuthServiceType.ACCOUNTS) {
			// Fetched before anything is deleted, so the UserID is still at hand afterwards for
			// building the identity path.
			CIMInstance accountInstance = mInternalProvider.getInstance(cleanSystemName(target), null);
			// Check if there is only one account
			CloseableIterator<CIMInstance> ci = enumerateInstances(target, null, null, null, false);
			// With zero accounts the method deletes nothing and raises no error.
			if (null != ci && ci.hasNext()) {
				ci.next();
				// check if the above is last account or not, throw exception if it is last one
				if (!ci.hasNext()) {
					String info = "You can not delete the last account. " + "One account is requried to be configured!";
					throw WBEMOperationErrors.getOtherFailureException(target, info,
							WBEMOperation.DELETEINSTANCE, null);
				}

				mInternalProvider.deleteInstance(cleanSystemName(target));

				// also remove the identity for this account
				try {
					String id = (String) accountInstance.getPropertyValue("UserID");

					// if this is set to jserveradmin, we ignore it
					if (!"jserveradmin".equals(id)) {
						// The identity key is an InstanceID made of the schema name, a colon and
						// the UserID, so an account with UserID op1 maps to the InstanceID
						// schemaName:op1.
						CIMProperty<?>[] keyProps = new CIMProperty[] { new CIMProperty<String>("InstanceID",
								CIMDataType.STRING_T, JServerProperties.getSchemaName() + ":" + id, true) };
						CIMObjectPath identityInstance = new CIMObjectPath(target.getScheme(), target.getHost(),
								target.getPort(), target.getNamespace(), JServerSettings
										.replaceSchemaClassName("WS_Identity"), keyProps);
						mInternalProvider.deleteInstance(identityInstance);
					}
				} catch (WBEMException e) {
					mLogger
							.log(
									Level.WARNING,
									"Delete instance was successful for account, but could not delete the identity instance, this will not cause any ill effects",
									e);
				}
			}
		} else {
			throw WBEMOperationErrors.getOperationNotSupportedByProviderException(target,
					WBEMOperation.DELETEINSTANCE, target.getObjectName());
		}
	}



	@Override
	public synchronized CloseableIterator<CIMInstance> enumerateInstances(CIMObjectPath op, String[] propertyList, String filterQueryLanguage,
			String filterQuery, boolean continueOnError) throws WBEMException {

		if (mAuthService.getType() == AuthServiceType.ACCOUNTS) {
			return super.enumerateInstances(op, propertyList, filterQueryLanguage, filterQuery, continueOnError);
		} else {
			// Outside ACCOUNTS mode the class appears to have no instances rather than failing the
			// call.
			return new CloseableAddableIterator<CIMInstance>(Collections.<CIMInstance> emptyList());
		}

	}



	@Override
	public synchronized CloseableIterator<CIMInstance> execQuery(CIMObjectPath op, String query, String ql) throws WBEMException {
		if (mAuthService.getType() == AuthServiceType.ACCOUNTS) {
			return super.execQuery(op, query, ql);
		} else {
			return new CloseableAddableIterator<CIMInstance>(Collections.<CIMInstance> emptyList());
		}
	}



	@Override
	public synchronized CIMInstance getInstance(CIMObjectPath op, String[] propertyList) throws WBEMException {
		if (mAuthService.getType() == AuthServiceType.ACCOUNTS) {
			// The path passes through cleanSystemName before the lookup, as in deleteInstance and
			// modifyInstance.
			return super.getInstance(cleanSystemName(op), propertyList);
		} else {
			throw WBEMOperationErrors.getInstanceNotFoundException(op, WBEMOperation.GETINSTANCE, null);
		}
	}



	@Override
	public void initialize(ProviderHandle cimom) throws WBEMException {
		super.initialize(cimom);
		mClassName = JServerSettings.replaceSchemaClassName("CIM_Account");
		mAuthService = JServerSecurityAdapterFactory.getAdapter();
	}



	public synchronized void modifyInstance(CIMInstance target, String[] propertyList) throws WBEMException {

		if (mAuthService.getType() == AuthServiceType.ACCOUNTS) {
			mInternalProvider.modifyInstance(cleanSystemName(target), propertyList);
		} else {
			throw WBEMOperationErrors.getOperationNotSupportedByProviderException(target.getObjectPath(),
					WBEMOperation.MODIFYINSTANCE, target.getClassName());
		}
	}



	public CIMInstance verifyInstance(CIMInstance i) {
		// First rebuilds the path so its SystemName key holds the host name. It then sets the
		// SystemName property to that same value and UserPassword to an empty string array.
		CIMInstance ci = i.deriveInstance(verifyObjectPath(i.getObjectPath()));
		CIMProperty<String> p = new CIMProperty<String>("SystemName", CIMDataType.STRING_T, getHostName(), true);

		CIMProperty<String[]> pass = new CIMProperty<String[]>("UserPassword", CIMDataType.STRING_ARRAY_T,
				new String[0], true);
		return ci.deriveInstance(new CIMProperty<?>[] { p, pass });
	}



	public CIMObjectPath verifyObjectPath(CIMObjectPath op) {

		ArrayList<CIMProperty<?>> keyList = new ArrayList<CIMProperty<?>>();
		final CIMProperty<?>[] keys = op.getKeys();
		// Keys keep their order. Only a SystemName key, matched case-insensitively, is swapped for
		// one holding the host name, and a path with no such key is copied unchanged.
		for (CIMProperty<?> key : keys) {
			if (key.getName().equalsIgnoreCase("SystemName")) {
				keyList.add(new CIMProperty<String>("SystemName", CIMDataType.STRING_T, getHostName(), true));
			} else {
				keyList.add(key);
			}
		}
		return new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
				keyList.toArray(new CIMProperty<?>[keyList.size()]));
	}

}
