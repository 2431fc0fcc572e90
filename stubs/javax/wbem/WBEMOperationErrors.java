/*
 * Stand-in for the JSR 48 WBEM API (javax.wbem.WBEMOperationErrors): only the members this project calls.
 */
package javax.wbem;

import javax.cim.CIMObjectPath;

/**
 * Builds the exceptions that providers throw.
 */
public class WBEMOperationErrors {

	private static WBEMException error(int id, String message, Throwable cause) {
		WBEMException e = new WBEMException(id, message);
		e.initCause(cause);
		return e;
	}

	public static WBEMException getOtherFailureException(CIMObjectPath target, String info, WBEMOperation operation,
			Throwable cause) {
		return error(WBEMException.CIM_ERR_FAILED, operation + " of " + target + " failed: " + info, cause);
	}

	public static WBEMException getOperationNotSupportedByProviderException(CIMObjectPath target,
			WBEMOperation operation, String className) {
		return error(WBEMException.CIM_ERR_NOT_SUPPORTED, operation + " is not supported for " + className + " ("
				+ target + ")", null);
	}

	public static WBEMException getInstanceNotFoundException(CIMObjectPath target, WBEMOperation operation,
			Throwable cause) {
		return error(WBEMException.CIM_ERR_NOT_FOUND, operation + ": instance not found: " + target, cause);
	}

	public static WBEMException getMethodNotSupportedException(CIMObjectPath target, String methodName,
			WBEMOperation operation) {
		return error(WBEMException.CIM_ERR_METHOD_NOT_AVAILABLE, operation + ": method " + methodName
				+ " is not available for " + target, null);
	}
}
