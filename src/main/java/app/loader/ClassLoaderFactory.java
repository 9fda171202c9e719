/*
 * Builds a DelegateLastClassLoader, which searches the given path before delegating to the parent
 * loader.
 */
package app.loader;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaderFactory {
	public static void warmUp() {
	}

	public static DelegateLastClassLoader createClassLoader(final String contextCacheDirPath, final ClassLoader parent) {

		return new DelegateLastClassLoader(contextCacheDirPath, parent);
	}
}
