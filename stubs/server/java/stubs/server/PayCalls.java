package stubs.server;

/** The travel server's calls: see TravelServer. */
class PayCalls {
	static void register(TravelServer server) {
	}
}
