package stubs.server;

/** The travel server's calls: see TravelServer. */
class TrainCalls {
	static void register(TravelServer server) {
	}
}
