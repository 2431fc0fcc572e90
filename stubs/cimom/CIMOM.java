/*
 * Stand-in for a CIM object manager (CIMOM), not a real one: it loads the registered providers,
 * routes operations to them in this JVM, and keeps its repository in memory. It has no protocol
 * and no request parser: clients call its methods, from jshell or from tests.
 */
package cimom;

import com.ws.wbem.CloseableAddableIterator;
import com.ws.wbem.jserver.JServerProperties;
import com.ws.wbem.jserver.JServerSettings;
import com.ws.wbem.jserver.profiles.common.GenericReadOnlyProvider;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.WBEMOperation;
import javax.wbem.WBEMOperationErrors;
import javax.wbem.client.EnumerateResponse;
import javax.wbem.provider.AssociatorProvider;
import javax.wbem.provider.CIMProvider;
import javax.wbem.provider.InstanceProvider;
import javax.wbem.provider.MethodProvider;
import javax.wbem.provider.ProviderHandle;

/**
 * Routes each operation to the provider registered for its class in providers.properties, or to
 * the repository when none is.
 */
public class CIMOM implements ProviderHandle {

	private final Repository mRepository = new Repository();

	private final Map<String, CIMProvider> mProviders = new HashMap<String, CIMProvider>();

	/**
	 * Open enumerations, by context. A real CIMOM closes an open enumeration once its operation
	 * timeout passes. This one ignores the timeout argument of enumerateInstances, so an entry
	 * stays until it is read to its end or closed.
	 */
	private final Map<String, Iterator<CIMInstance>> mEnumerations = new HashMap<String, Iterator<CIMInstance>>();

	private int mLastContext;

	/**
	 * Loads and initializes the registered providers, and stores the instances of the other
	 * profiles of the server that the associations reach: the server system and its profile.
	 */
	public CIMOM() throws Exception {
		Properties registration = new Properties();
		try (InputStream in = CIMOM.class.getResourceAsStream("/providers.properties")) {
			registration.load(in);
		}
		for (String className : registration.stringPropertyNames()) {
			CIMProvider provider = (CIMProvider) Class.forName(registration.getProperty(className))
					.getDeclaredConstructor().newInstance();
			provider.initialize(this);
			mProviders.put(JServerSettings.replaceSchemaClassName(className).toLowerCase(), provider);
		}
		String system = JServerSettings.replaceSchemaClassName("WS_WBEMServerSystem");
		store(system, new CIMProperty<String>("CreationClassName", CIMDataType.STRING_T, system, true),
				new CIMProperty<String>("Name", CIMDataType.STRING_T, GenericReadOnlyProvider.getHostName(), true));
		store(JServerSettings.replaceSchemaClassName("WS_WBEMServerRegisteredProfile"),
				new CIMProperty<String>("InstanceID", CIMDataType.STRING_T,
						JServerProperties.getSchemaName() + ":DMTF:Server:1.0.0", true),
				new CIMProperty<String>("RegisteredName", CIMDataType.STRING_T, "Server"),
				new CIMProperty<UnsignedInteger16>("RegisteredOrganization", CIMDataType.UINT16_T,
						new UnsignedInteger16(2)),
				new CIMProperty<String>("RegisteredVersion", CIMDataType.STRING_T, "1.0.0"));
	}

	private void store(String className, CIMProperty<?>... properties) throws WBEMException {
		mRepository.createInstance(new CIMInstance(new CIMObjectPath(null, null, null,
				JServerProperties.getInteropNamespace(), className, null), properties));
	}

	/**
	 * @return a path in the interop namespace, for requests
	 */
	public static CIMObjectPath path(String className, CIMProperty<?>... keys) {
		return new CIMObjectPath(null, null, null, JServerProperties.getInteropNamespace(), className, keys);
	}

	private <T> T provider(CIMObjectPath op, Class<T> type, WBEMOperation operation) throws WBEMException {
		Object provider = mProviders.getOrDefault(op.getObjectName().toLowerCase(), mRepository);
		if (!type.isInstance(provider)) {
			throw WBEMOperationErrors.getOperationNotSupportedByProviderException(op, operation, op.getObjectName());
		}
		return type.cast(provider);
	}

	public InstanceProvider getInternalProvider() {
		return mRepository;
	}

	public CIMInstance getInstance(CIMObjectPath op, String[] propertyList) throws WBEMException {
		return provider(op, InstanceProvider.class, WBEMOperation.GETINSTANCE).getInstance(op, propertyList);
	}

	/**
	 * Opens an enumeration and gives its first page of at most maxObjects instances (all when null).
	 */
	public EnumerateResponse<CIMInstance> enumerateInstances(CIMObjectPath op, String[] propertyList,
			String filterLanguage, String filter, UnsignedInteger32 timeout, boolean continueOnError,
			UnsignedInteger32 maxObjects) throws WBEMException {
		CloseableIterator<CIMInstance> instances = provider(op, InstanceProvider.class,
				WBEMOperation.ENUMERATEINSTANCES).enumerateInstances(op, propertyList, filterLanguage, filter,
				continueOnError);
		String context;
		synchronized (mEnumerations) {
			context = String.valueOf(++mLastContext);
			mEnumerations.put(context, instances);
		}
		return getInstancesWithPath(op, context, maxObjects);
	}

	public EnumerateResponse<CIMInstance> getInstancesWithPath(CIMObjectPath op, String context,
			UnsignedInteger32 maxObjects) throws WBEMException {
		synchronized (mEnumerations) {
			Iterator<CIMInstance> instances = mEnumerations.get(context);
			if (null == instances) {
				throw new WBEMException(WBEMException.CIM_ERR_INVALID_ENUMERATION_CONTEXT,
						"No open enumeration " + context);
			}
			List<CIMInstance> page = new ArrayList<CIMInstance>();
			while (instances.hasNext() && (null == maxObjects || page.size() < maxObjects.longValue())) {
				page.add(instances.next());
			}
			boolean end = !instances.hasNext();
			if (end) {
				mEnumerations.remove(context);
			}
			return new EnumerateResponse<CIMInstance>(end ? null : context,
					new CloseableAddableIterator<CIMInstance>(page), end);
		}
	}

	public void closeEnumeration(CIMObjectPath op, String context) throws WBEMException {
		synchronized (mEnumerations) {
			if (null == mEnumerations.remove(context)) {
				throw new WBEMException(WBEMException.CIM_ERR_INVALID_ENUMERATION_CONTEXT,
						"No open enumeration " + context);
			}
		}
	}

	public CloseableIterator<CIMInstance> execQuery(CIMObjectPath op, String query, String ql) throws WBEMException {
		return provider(op, InstanceProvider.class, WBEMOperation.EXECQUERY).execQuery(op, query, ql);
	}

	public CIMObjectPath createInstance(CIMInstance instance) throws WBEMException {
		return provider(instance.getObjectPath(), InstanceProvider.class, WBEMOperation.CREATEINSTANCE)
				.createInstance(instance);
	}

	public void modifyInstance(CIMInstance instance, String[] propertyList) throws WBEMException {
		provider(instance.getObjectPath(), InstanceProvider.class, WBEMOperation.MODIFYINSTANCE).modifyInstance(
				instance, propertyList);
	}

	public void deleteInstance(CIMObjectPath op) throws WBEMException {
		provider(op, InstanceProvider.class, WBEMOperation.DELETEINSTANCE).deleteInstance(op);
	}

	public Object invokeMethod(CIMObjectPath op, String methodName, CIMArgument<?>[] inArgs,
			CIMArgument<?>[] outArgs) throws WBEMException {
		return provider(op, MethodProvider.class, WBEMOperation.INVOKEMETHOD).invokeMethod(op, methodName, inArgs,
				outArgs);
	}

	/**
	 * @return the objects that the association class links with the object
	 */
	public CloseableIterator<CIMInstance> associators(CIMObjectPath objectName, String assocClass)
			throws WBEMException {
		return provider(path(assocClass), AssociatorProvider.class, WBEMOperation.ASSOCIATORS).associators(objectName);
	}

	/**
	 * @return the instances of the association class that hold the object
	 */
	public CloseableIterator<CIMInstance> references(CIMObjectPath objectName, String assocClass)
			throws WBEMException {
		return provider(path(assocClass), AssociatorProvider.class, WBEMOperation.REFERENCES).references(objectName);
	}
}
