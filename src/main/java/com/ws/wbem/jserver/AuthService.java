package com.ws.wbem.jserver;

/**
 * The auth service of the server.
 */
public class AuthService {

	/**
	 * Fixed at construction; a changed setting takes a new AuthService, which the factory makes on
	 * every call.
	 */
	private final AuthServiceType mType;

	public AuthService(AuthServiceType type) {
		mType = type;
	}

	public AuthServiceType getType() {
		return mType;
	}
}
