/*
 * Stand-in server: home, house search, map and house detail (newhouse, index, house240, setting, setting240, house and torchPay methods).
 */
package server;

public class SearchHandlers {

    static void register(StubServer server) {
    }
}
