package com.ws.wbem.jserver.profiles.dmtf.simpleidentity;

import com.ws.wbem.jserver.AuthService;
import com.ws.wbem.jserver.AuthServiceType;
import com.ws.wbem.jserver.JServerProperties;
import com.ws.wbem.jserver.JServerSecurityAdapterFactory;
import com.ws.wbem.jserver.JServerSettings;
import com.ws.wbem.jserver.profiles.common.BaseSingletonInstanceProvider;

import java.util.logging.Level;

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
import javax.wbem.provider.ProviderHandle;

/**
 * <p>
 * This provider is an implementation of the (DMTF) CIM AccountManagementService
 * class for the Simple Identity Management Profile. The
 * AccountManagementServiceProvider is implemented as a singleton instance.
 */
public class AccountManagementServiceProvider extends BaseSingletonInstanceProvider {

	private static final String CPV_NAME = JServerProperties.getSchemaName() + " Account Management Service"; //$NON-NLS-1$

	private static final String CPV_SYSTEMCREATIONCLASSNAME = JServerSettings.replaceSchemaClassName("WS_WBEMServerSystem"); //$NON-NLS-1$

	// auth service that decides which methods are available
	private AuthService mAuthService;

	/**
	 * Constructor
	 */
	public AccountManagementServiceProvider() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ws.wbem.jserver.profiles.common.BaseSingletonInstanceProvider#initialize(javax.wbem.provider.ProviderHandle)
	 */
	public void initialize(ProviderHandle handle) throws WBEMException {
		super.initialize(handle);
		mClassName = JServerSettings.replaceSchemaClassName("WS_AccountManagementService"); //$NON-NLS-1$
		mAuthService = JServerSecurityAdapterFactory.getAdapter();
	}

	/**
	 * <p>
	 * Executes a Account Management Service method. CreateAccount and
	 * GetAccounts are supported for account based authentication,
	 * CreateUserContact and GetUserContacts for third party authentication.
	 * </p>
	 * 
	 * @param target
	 *            Object path of the target
	 * @param methodName
	 *            Name of the method
	 * @param inArgs
	 *            Input arguments
	 * @param outArgs
	 *            Output arguments
	 * @return A <code>Object</code>. See the individual methods for details.
	 * @throws WBEMException
	 */
	public Object invokeMethod(CIMObjectPath target, String methodName, CIMArgument<?>[] inArgs, CIMArgument<?>[] outArgs)
			throws WBEMException {

		Object ret = null;
		// The auth service type decides which pair of account methods is offered; a method from
		// the other pair falls through to the final not-supported branch.
		boolean thirdParty = mAuthService.getType() == AuthServiceType.THIRDPARTY;
		boolean account = mAuthService.getType() == AuthServiceType.ACCOUNTS;
		
		if ("CreateAccount".equalsIgnoreCase(methodName) && account) { //$NON-NLS-1$
			ret = createAccount(target, inArgs, outArgs);
		}
		else if ("GetAccounts".equalsIgnoreCase(methodName) && account) { //$NON-NLS-1$
			ret = getAccounts(target, inArgs, outArgs);
		}
		else if ("CreateUserContact".equalsIgnoreCase(methodName) && thirdParty) { //$NON-NLS-1$
			ret = createUserContact(target, inArgs, outArgs);
		}
		else if ("GetUserContacts".equalsIgnoreCase(methodName) && thirdParty) { //$NON-NLS-1$
			ret = getUserContacts(target, inArgs, outArgs);
		}
		else if ("StartService".equalsIgnoreCase(methodName)) { //$NON-NLS-1$
			throw WBEMOperationErrors.getMethodNotSupportedException(target, methodName, WBEMOperation.INVOKEMETHOD);
		}
		else if ("StopService".equalsIgnoreCase(methodName)) { //$NON-NLS-1$
			throw WBEMOperationErrors.getMethodNotSupportedException(target, methodName, WBEMOperation.INVOKEMETHOD);
		}
		else if ("RequestStateChange".equalsIgnoreCase(methodName)) { //$NON-NLS-1$
			throw WBEMOperationErrors.getMethodNotSupportedException(target, methodName, WBEMOperation.INVOKEMETHOD);
		}
		else {
			throw WBEMOperationErrors.getMethodNotSupportedException(target, methodName, WBEMOperation.INVOKEMETHOD);
		}

		return ret;
	}
	
	private UnsignedInteger32 getAccounts(CIMObjectPath target, CIMArgument<?>[] inArgs, 
			CIMArgument<?>[] outArgs) {
				
		String userID = null;
		
		// find the userID
		if ( null != inArgs && inArgs.length == 1)
		{
			for (CIMArgument<?> arg : inArgs)
			{
				if ( null != arg && "UserID".equalsIgnoreCase(arg.getName()))
				{
					userID = (String)arg.getValue();
				}
			}
		}
		
		// With no UserID argument, or more than one argument, userID stays null and the lookup
		// returns 2.
		return getAccounts(target,userID,outArgs);
		
	}

	
	private UnsignedInteger32 getUserContacts(CIMObjectPath target, CIMArgument<?>[] inArgs, 
			CIMArgument<?>[] outArgs) {
				
		String userID = null;
		
		// find the userID
		if ( null != inArgs && inArgs.length == 1)
		{
			for (CIMArgument<?> arg : inArgs)
			{
				if ( null != arg && "UserID".equalsIgnoreCase(arg.getName()))
				{
					userID = (String)arg.getValue();
				}
			}
		}
		return getUserContacts(target,userID,outArgs);
		
	}
	private UnsignedInteger32 getUserContacts(CIMObjectPath target, String userID, CIMArgument<?>[] outArgs)
	{
		
		//Method Parameters: 1 = call not supported, 2 = unknown error
		UnsignedInteger32 ret = new UnsignedInteger32(2);
		
		if ( null != userID )
		{
			CIMObjectPath userContactOP = new CIMObjectPath(target.getScheme(), target.getHost(), target
					.getPort(), JServerProperties.getInteropNamespace(), JServerSettings.replaceSchemaClassName("WS_UserContact"), null); //$NON-NLS-1$
			
			try {
				
				UnsignedInteger32 maxObjects = new UnsignedInteger32(100);
				EnumerateResponse<CIMInstance> resp = mHandle.enumerateInstances(userContactOP, null, null, null, 
						null, false, maxObjects);
				CloseableIterator<CIMInstance> instances =  resp.getResponses();
				CIMInstance ci = null;
				String userContactID = null;
				while ( instances.hasNext())
				{
					ci = instances.next();
					userContactID = (String)ci.getPropertyValue("UserID");
					if ( userID.equals(userContactID))
					{
						// if we found the account we found, then quit
						if ( !resp.isEnd())
						{
							mHandle.closeEnumeration(userContactOP,resp.getContext());
						}
						// we found it !
						ret = new UnsignedInteger32(0);
						// The output is an array holding one path, so a caller always gets zero or
						// one user contact even if several share the UserID.
						outArgs[0] = new CIMArgument("UserContacts", new CIMDataType("WS_UserContact",0),new CIMObjectPath[]{ci.getObjectPath()});
						return ret;
					}
					
				}
				// if we are still looking
				while ( !resp.isEnd())
				{
					// Each further page is capped at the same 100 objects, so a UserID missing
					// from every page costs one round trip per 100 instances.
					resp = mHandle.getInstancesWithPath(userContactOP,resp.getContext(),maxObjects);
					instances = resp.getResponses();
					while ( instances.hasNext())
					{
						ci = instances.next();
						if ( userID.equals(ci.getPropertyValue("UserID")))
						{
							// if we found the account we found, then quit
							if ( !resp.isEnd())
							{
								mHandle.closeEnumeration(userContactOP,resp.getContext());
							}
							// we found it.
							ret = new UnsignedInteger32(0);
							outArgs[0] = new CIMArgument("UserContacts", new CIMDataType("WS_UserContact",0),new CIMObjectPath[]{ci.getObjectPath()});
							return ret;
						}
					}
				}
				
			} catch (Exception e) {
				mLogger.log(Level.SEVERE, "Received Exception for AccountManagementService.GetAccount() trying to enumerate accounts.", e); //$NON-NLS-1$
			} 
		}		
		
		return ret;
	}
	
	/**
	 * Same paged search as getUserContacts, run over WS_Account and returning the match as an
	 * "Accounts" argument.
	 */
	private UnsignedInteger32 getAccounts(CIMObjectPath target, String userID, CIMArgument<?>[] outArgs)
	{
		
		//Method Parameters: 1 = call not supported, 2 = unknown error
		UnsignedInteger32 ret = new UnsignedInteger32(2);
		
		if ( null != userID )
		{
			CIMObjectPath accountOP = new CIMObjectPath(target.getScheme(), target.getHost(), target
					.getPort(), JServerProperties.getInteropNamespace(), JServerSettings.replaceSchemaClassName("WS_Account"), null); //$NON-NLS-1$
			
			try {
				
				UnsignedInteger32 maxObjects = new UnsignedInteger32(100);
				EnumerateResponse<CIMInstance> resp = mHandle.enumerateInstances(accountOP, null, null, null, 
						null, false, maxObjects);
				CloseableIterator<CIMInstance> instances =  resp.getResponses();
				CIMInstance ci = null;
				String accountID = null;
				while ( instances.hasNext())
				{
					ci = instances.next();
					accountID = (String)ci.getPropertyValue("UserID");
					if ( userID.equals(accountID))
					{
						// if we found the account we found, then quit
						if ( !resp.isEnd())
						{
							mHandle.closeEnumeration(accountOP,resp.getContext());
						}
						// we found it !
						ret = new UnsignedInteger32(0);
						// A match stores a one-path array typed CIM_Account.
						outArgs[0] = new CIMArgument("Accounts", new CIMDataType("CIM_Account",0),new CIMObjectPath[]{ci.getObjectPath()});
						return ret;
					}
					
				}
				// if we are still looking
				while ( !resp.isEnd())
				{
					resp = mHandle.getInstancesWithPath(accountOP,resp.getContext(),maxObjects);
					instances = resp.getResponses();
					while ( instances.hasNext())
					{
						ci = instances.next();
						if ( userID.equals(ci.getPropertyValue("UserID")))
						{
							// if we found the account we found, then quit
							if ( !resp.isEnd())
							{
								mHandle.closeEnumeration(accountOP,resp.getContext());
							}
							// we found it.
							ret = new UnsignedInteger32(0);
							outArgs[0] = new CIMArgument("Accounts", new CIMDataType("CIM_Account",0),new CIMObjectPath[]{ci.getObjectPath()});
							return ret;
						}
					}
				}
				
			} catch (Exception e) {
				// Any exception during paging, including a failed cast of a non-string UserID, is
				// logged and leaves the return code at 2.
				mLogger.log(Level.SEVERE, "Received Exception for AccountManagementService.GetAccount() trying to enumerate accounts.", e); //$NON-NLS-1$
			} 
		}		
		
		return ret;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ws.wbem.jserver.profiles.common.BaseSingletonInstanceProvider#generateInstance(javax.cim.CIMObjectPath)
	 */
	protected CIMInstance generateInstance(CIMObjectPath target) {

		// construct the 4 required keys
		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>("Name", CIMDataType.STRING_T, CPV_NAME, true), //$NON-NLS-1$
				new CIMProperty<String>("SystemCreationClassName", CIMDataType.STRING_T, CPV_SYSTEMCREATIONCLASSNAME, //$NON-NLS-1$
						true), new CIMProperty<String>("CreationClassName", CIMDataType.STRING_T, mClassName, true), //$NON-NLS-1$
				new CIMProperty<String>("SystemName", CIMDataType.STRING_T, getHostName(), true) }; //$NON-NLS-1$

		// Key properties are repeated first so the instance carries the same key values as its
		// object path.
		CIMProperty<?>[] props = new CIMProperty<?>[] {
				keyProps[0],
				keyProps[1],
				keyProps[2],
				keyProps[3],
				new CIMProperty<String>("ElementName", CIMDataType.STRING_T, CPV_NAME, false), //$NON-NLS-1$
				new CIMProperty<UnsignedInteger16>("EnabledState", CIMDataType.UINT16_T, new UnsignedInteger16(2), //$NON-NLS-1$
						false),
				new CIMProperty<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, //$NON-NLS-1$
						new UnsignedInteger16(12), false) };

		CIMObjectPath op = new CIMObjectPath(target.getScheme(), target.getHost(), target.getPort(), JServerProperties
				.getInteropNamespace(), mClassName, keyProps);

		return new CIMInstance(op, props);
	}

	private UnsignedInteger32 createAccount(CIMObjectPath target, CIMArgument<?>[] inArgs, CIMArgument<?>[] outArgs) {
		
		CIMObjectPath system = null;
		CIMInstance accountTemplate = null;
		
		// extract the CIM system from the inargs
		if ( null != inArgs && inArgs.length == 2 )
		{
			// convert the system object into a local object of the same name
			for (CIMArgument<?> arg : inArgs)
			{
				if ( null != arg && "System".equalsIgnoreCase(arg.getName()))
				{
					system = (CIMObjectPath)arg.getValue();
				}
				if ( null != arg &&  "AccountTemplate".equalsIgnoreCase(arg.getName()))
				{
					accountTemplate = (CIMInstance)arg.getValue();
				}
			}
		}
		
		// Delegates to the overload, which does the identity lookup and account creation.
		return createAccount(target,system, accountTemplate, outArgs);
	}
	
	
	private UnsignedInteger32 createAccount (CIMObjectPath target, CIMObjectPath system, CIMInstance accountTemplate,CIMArgument<?>[] outArgs)
	{			
		
		//Method Parameters: 1 = call not supported, 2 = unknown error
		UnsignedInteger32 ret = new UnsignedInteger32(2);
				
		if ( null != system && null != accountTemplate )		
		{
			
			String id = null;
			try {
				id = (String)accountTemplate.getPropertyValue("UserID");
			} catch (Exception e){
				mLogger.log(Level.SEVERE, "CreateAccount failed when getting the value of the UserID property from the account--Template", e);                                                   //$NON-NLS-1$
				return ret;
			}
			
			if ( null == id ) {
				mLogger.log(Level.SEVERE, "UserID can not be null - CreateAccount returning failed!"); //$NON-NLS-1$
				return ret;
			}
			
			// check to see if the identity exists.  If it does not, create it.
			CIMProperty<?>[] keyProps = {
					new CIMProperty<String>("InstanceID", CIMDataType.STRING_T,  //$NON-NLS-1$
							 JServerProperties.getSchemaName() + ":" + id, true) //$NON-NLS-1$
			};
			CIMObjectPath opIdentity = new CIMObjectPath(target.getScheme(), target.getHost(), target.getPort(),
					JServerProperties.getInteropNamespace(), JServerSettings.replaceSchemaClassName("WS_Identity"), keyProps); //$NON-NLS-1$
			
			// check to see if the object exists
			CIMInstance instIdentity = null;
			try {
				// A found identity is reused and not reported; only a newly created one is
				// returned in outArgs[1].
				instIdentity = mHandle.getInstance(opIdentity,null);
			}catch ( WBEMException e)
			{
				// if it doesn't exist, create it
				if ( WBEMException.CIM_ERR_NOT_FOUND != e.getID())
				{
					mLogger.log(Level.SEVERE, "CreateAccount failed when gettig the Instance of " + opIdentity, e); //$NON-NLS-1$
					return ret;
				}
				else
				{
					try {
						// The path returned by the internal provider replaces the built one, so
						// outArgs[1] names the stored identity.
						opIdentity = mInternalProvider.createInstance(generateIdentityInstance(opIdentity));
					}catch (Exception ee)
					{
						mLogger.log(Level.SEVERE, "CreateAccount failed when gettig the Instance of " + opIdentity, ee); //$NON-NLS-1$
						return ret;
					}
				}
			}
			
				try {
										
				// call the appropriate create instance
				CIMObjectPath accountOP = mInternalProvider.createInstance(generateAccountInstance(target, accountTemplate));
				
				// fix the system name property to point to the actual Instance
				CIMObjectPath fixedPath = fixSystemName(accountOP);

				// construct the return value
				outArgs[0] = new CIMArgument<CIMObjectPath>("Account",new CIMDataType("CIM_Account"), fixedPath);
				
				// if the identity didn't exist go ahead and fill them in
				if ( null == instIdentity)
				{
					outArgs[1] = new CIMArgument("Identities", new CIMDataType("CIM_Identity", 0), new CIMObjectPath[]{opIdentity});
				}
				
				ret = new UnsignedInteger32(0);
				
			} catch (Exception e) {
				// creating the account failed, call this an unknown error
				mLogger.log(Level.SEVERE, "CreateAccount failed when creating the account", e); //$NON-NLS-1$
				ret = new UnsignedInteger32(2);
			}			
		}
		else
		{
			mLogger.severe("createAccount: system or accountTemplate was null - returning failed!"); //$NON-NLS-1$
		}		

		return ret;
	}
	
	private UnsignedInteger32 createUserContact(CIMObjectPath target, CIMArgument<?>[] inArgs, CIMArgument<?>[] outArgs) {
		
		//Method Parameters: 1 = call not supported, 2 = unknown error
		UnsignedInteger32 ret = new UnsignedInteger32(2);
		CIMObjectPath system = null;
		CIMInstance userContactTemplate = null;
		
		// extract the CIM system from the inargs
		if ( null != inArgs && inArgs.length == 2 )
		{
			// convert the system object into a local object of the same name
			for (CIMArgument<?> arg : inArgs)
			{
				if ( null != arg && "System".equalsIgnoreCase(arg.getName()))
				{
					system = (CIMObjectPath)arg.getValue();
				}
				// The user contact template is read from the argument named AccountTemplate, the
				// same name CreateAccount uses.
				if ( null != arg &&  "AccountTemplate".equalsIgnoreCase(arg.getName()))
				{
					userContactTemplate = (CIMInstance)arg.getValue();
				}
			}
		}
		if ( null != system && null != userContactTemplate )		
		{
			
			String id = null;
			try {
				id = (String)userContactTemplate.getPropertyValue("UserID");
			} catch (Exception e){
				mLogger.log(Level.SEVERE, "CreateUserContact failed when getting the value of the UserID property from the usercontact Template", e);                                                   //$NON-NLS-1$
				return ret;
			}
			
			// A null UserID is rejected before any identity is built.
			if ( null == id ) {
				mLogger.log(Level.SEVERE, "UserID can not be null - CreateUserContact returning failed!"); //$NON-NLS-1$
				return ret;
			}
			
			// check to see if the identity exists.  If it does not, create it.
			CIMProperty<?>[] keyProps = {
					new CIMProperty<String>("InstanceID", CIMDataType.STRING_T,  //$NON-NLS-1$
							 JServerProperties.getSchemaName() + ":" + id, true) //$NON-NLS-1$
			};
			CIMObjectPath opIdentity = new CIMObjectPath(target.getScheme(), target.getHost(), target.getPort(),
					JServerProperties.getInteropNamespace(), JServerSettings.replaceSchemaClassName("WS_Identity"), keyProps); //$NON-NLS-1$
			
			// check to see if the object exists
			CIMInstance instIdentity = null;
			try {
				instIdentity = mHandle.getInstance(opIdentity,null);
				}catch ( WBEMException e)
				{
					// if it doesn't exist, create it
					if ( WBEMException.CIM_ERR_NOT_FOUND != e.getID())
					{
						mLogger.log(Level.SEVERE, "CreateAccount failed when gettig the Instance of " + opIdentity, e); //$NON-NLS-1$
						return ret;
					}
					else
					{
						try {
							opIdentity = mInternalProvider.createInstance(generateIdentityInstance(opIdentity));
						}catch (Exception ee)
						{
							mLogger.log(Level.SEVERE, "CreateAccount failed when gettig the Instance of " + opIdentity, ee); //$NON-NLS-1$
							return ret;
						}
					}
				}
		
			// create the instance
			try {
				CIMObjectPath userContactOP = mInternalProvider.createInstance(generateUserContactInstance(target, userContactTemplate));
				
				// construct the return value
				outArgs[0] = new CIMArgument("Account",new CIMDataType("CIM_Account"), userContactOP);
				
				// if the identiny did not exist, go ahead and fill them in
				if ( null == instIdentity)
				{
					outArgs[1] = new CIMArgument("Identities", new CIMDataType("CIM_Identity", 0), new CIMObjectPath[]{opIdentity});
				}
								
				ret = new UnsignedInteger32(0);
			}catch ( Exception e)
			{	
				mLogger.log(Level.SEVERE, "CreateUserContact failed when creating the user contact", e); //$NON-NLS-1$
				ret = new UnsignedInteger32(2);	
			}
		}
		else
		{
			mLogger.severe("createAccount: system or userContactTemplate was null - returning failed!"); //$NON-NLS-1$
		}		

		return ret;
	}
	
	private CIMInstance generateIdentityInstance(CIMObjectPath opIdentity)
	{
		// The InstanceID key is copied from the path and also used as ElementName; a new identity
		// starts unauthenticated with no roles.
		CIMProperty<?>[] props = {
				opIdentity.getKey("InstanceID"),
				new CIMProperty<Boolean>("CurrentlyAuthenticated", CIMDataType.BOOLEAN_T, false),
				new CIMProperty<String>("ElementName",CIMDataType.STRING_T,(String)opIdentity.getKeyValue("InstanceID")),
				new CIMProperty<String[]>("Roles", CIMDataType.STRING_ARRAY_T,new String[]{})
		};
		
		return new CIMInstance(opIdentity, props);
		
	}
	
	private CIMInstance generateUserContactInstance(CIMObjectPath target, CIMInstance userContactTemplate)
	{
		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>("CreationClassName", CIMDataType.STRING_T,  
						 JServerSettings.replaceSchemaClassName("WS_UserContact"), true),  
				new CIMProperty<String>("Name", CIMDataType.STRING_T,   
						 JServerProperties.getSchemaName() + ":" + userContactTemplate.getPropertyValue("UserID") , true)  
		};
		CIMObjectPath ucOP = new CIMObjectPath(target.getScheme(), target.getHost(), target.getPort(), JServerProperties
				.getInteropNamespace(), JServerSettings.replaceSchemaClassName("WS_UserContact"), keyProps); //$NON-NLS-1$
		
		return userContactTemplate.deriveInstance(ucOP).deriveInstance(keyProps);
		
	}
	
	/**
	 * <p>
	 * Loads the CIM_Account Instance using the accountTemplate. This method
	 * construct a new instance for the CIM_Account class and adds any 
	 * missing required keys to the new instance.
	 * <p>
	 * 
	 * @param target Target Object Path (namespace portion)
	 * @param accountTemplate the accountTemplate
	 * 
	 * @return CIMInstance
	 */
	private CIMInstance generateAccountInstance(CIMObjectPath target, CIMInstance accountTemplate)
	{
		// construct the 4 required keys
		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>("SystemName", CIMDataType.STRING_T,  //$NON-NLS-1$
						 "unknown", true), //$NON-NLS-1$
				new CIMProperty<String>("SystemCreationClassName", CIMDataType.STRING_T,  //$NON-NLS-1$
						 JServerSettings.replaceSchemaClassName("WS_WBEMServerSystem"), true),  //$NON-NLS-1$
				new CIMProperty<String>("CreationClassName", CIMDataType.STRING_T,   //$NON-NLS-1$
						 JServerSettings.replaceSchemaClassName("WS_Account"), true),  //$NON-NLS-1$
				new CIMProperty<String>("Name", CIMDataType.STRING_T,   //$NON-NLS-1$
						 JServerProperties.getSchemaName() + ":" + accountTemplate.getPropertyValue("UserID") , true)  //$NON-NLS-1$ //$NON-NLS-2$
		};
		
		// add in some template only properties
		String elementName = (String)accountTemplate.getPropertyValue("ElementName");
		// A missing ElementName defaults to the same "<schema>:<UserID>" text used for the Name
		// key.
		if ( null == elementName )
		{
			elementName = JServerProperties.getSchemaName() + ":" + accountTemplate.getPropertyValue("UserID");
		}	

		String[] organizationName = (String[])accountTemplate.getPropertyValue("OrganizationName");
		// A missing OrganizationName defaults to a one-element array holding the schema name.
		if ( null == organizationName )
		{
			organizationName = new String[]{JServerProperties.getSchemaName()};
		}
		
		// fill them in as the are part of the template
		CIMProperty<?>[] props = new CIMProperty<?>[]{
				keyProps[0],
				keyProps[1],
				keyProps[2],
				keyProps[3],
				accountTemplate.getProperty("UserID"),
				accountTemplate.getProperty("UserPassword"),
				new CIMProperty<String[]>("OrganizationName",CIMDataType.STRING_ARRAY_T,organizationName),
				new CIMProperty<String>("ElementName",CIMDataType.STRING_T,elementName),
				new CIMProperty<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, new UnsignedInteger16(12)), //$NON-NLS-1$
				new CIMProperty<UnsignedInteger16>("EnabledState", CIMDataType.UINT16_T, new UnsignedInteger16(2)) //$NON-NLS-1$
		};
		
		CIMObjectPath opAccount = new CIMObjectPath(target.getScheme(), target.getHost(), target.getPort(), JServerProperties
				.getInteropNamespace(), JServerSettings.replaceSchemaClassName("WS_Account"), keyProps); //$NON-NLS-1$
		
		return new CIMInstance(opAccount, props);
	}
	
	
}
