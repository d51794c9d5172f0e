package com.jalneria.home;

import java.security.Permission;

/** While open, System.exit throws a SecurityException instead (Java 17 still lets a test set one). */
final class ExitTrap extends SecurityManager implements AutoCloseable {
	ExitTrap() {
		System.setSecurityManager(this);
	}

	@Override
	public void checkPermission(Permission perm) {
	}

	@Override
	public void checkPermission(Permission perm, Object context) {
	}

	@Override
	public void checkExit(int status) {
		throw new SecurityException("System.exit(" + status + ")");
	}

	@Override
	public void close() {
		System.setSecurityManager(null);
	}
}
