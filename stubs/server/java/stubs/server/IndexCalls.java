package stubs.server;

/** The travel server's calls: see TravelServer. */
class IndexCalls {
	static void register(TravelServer server) {
	}
}
