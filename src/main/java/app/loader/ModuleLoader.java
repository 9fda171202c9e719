/*
 * Two int version lookups: one takes a path format and a no-cache flag, the other a symbol.
 */
package app.loader;

import android.content.Context;

public interface ModuleLoader {
	int getRemoteVersion(final Context ctx, final String remotePathFmt, final boolean noCache);

	int getLocalVersion(final Context ctx, final String apkVerSymbol);
}
