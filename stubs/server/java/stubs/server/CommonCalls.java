package stubs.server;

/** The travel server's calls: see TravelServer. */
class CommonCalls {
	static void register(TravelServer server) {
	}
}
