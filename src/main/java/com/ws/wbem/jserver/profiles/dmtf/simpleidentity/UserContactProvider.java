/*
 * Serves CIM user contact instances from an internal provider only when the security adapter
 * reports THIRDPARTY authentication, the reverse of the account provider's condition. Each read
 * call asks the adapter factory for the current type instead of caching it, so it sees whatever
 * adapter is returned at that moment. Reads outside THIRDPARTY mode return empty iterators or not
 * found. Deletion refuses to remove the last contact, while modifyInstance passes changes straight
 * through with no mode check.
 */
package com.ws.wbem.jserver.profiles.dmtf.simpleidentity;

import com.ws.wbem.CloseableAddableIterator;
import com.ws.wbem.jserver.AuthService;
import com.ws.wbem.jserver.AuthServiceType;
import com.ws.wbem.jserver.JServerSecurityAdapterFactory;
import com.ws.wbem.jserver.JServerSettings;
import com.ws.wbem.jserver.profiles.common.GenericReadOnlyProvider;

import java.util.Collections;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.WBEMOperation;
import javax.wbem.WBEMOperationErrors;
import javax.wbem.provider.ProviderHandle;

/**
 * This provider implements the <b>CIM_UserContact</b> class.
 */
public class UserContactProvider extends GenericReadOnlyProvider {

	public synchronized void deleteInstance(CIMObjectPath target) throws WBEMException {

		// Check if there is only one userContact
		CloseableIterator<CIMInstance> ci = enumerateInstances(target, null, null, null, false);
		// Enumeration is empty outside THIRDPARTY mode, so a delete in that mode removes nothing
		// and raises no error. With exactly one contact, the second hasNext is false and the
		// delete is refused.
		if (ci.hasNext()) {
			ci.next();
			// check if the above is last userContact or not, throw exception if it is last one
			if (!ci.hasNext()) {
				String info = "You can not delete the last user contact. "
						+ "One user contact is requried to be configured!";
				throw WBEMOperationErrors.getOtherFailureException(target, info,
						WBEMOperation.DELETEINSTANCE, null);
			}

			// The target path is passed on as given, without the cleanSystemName step the account
			// provider applies.
			mInternalProvider.deleteInstance(target);
		}

	}



	@Override
	public CloseableIterator<CIMInstance> enumerateInstances(CIMObjectPath op, String[] propertyList,
			String filterQueryLanguage, String filterQuery, boolean continueOnError) throws WBEMException {
		AuthService authService = JServerSecurityAdapterFactory.getAdapter();
		if (authService.getType() == AuthServiceType.THIRDPARTY) {
			return super.enumerateInstances(op, propertyList, filterQueryLanguage, filterQuery,
					continueOnError);
		}
		return new CloseableAddableIterator<CIMInstance>(Collections.<CIMInstance> emptyList());
	}



	@Override
	public synchronized CloseableIterator<CIMInstance> execQuery(CIMObjectPath op, String query, String ql)
			throws WBEMException {
		AuthService authService = JServerSecurityAdapterFactory.getAdapter();
		if (authService.getType() == AuthServiceType.THIRDPARTY) {
			return super.execQuery(op, query, ql);
		}
		return new CloseableAddableIterator<CIMInstance>(Collections.<CIMInstance> emptyList());
	}



	@Override
	public synchronized CIMInstance getInstance(CIMObjectPath op, String[] propertyList) throws WBEMException {
		AuthService authService = JServerSecurityAdapterFactory.getAdapter();
		if (authService.getType() == AuthServiceType.THIRDPARTY) {
			return super.getInstance(op, propertyList);
		}
		throw WBEMOperationErrors.getInstanceNotFoundException(op, WBEMOperation.GETINSTANCE, null);
	}



	/**
	 * Initializes the provider and sets the class name it serves.
	 * 
	 * @param ch a provider handle for required services.
	 * @throws WBEMException if initialization needs to halt.
	 */
	@Override
	public void initialize(ProviderHandle ch) throws WBEMException {
		super.initialize(ch);
		mClassName = JServerSettings.replaceSchemaClassName("CIM_UserContact");
	}



	public synchronized void modifyInstance(CIMInstance target, String[] propertyList) throws WBEMException {

		mInternalProvider.modifyInstance(target, propertyList);
	}
}
