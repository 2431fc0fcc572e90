package com.ws.wbem.jserver.profiles.common;

import com.ws.wbem.CloseableAddableIterator;

import java.util.Collections;

import javax.cim.CIMArgument;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.WBEMOperation;
import javax.wbem.WBEMOperationErrors;
import javax.wbem.provider.MethodProvider;

/**
 * Serves the one instance that the subclass's generateInstance builds; create, modify and delete
 * are not supported, and neither is any method unless the subclass serves it.
 */
public abstract class BaseSingletonInstanceProvider extends GenericReadOnlyProvider implements MethodProvider {

	/**
	 * Builds the instance.
	 * 
	 * @param target the path of the request, whose scheme, host and port the instance's path takes
	 */
	protected abstract CIMInstance generateInstance(CIMObjectPath target);

	public CloseableIterator<CIMInstance> enumerateInstances(CIMObjectPath op, String[] propertyList,
			String filterQueryLanguage, String filterQuery, boolean continueOnError) throws WBEMException {
		// The instance is rebuilt on each call; nothing is stored.
		return new CloseableAddableIterator<CIMInstance>(Collections.singletonList(generateInstance(op)));
	}

	public CIMInstance getInstance(CIMObjectPath op, String[] propertyList) throws WBEMException {
		CIMInstance instance = generateInstance(op);
		// The whole path must match, namespace and keys included; any other path, such as another
		// InstanceID, is not found.
		if (!instance.getObjectPath().equals(op)) {
			throw WBEMOperationErrors.getInstanceNotFoundException(op, WBEMOperation.GETINSTANCE, null);
		}
		return instance;
	}

	public Object invokeMethod(CIMObjectPath target, String methodName, CIMArgument<?>[] inArgs,
			CIMArgument<?>[] outArgs) throws WBEMException {
		throw WBEMOperationErrors.getMethodNotSupportedException(target, methodName, WBEMOperation.INVOKEMETHOD);
	}

	/**
	 * Sets the SystemName key to this host's name: the stored instance's path as a client sees it.
	 */
	protected CIMObjectPath fixSystemName(CIMObjectPath op) {
		// Pairs with cleanSystemName, which turns a client's path back into the stored one.
		return setSystemName(op, getHostName());
	}
}
