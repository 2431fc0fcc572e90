/*
 * Stand-in for the JSR 48 WBEM API (javax.wbem.provider.MethodProvider): only the members this project calls.
 */
package javax.wbem.provider;

import javax.cim.CIMArgument;
import javax.cim.CIMObjectPath;
import javax.wbem.WBEMException;

/**
 * Serves the extrinsic methods of a class; output arguments are set in outArgs.
 */
public interface MethodProvider extends CIMProvider {

	Object invokeMethod(CIMObjectPath target, String methodName, CIMArgument<?>[] inArgs, CIMArgument<?>[] outArgs)
			throws WBEMException;
}
