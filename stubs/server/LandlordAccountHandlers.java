/*
 * Stand-in server: the landlord's profile, balance, withdrawals, cash tickets and house licences (newuser, userCenter, setting, torchPay, newhouse and pubhouse methods).
 */
package server;

public class LandlordAccountHandlers {

    static void register(StubServer server) {
    }
}
