package com.ws.wbem.jserver.profiles.common;

import com.ws.wbem.CloseableAddableIterator;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.WBEMOperation;
import javax.wbem.WBEMOperationErrors;
import javax.wbem.provider.InstanceProvider;
import javax.wbem.provider.ProviderHandle;

/**
 * Serves the instances of one class (mClassName, set by the subclass's initialize) that are
 * stored in the CIMOM's repository. Every instance that a read returns goes through
 * verifyInstance; create, modify and delete are not supported.
 */
public abstract class GenericReadOnlyProvider implements InstanceProvider {

	/**
	 * The SystemName under which instances are stored.
	 */
	private static final String STORED_SYSTEMNAME = "unknown"; //$NON-NLS-1$

	protected String mClassName;

	protected ProviderHandle mHandle;

	/**
	 * The CIMOM's repository
	 */
	protected InstanceProvider mInternalProvider;

	/**
	 * Named after the concrete subclass, not this class.
	 */
	protected Logger mLogger = Logger.getLogger(getClass().getName());

	public void initialize(ProviderHandle handle) throws WBEMException {
		mHandle = handle;
		mInternalProvider = handle.getInternalProvider();
	}

	public CloseableIterator<CIMInstance> enumerateInstances(CIMObjectPath op, String[] propertyList,
			String filterQueryLanguage, String filterQuery, boolean continueOnError) throws WBEMException {
		// Only the request's scheme, host, port and namespace are kept; the class is always
		// mClassName and the keys are dropped.
		CIMObjectPath classPath = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
				mClassName, null);
		return verifyInstances(mInternalProvider.enumerateInstances(classPath, propertyList, filterQueryLanguage,
				filterQuery, continueOnError));
	}

	public CloseableIterator<CIMInstance> execQuery(CIMObjectPath op, String query, String ql) throws WBEMException {
		// The query and path go to the repository as given; only the results are shaped.
		return verifyInstances(mInternalProvider.execQuery(op, query, ql));
	}

	public CIMInstance getInstance(CIMObjectPath op, String[] propertyList) throws WBEMException {
		return verifyInstance(mInternalProvider.getInstance(op, propertyList));
	}

	public CIMObjectPath createInstance(CIMInstance instance) throws WBEMException {
		throw WBEMOperationErrors.getOperationNotSupportedByProviderException(instance.getObjectPath(),
				WBEMOperation.CREATEINSTANCE, mClassName);
	}

	public void modifyInstance(CIMInstance instance, String[] propertyList) throws WBEMException {
		throw WBEMOperationErrors.getOperationNotSupportedByProviderException(instance.getObjectPath(),
				WBEMOperation.MODIFYINSTANCE, mClassName);
	}

	public void deleteInstance(CIMObjectPath op) throws WBEMException {
		throw WBEMOperationErrors.getOperationNotSupportedByProviderException(op, WBEMOperation.DELETEINSTANCE,
				mClassName);
	}

	/**
	 * Shapes an instance before it leaves the provider; by default it is returned as it is.
	 */
	public CIMInstance verifyInstance(CIMInstance instance) {
		return instance;
	}

	private CloseableIterator<CIMInstance> verifyInstances(CloseableIterator<CIMInstance> instances) {
		// The whole result is read into a list before anything is returned, so verifyInstance runs
		// on every instance even if the caller stops early.
		List<CIMInstance> verified = new ArrayList<CIMInstance>();
		while (instances.hasNext()) {
			verified.add(verifyInstance(instances.next()));
		}
		return new CloseableAddableIterator<CIMInstance>(verified);
	}

	/**
	 * @return the name of this host
	 */
	public static String getHostName() {
		// Looked up on every call.
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			// Without a resolvable local host, paths carry this name instead.
			return "localhost"; //$NON-NLS-1$
		}
	}

	/**
	 * Turns the SystemName key back to the stored value, so that a path that was shown with this
	 * host's name finds the stored instance.
	 */
	protected CIMObjectPath cleanSystemName(CIMObjectPath op) {
		return setSystemName(op, STORED_SYSTEMNAME);
	}

	/**
	 * Turns the SystemName of the instance and of its path back to the stored value.
	 */
	protected CIMInstance cleanSystemName(CIMInstance instance) {
		// The path is reset first, then the SystemName property, so both carry the stored value.
		CIMInstance clean = instance.deriveInstance(cleanSystemName(instance.getObjectPath()));
		return clean.deriveInstance(new CIMProperty<?>[] { new CIMProperty<String>("SystemName", //$NON-NLS-1$
				CIMDataType.STRING_T, STORED_SYSTEMNAME, true) });
	}

	/**
	 * @return the path with the value of its SystemName key, if it has one, replaced
	 */
	protected static CIMObjectPath setSystemName(CIMObjectPath op, String systemName) {
		CIMProperty<?>[] keys = op.getKeys();
		// Every key named SystemName, in any case, is replaced; a path without one comes back with
		// the same keys.
		for (int i = 0; i < keys.length; i++) {
			if ("SystemName".equalsIgnoreCase(keys[i].getName())) { //$NON-NLS-1$
				// The key keeps its name as given but becomes a string key.
				keys[i] = new CIMProperty<String>(keys[i].getName(), CIMDataType.STRING_T, systemName, true);
			}
		}
		return new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
				keys);
	}
}
