package stubs.server;

/** The travel server's calls: see TravelServer. */
class MemberCalls {
	static void register(TravelServer server) {
	}
}
