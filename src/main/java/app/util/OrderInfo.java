/*
 * Immutable order details; recordOrder copies orderId, amount and currency into an event as
 * separate fields.
 */
package app.util;

public final class OrderInfo {
    public final String orderId;
    public final double amount;
    public final String currency;

    public OrderInfo(String orderId, double amount, String currency) {
        this.orderId = orderId;
        this.amount = amount;
        this.currency = currency;
    }
}
