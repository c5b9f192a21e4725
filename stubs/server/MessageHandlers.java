/*
 * Stand-in server: messages, settings, push settings and the "my" screens (setting, setting240, newuser, newhouse, house, order and house240 methods).
 */
package server;

public class MessageHandlers {

    static void register(StubServer server) {
    }
}
