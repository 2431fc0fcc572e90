/*
 * Stand-in for the JSR 48 WBEM API (javax.wbem.WBEMOperation): only the operations this project names.
 */
package javax.wbem;

/**
 * The WBEM operations, named in errors.
 */
public enum WBEMOperation {
	ASSOCIATORS, CREATEINSTANCE, DELETEINSTANCE, ENUMERATEINSTANCES, EXECQUERY, GETINSTANCE, INVOKEMETHOD,
	MODIFYINSTANCE, REFERENCES
}
