/*
 * Stand-in server: the landlord's tenants, viewing and signing requests and contracts (order240, neworder, torchPay, torchPay240, newhouse and newuser methods).
 */
package server;

public class ContractHandlers {

    static void register(StubServer server) {
    }
}
