/*
 * Stand-in server: publishing a house (house260, pubhouse, house240, index and house methods).
 */
package server;

public class PublishHandlers {

    static void register(StubServer server) {
    }
}
