/*
 * Resolves an integer status from three sources tried in order. It returns 1 if a registered
 * ExtensionChecker supports the client context. Otherwise it returns the version from a registered
 * VersionProvider, or the status from a StatusProvider obtained through a router built from name
 * and resultHandler. It returns 3 when none is available.
 */
package unnamed;

public class ServiceStateResolver {
    public int resolveStatus(final ClientContext clientContext, final String name, final ResultHandler resultHandler) {
        final ExtensionChecker extensionChecker = AppViewModels.getViewModel(ExtensionChecker.class);
        if (extensionChecker != null && extensionChecker.isSupported(clientContext)) {
            return 1;
        }
        final VersionProvider versionProvider = AppViewModels.getViewModel(VersionProvider.class);
        if (versionProvider != null) {
            return versionProvider.getVersion();
        }
        final StatusProvider statusProvider = RouterFactory.create(name, resultHandler).getService(StatusProvider.class);
        int status;
        if (statusProvider != null) {
            status = statusProvider.getStatus();
        }
        else {
            status = 3;
        }
        return status;
    }
}
