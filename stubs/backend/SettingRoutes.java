/*
 * Part of the stand-in for the app's backend server (see BackendServer).
 */
package backend;

class SettingRoutes {

    static void register(BackendServer server) {
    }
}
