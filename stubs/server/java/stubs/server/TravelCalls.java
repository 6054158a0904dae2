package stubs.server;

/** The travel server's calls: see TravelServer. */
class TravelCalls {
	static void register(TravelServer server) {
	}
}
