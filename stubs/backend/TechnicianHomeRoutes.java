/*
 * Part of the stand-in for the app's backend server (see BackendServer).
 */
package backend;

class TechnicianHomeRoutes {

    static void register(BackendServer server) {
    }
}
